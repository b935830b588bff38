/*
 * Adapts MapListener to MapCallback: MapRequester wraps each caller's callback in one, and onMap
 * passes the same raw Map reference straight through without inspecting it.
 */
package com.pridevia.bluedot.domain.adapter;

import com.pridevia.bluedot.domain.callback.MapListener;

import java.util.Map;

class MapCallbackAdapter implements MapListener {

    final MapRequester owner;
    final MapCallback callback;

    MapCallbackAdapter(MapRequester owner, MapCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onMap(Map map) {
        callback.onMap(map);
    }
}
