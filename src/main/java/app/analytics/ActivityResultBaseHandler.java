/*
 * keep stores the request and puts this handler in the dispatcher's shared listener list.
 * handleResult claims a result only when a request is kept and its code matches. It then calls
 * stop to clear the request and leave the list, and only after that tells the listener. Each start
 * is thus answered at most once, and an unstarted or stopped handler claims nothing.
 */
package app.analytics;

import geometry.ViewBounds;

/**
 * What both handlers share: the started request, claiming its result and relaying bounds.
 */
abstract class ActivityResultBaseHandler implements ActivityResultHandler {
    final ResultListener resultListener;
    private ActivityRequest request;
    private ListenerCallback listener;

    ActivityResultBaseHandler(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    final void keep(ActivityRequest appUpdateRequest) {
        request = appUpdateRequest;
        ActivityResultDispatcher.getInstance().listeners.addIfAbsent(this);
    }

    @Override
    public final boolean handleResult(int requestCode, int resultCode) {
        if (request == null || request.requestCode != requestCode) {
            return false;
        }
        // Stopping before notifying means a listener that starts this handler again from onResult
        // keeps its new request.
        stop();
        resultListener.onResult(resultCode);
        return true;
    }

    @Override
    public final void stop() {
        request = null;
        ActivityResultDispatcher.getInstance().listeners.remove(this);
    }

    @Override
    public final void setListener(ListenerCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onBoundsChanged(ViewBounds current, ViewBounds next) {
        if (listener != null) {
            listener.onBoundsChanged(current, next);
        }
    }
}
