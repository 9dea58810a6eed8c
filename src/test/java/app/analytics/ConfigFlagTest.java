/*
 * Robolectric tests of ConfigFlag's static helpers, static flags and shared instance. They cover
 * buffer pool sizing, flag values and defaults, module selection, mapping of task outcomes,
 * connector creation, result logging and location listener removal. For removal, a fake service
 * binder reads the parcel in the order it was written and answers its callback binder with a
 * chosen status. That lets each path and its task outcome be checked.
 */
package app.analytics;

import static org.junit.Assert.*;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.ListenerHolders;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

import components.ConnectorContext;
import errors.AnalyticsException;
import features.FeatureSet;
import location.ListenerRegistry;
import location.LocationClient;
import location.LocationListenerHolder;
import location.LocationService;
import location.LocationServiceProxy;
import modules.ModuleProvider;

import java.io.IOException;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLog.LogItem;

@RunWith(RobolectricTestRunner.class)
public class ConfigFlagTest {
    @Test
    public void bufferPoolSizeStaysBetween4KiBAnd1MiB() {
        // 100 is raised to the 4096 floor, 2000000 is lowered to the 1048576 cap, and 65536,
        // inside the range, is kept.
        assertEquals(4096, ConfigFlag.createBufferPool(100).size);
        assertEquals(1048576, ConfigFlag.createBufferPool(2000000).size);
        assertEquals(65536, ConfigFlag.createBufferPool(65536).size);
    }

    @Test
    public void getValueReadsEachFlagOrItsDefault() {
        // No properties are set, so each flag reads its default; e1_2 reads flags from system
        // properties.
        assertEquals(50000, ConfigFlag.MAX_PUBLIC_EVENTS_PER_DAY.getValue());
        assertEquals(600000L, ConfigFlag.SGTM_UPLOAD_RETRY_INTERVAL.getValue());
        assertEquals("https://app-measurement.com/a", ConfigFlag.UPLOAD_URL.getValue());
        assertEquals(Boolean.FALSE, ConfigFlag.TEST_BOOLEAN_FLAG.getValue());
        assertEquals(0, ConfigFlag.getInstance().getValue());
        // A set flag wins, and a long one above the int range wraps.
        System.setProperty("measurement.upload.max_batch_size", "4294967297");
        try {
            // 4294967297 is 2^32 plus 1, so narrowing it to an int keeps the low 32 bits, which
            // are 1.
            assertEquals(1, ConfigFlag.MAX_BATCH_SIZE.getValue());
        } finally {
            System.clearProperty("measurement.upload.max_batch_size");
        }
    }

    @Test
    public void checkAvailabilitySelectsNoneLocalOrRemote() {
        // The three asserted pairs: 0 and 0 select 0, equal versions 5 and 5 select -1, and local
        // 3 below remote 5 selects 1.
        assertEquals(0, select(0, 0));
        assertEquals(-1, select(5, 5));
        assertEquals(1, select(3, 5));
    }

    private static int select(int local, int remote) {
        return ConfigFlag.getInstance().checkAvailability(null, "measurement", new ModuleProvider() {
            public int getLocalVersion(Context context, String moduleName) {
                return local;
            }

            public int getRemoteVersion(Context context, String moduleName, boolean forceStaging) {
                return remote;
            }
        }).selection;
    }

    @Test
    public void thenMapsSuccessToNullAndFailureToInternalError() {
        // Success maps to a successful task whose result is null, dropping "done".
        Task success = (Task) ConfigFlag.getInstance().then(Tasks.forResult("done"));
        assertTrue(success.isSuccessful());
        assertNull(success.getResult());
        assertFailure("boom", Tasks.forException(new IOException("boom")));
        // An exception with no message still maps, and its message comes out as an empty string
        // rather than null.
        assertFailure("", Tasks.forException(new IOException()));
    }

    private static void assertFailure(String message, Task failed) {
        AnalyticsException exception = (AnalyticsException) ((Task) ConfigFlag.getInstance().then(failed)).getException();
        assertEquals("INTERNAL_ERROR", exception.code);
        assertEquals(message, exception.getMessage());
    }

    @Test
    public void connectMakesTheConnectorForTheAppContext() {
        Context context = RuntimeEnvironment.getApplication();
        Object connector = ConfigFlag.getInstance().connect(new ConnectorContext() {
            public <T> T get(Class<T> type) {
                // Every requested type gets the application context, so a type the context is not
                // an instance of would throw ClassCastException.
                return type.cast(context);
            }
        });
        // Here the connector is an AnalyticsConnectorRegistrar that keeps the container's context.
        assertSame(context, ((AnalyticsConnectorRegistrar) connector).context);
    }

