/*
 * Contract for handlers the dispatcher polls with request and result codes; returning true from
 * handleResult claims the result and stops further dispatch.
 */
package app.analytics;

import geometry.ViewBounds;

import options.ResultOptions;

import android.app.Activity;

public interface ActivityResultHandler {
    boolean handleResult(int requestCode, int resultCode);

    void onBoundsChanged(ViewBounds current, ViewBounds next);

    void setListener(ListenerCallback listener);

    void start(Activity activity, ActivityRequest appUpdateRequest, ResultOptions options);

    void stop();
}
