/*
 * Launches with startActivityForResult after keep registers the request, so the dispatcher routes
 * the matching result back through handleResult.
 */
package app.analytics;

import options.ResultOptions;

import android.app.Activity;
import android.content.Context;

public final class ActivityResultLegacyHandler extends ActivityResultBaseHandler {
    public ActivityResultLegacyHandler(Context context, ResultListener resultListener) {
        super(resultListener);
    }

    @Override
    public void start(Activity activity, ActivityRequest appUpdateRequest, ResultOptions options) {
        keep(appUpdateRequest);
        activity.startActivityForResult(appUpdateRequest.intent, appUpdateRequest.requestCode, options.activityOptions);
    }
}
