package app.analytics;

import geometry.ViewBounds;

import options.ResultOptions;

import android.app.Activity;
import android.content.Context;

/**
 * Starts the request as a plain activity for result.
 */
public final class ActivityResultLegacyHandler implements ActivityResultHandler {
    private final ResultListener resultListener;
    private ActivityRequest request;
    private ListenerCallback listener;

    public ActivityResultLegacyHandler(Context context, ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    public void start(Activity activity, ActivityRequest appUpdateRequest, ResultOptions options) {
        request = appUpdateRequest;
        ActivityResultDispatcher.getInstance().listeners.addIfAbsent(this);
        activity.startActivityForResult(appUpdateRequest.intent, appUpdateRequest.requestCode, options.activityOptions);
    }

    @Override
    public boolean handleResult(int requestCode, int resultCode) {
        if (request == null || request.requestCode != requestCode) {
            return false;
        }
        stop();
        resultListener.onResult(resultCode);
        return true;
    }

    @Override
    public void stop() {
        request = null;
        ActivityResultDispatcher.getInstance().listeners.remove(this);
    }

    @Override
    public void setListener(ListenerCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onBoundsChanged(ViewBounds current, ViewBounds next) {
        if (listener != null) {
            listener.onBoundsChanged(current, next);
        }
    }
}
