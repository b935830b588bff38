package com.pridevia.bluedot.domain.callback;

import com.pridevia.bluedot.data.CountingRunner;

/**
 * Each operation reports through its own listener type, and none of them returns a value.
 */
public interface CommentRepository {

    void disconnect();

    void publish(String key, String label, String address, ReportListener reportListener);

    void update(String key, String address, SyncListener syncListener);

    void fetch(String key, RefreshListener refreshListener);

    void subscribe(ResponseListener responseListener, CountingRunner runner);
}
