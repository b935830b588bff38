/*
 * Builds and updates one row of a comment tree for the TreeNode view library, acting as the
 * passive view of a CommentVotePresenter. The constructor wires the presenter to Parse-backed vote
 * and fetch use cases and to local vote preferences. createNodeView then inflates either a
 * load-more row or a full comment row and caches its child views. It hands the comment and node to
 * the presenter and attaches click listeners that call back into it. The presenter drives the
 * display through the CommentView methods, and each one changes its view only if that view was
 * found.
 */
package com.pridevia.bluedot.ui.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pridevia.bluedot.R;
import com.pridevia.bluedot.data.cloud.CommentVotePrefs;
import com.pridevia.bluedot.data.cloud.ParseCommentRepository;
import com.pridevia.bluedot.data.parse.mapper.CommentMapper;
import com.pridevia.bluedot.domain.adapter.CommentFetchUseCase;
import com.pridevia.bluedot.domain.adapter.CommentVoteUseCase;
import com.pridevia.bluedot.domain.adapter.VotesUseCase;
import com.pridevia.bluedot.domain.callback.Direction;
import com.pridevia.bluedot.domain.entity.Comment;
import com.pridevia.bluedot.ui.presenter.CommentVoteActions;
import com.pridevia.bluedot.ui.presenter.CommentVotePresenter;
import com.pridevia.bluedot.ui.view.CommentView;
import com.unnamed.b.atv.model.TreeNode;

public class CommentRowView extends TreeNode.BaseNodeViewHolder implements CommentView {

    /**
     * Package-private so that the click listener classes in this package can reach the presenter.
     */
    CommentVotePresenter commentPresenter;
    /**
     * This and the other view fields are reassigned on each bindComment call, so they always refer
     * to the most recently built row.
     */
    private View rowView;
    private CardView cardView;
    private TextView commentText;
    private TextView userNameText;
    private TextView ratingText;
    private ImageView upvoteButton;
    private ImageView downvoteButton;
    private ImageView replyButton;
    private ImageView deleteButton;
    private TextView repliesText;
    private TextView latLngText;
    private View repliesLayout;
    private View commentColorView;

    /**
     * The direction and the editable flag go straight to the presenter, and one repository
     * instance backs both the vote and the fetch use cases.
     */
    public CommentRowView(Context context, CommentVoteActions voteActions, Direction direction, boolean editable) {
        super(context);
        ParseCommentRepository repository = new ParseCommentRepository(new CommentMapper());
        commentPresenter = new CommentVotePresenter(this, voteActions, new CommentVoteUseCase(repository), new VotesUseCase(new CommentVotePrefs()), new CommentFetchUseCase(repository), direction, editable);
    }

    protected View createRowView(LayoutInflater inflater) {
        // An editable presenter gets the load-more layout, and any other presenter gets the full
        // comment layout.
        return commentPresenter.isEditable() ? inflater.inflate(R.layout.row_load_more, null, false) : inflater.inflate(R.layout.row_comment, null, false);
    }

    @Override
    public View createNodeView(TreeNode node, Object item) {
        // The item is cast without a check, so nodes given to this holder must carry a Comment.
        return bindComment(node, (Comment) item);
    }

