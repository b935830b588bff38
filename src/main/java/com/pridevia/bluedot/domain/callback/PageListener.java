package com.pridevia.bluedot.domain.callback;

import java.util.List;

public interface PageListener {

    void onPage(int total);

    /**
     * count and total arrive with the list, and onPage reports only a total.
     */
    void onPageLoaded(List list, int count, int total);
}
