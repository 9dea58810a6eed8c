package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

import components.ConnectorContext;
import errors.AnalyticsException;
import modules.ModuleProvider;

import java.io.IOException;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ConfigFlagTest {
    @Test
    public void bufferPoolSizeStaysBetween4KiBAnd1MiB() {
        assertEquals(4096, ConfigFlag.createBufferPool(100).size);
        assertEquals(1048576, ConfigFlag.createBufferPool(2000000).size);
        assertEquals(65536, ConfigFlag.createBufferPool(65536).size);
    }

    @Test
    public void getValueReadsEachFlagOrItsDefault() {
        assertEquals(50000, ConfigFlag.MAX_PUBLIC_EVENTS_PER_DAY.getValue());
        assertEquals(600000L, ConfigFlag.SGTM_UPLOAD_RETRY_INTERVAL.getValue());
        assertEquals("https://app-measurement.com/a", ConfigFlag.UPLOAD_URL.getValue());
        assertEquals(Boolean.FALSE, ConfigFlag.PRIMARY_BOOLEAN_FLAG.getValue());
        assertEquals(Boolean.FALSE, ConfigFlag.TEST_BOOLEAN_FLAG.getValue());
        assertEquals(-1L, ConfigFlag.TEST_CACHED_LONG_FLAG.getValue());
        assertEquals(65536, ConfigFlag.MAX_BATCH_SIZE.getValue());
        assertEquals(0, ConfigFlag.getInstance().getValue());
        // A set flag wins, and a long one above the int range wraps.
        System.setProperty("measurement.upload.max_batch_size", "4294967297");
        try {
            assertEquals(1, ConfigFlag.MAX_BATCH_SIZE.getValue());
        } finally {
            System.clearProperty("measurement.upload.max_batch_size");
        }
    }

    @Test
    public void checkAvailabilitySelectsNoneLocalOrRemote() {
        assertEquals(0, select(0, 0));
        assertEquals(-1, select(5, 5));
        assertEquals(1, select(3, 5));
    }

    private static int select(int local, int remote) {
        return ConfigFlag.getInstance().checkAvailability(null, "measurement", new ModuleProvider() {
            @Override
            public int getLocalVersion(Context context, String moduleName) {
                return local;
            }

            @Override
            public int getRemoteVersion(Context context, String moduleName, boolean forceStaging) {
                return remote;
            }
        }).selection;
    }

    @Test
    public void thenMapsSuccessToNullAndFailureToInternalError() {
        Task success = (Task) ConfigFlag.getInstance().then(Tasks.forResult("done"));
        assertTrue(success.isSuccessful());
        assertNull(success.getResult());
        assertFailure("boom", Tasks.forException(new IOException("boom")));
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
            @Override
            public <T> T get(Class<T> type) {
                return type.cast(context);
            }
        });
        assertSame(context, ((AnalyticsConnectorRegistrar) connector).context);
    }

    @Test
    public void reportLogsFailuresAsErrorsAndTheRestAsDebug() {
        IOException failure = new IOException("disk");
        ConfigFlag.getInstance().report(7, failure);
        ConfigFlag.getInstance().report(1, null);
        ConfigFlag.getInstance().logDiagnostic();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ProfileInstaller");
        assertEquals(3, logs.size());
        assertEquals(Log.ERROR, logs.get(0).type);
        assertEquals("RESULT_IO_EXCEPTION", logs.get(0).msg);
        assertSame(failure, logs.get(0).throwable);
        assertEquals(Log.DEBUG, logs.get(1).type);
        assertEquals("RESULT_INSTALL_SUCCESS", logs.get(1).msg);
        assertEquals("DIAGNOSTIC_PROFILE_IS_COMPRESSED", logs.get(2).msg);
    }
}
