package com.pridevia.bluedot.data;

/**
 * The second argument of CommentRepository.subscribe; every caller passes null.
 */
public interface CountingRunner {
}
