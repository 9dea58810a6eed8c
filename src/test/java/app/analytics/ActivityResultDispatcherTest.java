/*
 * Robolectric tests of handler choice and result routing. create returns ActivityResultPlayHandler
 * only when legacy is not requested and Play services report 0. Started handlers wait in the
 * dispatcher's shared listener list until their own code arrives, and bounds changes reach only a
 * set callback.
 */
package app.analytics;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GoogleApiAvailability;

import geometry.ViewBounds;
import options.ResultOptions;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ActivityResultDispatcherTest {
    /**
     * Makes the availability check report 0, which create takes as Play services being present.
     */
    @Implements(GoogleApiAvailability.class)
    public static class AvailableShadow {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            return 0;
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Integer> heard = new ArrayList<>();

    @Test
    public void createPicksLegacyWhenAskedOrPlayServicesAreMissing() {
        assertTrue(ActivityResultDispatcher.create(context, true, heard::add) instanceof ActivityResultLegacyHandler);
        // Without that shadow the check does not report 0 here, so create falls back to legacy.
        assertTrue(ActivityResultDispatcher.create(context, false, heard::add) instanceof ActivityResultLegacyHandler);
    }

    @Test
    @Config(shadows = AvailableShadow.class)
    public void createPicksPlayWhenPlayServicesAnswerZero() {
        assertTrue(ActivityResultDispatcher.create(context, false, heard::add) instanceof ActivityResultPlayHandler);
    }

    @Test
    public void startedHandlersLaunchAndClaimOnlyTheirOwnCode() {
        // The dispatcher instance is shared, so the size check below expects no other test to have
        // left handlers registered.
        ActivityResultDispatcher dispatcher = ActivityResultDispatcher.getInstance();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        Intent intent = new Intent("app.analytics.UPDATE");

        new ActivityResultLegacyHandler(context, heard::add).start(activity, new ActivityRequest(intent, 7), new ResultOptions(null));
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertSame(intent, started.intent);
        assertEquals(7, started.requestCode);

        new ActivityResultPlayHandler(context, heard::add).start(activity, new ActivityRequest(intent, 8), new ResultOptions(null));
        // The Play handler launches through an IntentSender, so Robolectric records it as an
        // intent sender request, not a started activity.
        assertEquals(8, shadow.getLastIntentSenderRequest().requestCode);

        assertEquals(2, dispatcher.listeners.size());
        // Code 9 matches neither kept request, so nothing is claimed or heard.
        assertFalse(dispatcher.onActivityResult(9, Activity.RESULT_OK, null));
        assertTrue(dispatcher.onActivityResult(8, Activity.RESULT_CANCELED, null));
        assertTrue(dispatcher.onActivityResult(7, Activity.RESULT_OK, null));
        // Results are heard in arrival order, 8's cancel before 7's OK, and each claiming handler
        // leaves the list.
        assertEquals(List.of(Activity.RESULT_CANCELED, Activity.RESULT_OK), heard);
        assertTrue(dispatcher.listeners.isEmpty());
        // A claimed request is cleared, so code 7 is not claimed twice.
        assertFalse(dispatcher.onActivityResult(7, Activity.RESULT_OK, null));
    }

    @Test
    public void boundsReachTheSetCallback() {
        List<ViewBounds> seen = new ArrayList<>();
        ActivityResultHandler handler = new ActivityResultPlayHandler(context, heard::add);
        // With no callback set, a bounds change is dropped without error.
        handler.onBoundsChanged(null, null);
        handler.setListener((current, next) -> {
            seen.add(current);
            seen.add(next);
        });
        ViewBounds current = new ViewBounds(0, 0, 10, 10);
        ViewBounds next = new ViewBounds(0, 0, 20, 20);
        handler.onBoundsChanged(current, next);
        assertEquals(List.of(current, next), seen);
    }
}
