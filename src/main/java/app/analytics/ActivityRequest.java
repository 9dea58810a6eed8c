/*
 * Pairs the intent to launch with the request code under which its result will come back.
 */
package app.analytics;

import android.content.Intent;

public final class ActivityRequest {
    public final Intent intent;
    public final int requestCode;

    public ActivityRequest(Intent intent, int requestCode) {
        this.intent = intent;
        this.requestCode = requestCode;
    }
}
