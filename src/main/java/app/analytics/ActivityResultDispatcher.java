/*
 * Routes activity results to a shared list of handlers and builds the handler that suits the
 * device. create returns the legacy handler when the caller prefers it, when Play services report
 * anything but SUCCESS, or when Play services classes are absent. It returns the Play handler only
 * otherwise. getInstance lazily makes one shared dispatcher, whose onActivityResult walks its
 * listeners in list order.
 */
package app.analytics;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import io.flutter.plugin.common.PluginRegistry;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ActivityResultDispatcher implements PluginRegistry.ActivityResultListener {
    public static ActivityResultDispatcher instance;
    /**
     * Copy-on-write, so handlers can be added or removed while a result is being dispatched; each
     * loop walks the snapshot taken when it starts.
     */
    public final CopyOnWriteArrayList<ActivityResultHandler> listeners = new CopyOnWriteArrayList<>();

    public static ActivityResultHandler create(Context context, boolean preferCustomHandler, ResultListener listener) {
        if (preferCustomHandler) {
            return new ActivityResultLegacyHandler(context, listener);
        }
        boolean playServicesAvailable;
        try {
            playServicesAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
        } catch (NoClassDefFoundError ignored) {
            // Play services library is not on the classpath.
            playServicesAvailable = false;
        }
        if (playServicesAvailable) {
            return new ActivityResultPlayHandler(context, listener);
        }
        return new ActivityResultLegacyHandler(context, listener);
    }

    public static synchronized ActivityResultDispatcher getInstance() {
        if (instance == null) {
            instance = new ActivityResultDispatcher();
        }
        return instance;
    }

    @Override
    public final boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Stops at the first handler that returns true; the data intent is never passed to
        // handlers.
        for (ActivityResultHandler handler : listeners) {
            if (handler.handleResult(requestCode, resultCode)) {
                return true;
            }
        }
        return false;
    }
}
