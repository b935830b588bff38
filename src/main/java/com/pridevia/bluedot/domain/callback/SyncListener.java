package com.pridevia.bluedot.domain.callback;

/**
 * Passed to CommentRepository.update, where onAttach and onDetach carry no data.
 */
public interface SyncListener {

    void onAttach();

    void onDetach();
}