    public View bindComment(TreeNode node, Comment comment) {
        // Inflated with a null parent and attachToRoot false, so the row has no layout params
        // until setIndentation supplies them.
        rowView = createRowView(LayoutInflater.from(context));
        cardView = (CardView) rowView.findViewById(R.id.card_view);
        commentText = (TextView) rowView.findViewById(R.id.tvText);
        userNameText = (TextView) rowView.findViewById(R.id.tvUserName);
        ratingText = (TextView) rowView.findViewById(R.id.tvRating);
        upvoteButton = (ImageView) rowView.findViewById(R.id.ivUpvote);
        downvoteButton = (ImageView) rowView.findViewById(R.id.ivDownvote);
        replyButton = (ImageView) rowView.findViewById(R.id.ivReply);
        deleteButton = (ImageView) rowView.findViewById(R.id.ivDelete);
        repliesText = (TextView) rowView.findViewById(R.id.tvReplies);
        latLngText = (TextView) rowView.findViewById(R.id.tvLatLng);
        repliesLayout = rowView.findViewById(R.id.rlReplies);
        // Views absent from the inflated layout come back null from findViewById, which is why
        // every CommentView method below checks its field before use.
        commentColorView = rowView.findViewById(R.id.vCommentColor);
        // The presenter gets the comment before setNode and bindAll run, which keeps the
        // following calls in this order.
        commentPresenter.setComment(comment);

        commentPresenter.setNode(node);

        // A load-more row only responds to a tap on the whole row, while bindAll and the
        // per-button listeners are used only for full comment rows.
        if (commentPresenter.isEditable()) {
            rowView.setOnClickListener(new RowClickListener(this));
        } else {
            commentPresenter.bindAll();

            upvoteButton.setOnClickListener(new UpvoteClickListener(this));
            downvoteButton.setOnClickListener(new DownvoteClickListener(this));
            replyButton.setOnClickListener(new ReplyClickListener(this));
            deleteButton.setOnClickListener(new DeleteClickListener(this));
            repliesLayout.setOnClickListener(new RepliesClickListener(this));
        }

        return rowView;
    }

    @Override
    public void setUpvoteActive() {
        // A presenter call made before bindComment finds a null field and does nothing.
        if (upvoteButton != null) {
            upvoteButton.setImageResource(R.drawable.ic_action_thumb_up_active);
        }
    }

    @Override
    public void setUpvoteInactive() {
        if (upvoteButton != null) {
            upvoteButton.setImageResource(R.drawable.ic_action_thumb_up);
        }
    }

    @Override
    public void setDownvoteActive() {
        if (downvoteButton != null) {
            downvoteButton.setImageResource(R.drawable.ic_action_thumb_down_active);
        }
    }

    @Override
    public void setDownvoteInactive() {
        if (downvoteButton != null) {
            downvoteButton.setImageResource(R.drawable.ic_action_thumb_down);
        }
    }

    @Override
    public void setPositivePoints(int points) {
        if (ratingText != null) {
            // points + "" turns the int into its decimal text, so 12 becomes "12", and the colour
            // marks it as positive.
            ratingText.setText(points + "");
            ratingText.setTextColor(context.getResources().getColor(R.color.points_green));
        }
    }

    @Override
    public void setNegativePoints(int points) {
        if (ratingText != null) {
            ratingText.setText(points + "");
            ratingText.setTextColor(context.getResources().getColor(R.color.points_orange));
        }
    }

    @Override
    public void setNeutralPoints() {
        if (ratingText != null) {
            ratingText.setText("0");
            ratingText.setTextColor(context.getResources().getColor(R.color.app_white));
        }
    }

    @Override
    public void setCommentText(String text) {
        if (commentText != null) {
            commentText.setText(text);
        }
    }

    @Override
    public void setUserName(String userName) {
        if (userNameText != null) {
            userNameText.setVisibility(View.VISIBLE);
            userNameText.setText(userName);
        }
    }

    @Override
    public void showLightReplies(int replies) {
        if (repliesLayout != null && repliesText != null) {
            String plural;
            // Only counts above 1 take the plural string, so 0 and 1 both use the singular: 3
            // gives "3 " plus the replies string, and 1 gives "1 " plus the reply string.
            if (replies > 1) {
                plural = context.getResources().getString(R.string.replies);
            } else {
                plural = context.getResources().getString(R.string.reply);
            }

            repliesLayout.setVisibility(View.VISIBLE);
            repliesText.setVisibility(View.VISIBLE);
            // The light and dark variants differ only in this background colour.
            repliesLayout.setBackgroundColor(context.getResources().getColor(R.color.app_light_grey));
            repliesText.setText(replies + " " + plural);
        }
    }

    @Override
    public void showDarkReplies(int replies) {
        if (repliesLayout != null && repliesText != null) {
            String repliesStr;
            if (replies > 1) {
                repliesStr = context.getResources().getString(R.string.replies);
            } else {
                repliesStr = context.getResources().getString(R.string.reply);
            }
            repliesLayout.setVisibility(View.VISIBLE);
            repliesText.setVisibility(View.VISIBLE);
            repliesLayout.setBackgroundColor(context.getResources().getColor(R.color.app_dark_grey));
            repliesText.setText(replies + " " + repliesStr);
        }
    }

