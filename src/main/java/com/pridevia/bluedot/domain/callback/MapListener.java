/*
 * Receives the raw Map of markers delivered by CommentRequestListener.loadVotes.
 */
package com.pridevia.bluedot.domain.callback;

import java.util.Map;

public interface MapListener {

    void onMap(Map markers);
}
