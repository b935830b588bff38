package com.pridevia.bluedot.data;

/**
 * The second argument of CommentRepository.logInAnonymously; every caller passes null.
 */
public interface CountingRunner {
}