    @Test
    public void reportLogsFailuresAsErrorsAndTheRestAsDebug() {
        IOException failure = new IOException("disk");
        // Code 7 with an exception is logged as an error carrying the throwable; code 1 with null
        // is logged as debug.
        ConfigFlag.getInstance().report(7, failure);
        ConfigFlag.getInstance().report(1, null);
        ConfigFlag.getInstance().logDiagnostic();
        String tag = "ProfileInstaller";
        assertEquals(List.of(new LogItem(Log.ERROR, tag, "RESULT_IO_EXCEPTION", failure), new LogItem(Log.DEBUG, tag, "RESULT_INSTALL_SUCCESS", null),
                new LogItem(Log.DEBUG, tag, "DIAGNOSTIC_PROFILE_IS_COMPRESSED", null)), ShadowLog.getLogsForTag(tag));
    }

    // The remote service: reads the removal back in the written order, then answers.
    private final class FakeService extends Binder {
        int status;
        int code;

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            this.code = code;
            // Throws SecurityException unless the token matches the one obtainParcel writes.
            data.enforceInterface(LocationService.class.getName());
            assertEquals(1, data.readInt());
            assertEquals(2, data.readInt());
            // Only transaction 59 carries the request parcelable, matching LocationRequestData's
            // layout; 89 matches LocationRequestWrapper's, which has none.
            if (code == 59) {
                assertNull(data.readParcelable(null));
            }
            assertNull(data.readStrongBinder());
            // A binder read back in the same process is the same object, so the callback must be
            // the very holder registered under the key.
            assertSame(holder, data.readStrongBinder());
            assertNull(PendingIntent.readPendingIntentOrNullFromParcel(data));
            IBinder callback;
            if (code == 89) {
                assertTrue(data.readString().startsWith("ILocationCallback@"));
                callback = data.readStrongBinder();
            } else {
                callback = data.readStrongBinder();
                assertNull(data.readString());
            }
            Parcel answer = Parcel.obtain();
            answer.writeInt(status);
            // A local Binder runs onTransact on the caller's thread, so the task is complete
            // before removeLocationListener returns and tests read results without waiting.
            callback.transact(1, answer, null, 0);
            answer.recycle();
            return true;
        }
    }

    private final ListenerHolder.ListenerKey<Object> key = ListenerHolders.createListenerKey(new Object(), "location");
    private final LocationListenerHolder holder = new LocationListenerHolder(new ListenerRegistry());

    private TaskCompletionSource<Object> remove(LocationClient client, boolean unregisterRemotely) {
        TaskCompletionSource<Object> source = new TaskCompletionSource<>();
        ConfigFlag.getInstance().removeLocationListener(client, key, unregisterRemotely, source);
        return source;
    }

    private LocationClient registered(FakeService service, String... features) {
        LocationClient client = new LocationClient(new LocationServiceProxy(service), features);
        holder.registry.getItems().add(new Object());
        client.listeners.put(key, holder);
        return client;
    }

    @Test
    public void removeLocationListenerCompletesForEachPath() {
        FakeService service = new FakeService();
        // With nothing under the key, removal completes with FALSE and no service is used; the
        // service here is null.
        assertEquals(Boolean.FALSE, remove(new LocationClient(null), true).getTask().getResult());

        LocationClient client = registered(service);
        // Without remote unregistering it completes with TRUE, and both the registry and the
        // client's map end empty.
        assertEquals(Boolean.TRUE, remove(client, false).getTask().getResult());
        assertTrue(holder.registry.getItems().isEmpty());
        assertTrue(client.listeners.isEmpty());

        // With the callback feature, removal uses transaction 89 and completes with TRUE.
        assertEquals(Boolean.TRUE, remove(registered(service, FeatureSet.LOCATION_CALLBACK), true).getTask().getResult());
        assertEquals(89, service.code);

        // Without that feature it uses transaction 59 and succeeds with a null result.
        TaskCompletionSource<Object> older = remove(registered(service), true);
        assertEquals(59, service.code);
        assertTrue(older.getTask().isSuccessful());
        assertNull(older.getTask().getResult());
    }

    @Test
    public void failingRemovalStatusFailsTheTask() {
        FakeService service = new FakeService();
        // Any nonzero answer fails the task; 13 comes back as the ApiException's status code.
        service.status = 13;
        TaskCompletionSource<Object> source = remove(registered(service, FeatureSet.LOCATION_CALLBACK), true);
        assertFalse(source.getTask().isSuccessful());
        assertEquals(13, ((ApiException) source.getTask().getException()).getStatusCode());
    }
}
