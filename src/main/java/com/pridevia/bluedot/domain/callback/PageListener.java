/*
 * Receives paged comment results: either a total alone, or a page list with its count and the
 * total.
 */
package com.pridevia.bluedot.domain.callback;

import com.pridevia.bluedot.domain.entity.Comment;

import java.util.List;

public interface PageListener {

    void onPage(int total);

    void onPageLoaded(List<Comment> list, int count, int total);
}
