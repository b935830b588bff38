package com.pridevia.bluedot.domain.callback;

import com.pridevia.bluedot.data.error.SignUpError;

/**
 * Passed to publish, where onReport carries a SignUpError and onEmpty carries nothing.
 */
public interface ReportListener {

    void onEmpty();

    void onReport(SignUpError error);
}
