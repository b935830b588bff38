package com.pridevia.bluedot.domain.callback;

/**
 * Passed to CommentRepository.requestPasswordReset, where both callbacks carry no data.
 */
public interface RefreshListener {

    void onResetMailSent();

    void onResetFailed();
}
