package com.pridevia.bluedot.domain.adapter;

import com.pridevia.bluedot.domain.callback.CommentRequestListener;

public class MapRequester {

    private CommentRequestListener loader;

    public MapRequester(CommentRequestListener loader) {
        this.loader = loader;
    }

    /**
     * Requests the vote map through loadVotes, with a new adapter wrapped around the callback on
     * each call.
     */
    public void loadMap(MapCallback callback) {
        loader.loadVotes(new MapCallbackAdapter(this, callback));
    }
}