    @Override
    public void hideReplies() {
        if (repliesLayout != null && repliesText != null) {
            // GONE rather than INVISIBLE, so the hidden reply bar takes up no space.
            repliesLayout.setVisibility(View.GONE);
            repliesText.setVisibility(View.GONE);
        }
    }

    @Override
    public void setIndentation(int level) {
        if (rowView != null) {
            // Fresh params on each call, so any earlier margin is replaced rather than added to.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // The cast applies to the dimension before the multiplication, so the fraction is
            // dropped first: with a 16.5 px indentation, level 1 gives 0 and level 3 gives 16 × 2
            // = 32 px.
            layoutParams.setMargins((int) context.getResources().getDimension(R.dimen.reply_indentation) * (level - 1), 0, 0, 0);
            rowView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void setCompactPadding() {
        if (rowView != null && cardView != null) {
            int padding = (int) context.getResources().getDimension(R.dimen.container_padding);
            // Compact rows get equal padding on all sides and a corner radius of the same size.
            rowView.setPadding(padding, padding, padding, padding);
            cardView.setRadius(padding);
        }
    }

    @Override
    public void setExpandedPadding() {
        if (rowView != null && cardView != null) {
            int paddingHorizontal = (int) context.getResources().getDimension(R.dimen.container_padding);
            int paddingVertical = (int) context.getResources().getDimension(R.dimen.container_padding_small);
            rowView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
            // Expanded rows use a smaller vertical padding and square corners.
            cardView.setRadius(0);
        }
    }

    @Override
    public void showBlueColorBar() {
        if (commentColorView != null) {
            commentColorView.setVisibility(View.VISIBLE);
            // The blue, white and hidden bar states all act on the same vCommentColor view.
            commentColorView.setBackgroundColor(context.getResources().getColor(R.color.map_blue));
        }
    }

    @Override
    public void showWhiteColorBar() {
        if (commentColorView != null) {
            commentColorView.setVisibility(View.VISIBLE);
            commentColorView.setBackgroundColor(context.getResources().getColor(R.color.app_white));
        }
    }

    @Override
    public void hideColorBar() {
        if (commentColorView != null) {
            commentColorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setTextSizeMedium() {
        if (commentText != null) {
            // getDimension returns pixels, so the size is set in pixel units to avoid scaling it a
            // second time.
            commentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.text_medium));
        }
    }

    @Override
    public void setTextSizeLarge() {
        if (commentText != null) {
            commentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.text_large));
        }
    }

    @Override
    public void showLocalLabel() {
        if (latLngText != null) {
            // This label shares the tvLatLng view, and the local and visitor variants differ only
            // in text and colour.
            latLngText.setText(context.getResources().getString(R.string.local));
            latLngText.setTextColor(context.getResources().getColor(R.color.points_green));
        }
    }

    @Override
    public void showVisitorLabel() {
        if (latLngText != null) {
            latLngText.setText(context.getResources().getString(R.string.visitor));
            latLngText.setTextColor(context.getResources().getColor(R.color.app_white));
        }
    }

    @Override
    public void hideUserName() {
        if (userNameText != null) {
            // setUserName makes the view VISIBLE again, so the presenter can toggle it for each
            // comment.
            userNameText.setVisibility(View.GONE);
        }
    }

    @Override
    public void showVoteError() {
        if (context != null) {
            // Short toast; the context check skips it for a holder without a context.
            Toast.makeText(context, context.getResources().getString(R.string.error_vote), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showDeleteError() {
        if (context != null) {
            Toast.makeText(context, context.getResources().getString(R.string.error_delete), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showDeleteButton() {
        if (deleteButton != null) {
            deleteButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideDeleteButton() {
        if (deleteButton != null) {
            deleteButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDeletedComment() {
        if (commentText != null) {
            // Replaces the body with the deleted string and blanks the user name, which stays
            // visible if it was shown.
            commentText.setText(context.getResources().getString(R.string.deleted));
            userNameText.setText("");
        }
    }
}
