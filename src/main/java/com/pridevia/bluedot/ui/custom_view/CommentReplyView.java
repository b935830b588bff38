/*
 * Reply bar made of an inflated text field, a send button and a location button that is swapped
 * for a spinner while searching. Each click goes through a small package-private listener class to
 * the single CommentReplyListener. That listener is read at click time, so it can be set after
 * construction, and clicks are dropped while it is null. setLocationState drives the location
 * area, and clearReply empties the field and hides the keyboard.
 */
package com.pridevia.bluedot.ui.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pridevia.bluedot.R;
import com.pridevia.bluedot.util.KeyboardUtils;
import com.gc.materialdesign.views.ProgressBarCircularIndeterminate;

public class CommentReplyView extends RelativeLayout {

    private View sendButton;
    /**
     * Package-private, like listener, because SendClickListener reads the text from outside this
     * class.
     */
    EditText replyField;
    private ImageView locationButton;
    private ProgressBarCircularIndeterminate progressBar;
    CommentReplyListener listener;

    public CommentReplyView(Context context) {
        super(context);
        initViews(context);
    }

    public CommentReplyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CommentReplyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * All three constructors end here. Inflating with attachToRoot true adds the layout as
     * children of this RelativeLayout, so the ids are looked up under it.
     */
    private void initViews(Context context){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_reply, this, true);
        replyField = (EditText) view.findViewById(R.id.etReply);
        sendButton = view.findViewById(R.id.ivReply);
        locationButton = (ImageView) view.findViewById(R.id.ivLocation);
        progressBar = (ProgressBarCircularIndeterminate) view.findViewById(R.id.progressBar);
        replyField.setOnClickListener(new ReplyFieldClickListener(this));
        sendButton.setOnClickListener(new SendClickListener(this));
        locationButton.setOnClickListener(new LocationClickListener(this));
    }

    public void clearReply(){
        replyField.setText("");
        KeyboardUtils.hideKeyboard(getContext(), replyField);
    }

    /**
     * SEARCHING swaps the button for the spinner and leaves its icon as it was. ENABLED and
     * DISABLED bring the button back with the on or off icon.
     */
    public void setLocationState(LocationState state){
        switch (state){
            case ENABLED:
                progressBar.setVisibility(GONE);
                locationButton.setVisibility(VISIBLE);
                locationButton.setImageResource(R.drawable.ic_communication_location_on);
                break;
            case DISABLED:
                progressBar.setVisibility(GONE);
                locationButton.setVisibility(VISIBLE);
                locationButton.setImageResource(R.drawable.ic_communication_location_off);
                break;
            case SEARCHING:
                locationButton.setVisibility(GONE);
                progressBar.setVisibility(VISIBLE);
                break;
        }
    }

    public void setListener(CommentReplyListener listener) {
        this.listener = listener;
    }

}
