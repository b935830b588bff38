/*
 * Handles the send button of the fuzzy-level dialog by reading its slider and remember checkbox,
 * then submitting the held comment through the fragment's locationPresenter. Other buttons keep
 * the base behaviour.
 */
package com.pridevia.bluedot.ui.fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.pridevia.bluedot.R;
import com.pridevia.bluedot.domain.entity.Comment;
import com.gc.materialdesign.views.CheckBox;
import com.gc.materialdesign.views.Slider;

class CommentSendDialogCallback extends MaterialDialog.ButtonCallback {
    final CommentListFragment fragment;
    /**
     * The comment that showSendDialog was opened for. It is submitted unchanged along with the
     * dialog's values.
     */
    final Comment comment;

    CommentSendDialogCallback(CommentListFragment fragment, Comment comment) {
        this.fragment = fragment;
        this.comment = comment;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        if (fragment.locationPresenter != null) {
            // R.id.slider and R.id.cbRemember must exist in R.layout.dialog_send_comment, the
            // layout showSendDialog inflates.
            Slider slider = (Slider) dialog.findViewById(R.id.slider);
            CheckBox checkBox = (CheckBox) dialog.findViewById(R.id.cbRemember);
            // Sends the checkbox state and slider value with the comment. Nothing is submitted
            // when the presenter is missing.
            fragment.locationPresenter.submitWithFuzzyLevel(comment, checkBox.isCheck(), slider.getValue());
        }
    }
}
