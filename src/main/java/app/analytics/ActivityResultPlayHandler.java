/*
 * Launches the intent wrapped in an immutable PendingIntent through its IntentSender. The request
 * code both keys the PendingIntent and matches the returning result.
 */
package app.analytics;

import options.ResultOptions;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.IntentSender;

public final class ActivityResultPlayHandler extends ActivityResultBaseHandler {
    private final Context context;

    public ActivityResultPlayHandler(Context context, ResultListener resultListener) {
        super(resultListener);
        this.context = context;
    }

    @Override
    public void start(Activity activity, ActivityRequest appUpdateRequest, ResultOptions options) {
        keep(appUpdateRequest);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, appUpdateRequest.requestCode, appUpdateRequest.intent, PendingIntent.FLAG_IMMUTABLE);
        try {
            // The null and the three zeros pass no fill-in intent, flag mask, flag values or extra
            // flags, so the intent goes out exactly as wrapped.
            activity.startIntentSenderForResult(pendingIntent.getIntentSender(), appUpdateRequest.requestCode, null, 0, 0, 0, options.activityOptions);
        } catch (IntentSender.SendIntentException e) {
            // No result will come, so the listener hears a cancel now.
            stop();
            resultListener.onResult(Activity.RESULT_CANCELED);
        }
    }
}
