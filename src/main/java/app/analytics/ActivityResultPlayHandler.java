package app.analytics;

import geometry.ViewBounds;

import options.ResultOptions;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.IntentSender;

/**
 * Starts the request the way Play services start their resolutions: through a pending intent's
 * sender.
 */
public final class ActivityResultPlayHandler implements ActivityResultHandler {
    private final Context context;
    private final ResultListener resultListener;
    private ActivityRequest request;
    private ListenerCallback listener;

    public ActivityResultPlayHandler(Context context, ResultListener resultListener) {
        this.context = context;
        this.resultListener = resultListener;
    }

    @Override
    public void start(Activity activity, ActivityRequest appUpdateRequest, ResultOptions options) {
        request = appUpdateRequest;
        ActivityResultDispatcher.getInstance().listeners.addIfAbsent(this);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, appUpdateRequest.requestCode, appUpdateRequest.intent, PendingIntent.FLAG_IMMUTABLE);
        try {
            activity.startIntentSenderForResult(pendingIntent.getIntentSender(), appUpdateRequest.requestCode, null, 0, 0, 0, options.activityOptions);
        } catch (IntentSender.SendIntentException e) {
            // No result will come, so the listener hears a cancel now.
            stop();
            resultListener.onResult(Activity.RESULT_CANCELED);
        }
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
