package com.pridevia.bluedot.domain.callback;

/**
 * Passed to CommentRepository.fetch, where both callbacks carry no data.
 */
public interface RefreshListener {

    void onOpen();

    void onClose();
}
