/*
 * Adapts ResultCallback2 to ResultListener by forwarding each event unchanged: onError passes the
 * InvalidParamError and onCircles the raw places list. It also holds the AreaSearchUseCase given
 * at construction.
 */
package com.pridevia.bluedot.domain.adapter;

import com.pridevia.bluedot.data.error.InvalidParamError;
import com.pridevia.bluedot.domain.callback.ResultCallback2;

import java.util.List;

class ResultAdapter implements ResultCallback2 {

    final AreaSearchUseCase owner;
    final ResultListener listener;

    ResultAdapter(AreaSearchUseCase owner, ResultListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onError(InvalidParamError param) {
        listener.onError(param);
    }

    /**
     * The List is raw, so element types are not checked here; the listener receives the very same
     * List instance.
     */
    @Override
    public void onCircles(List places) {
        listener.onCircles(places);
    }
}
