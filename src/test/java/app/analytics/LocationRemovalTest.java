package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.PendingIntent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.ListenerHolders;
import com.google.android.gms.tasks.TaskCompletionSource;

import features.FeatureSet;
import location.ListenerRegistry;
import location.LocationClient;
import location.LocationListenerHolder;
import location.LocationService;
import location.LocationServiceProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocationRemovalTest {
    /** The remote location service: reads the removal back in the written order and answers. */
    private static final class FakeService extends Binder {
        final int status;
        final LocationListenerHolder holder;
        int code;

        FakeService(int status, LocationListenerHolder holder) {
            this.status = status;
            this.holder = holder;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            this.code = code;
            data.enforceInterface(LocationService.class.getName());
            assertEquals(1, data.readInt());
            assertEquals(2, data.readInt());
            if (code == 59) {
                assertNull(data.readParcelable(null));
            }
            assertNull(data.readStrongBinder());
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
    public void removalCompletesForEachPath() {
        FakeService service = new FakeService(0, holder);
        assertEquals(Boolean.FALSE, remove(new LocationClient(null), true).getTask().getResult());

        LocationClient client = registered(service);
        assertEquals(Boolean.TRUE, remove(client, false).getTask().getResult());
        assertTrue(holder.registry.getItems().isEmpty());
        assertTrue(client.listeners.isEmpty());

        assertEquals(Boolean.TRUE, remove(registered(service, FeatureSet.LOCATION_CALLBACK), true).getTask().getResult());
        assertEquals(89, service.code);

        TaskCompletionSource<Object> older = remove(registered(service), true);
        assertEquals(59, service.code);
        assertTrue(older.getTask().isSuccessful());
        assertNull(older.getTask().getResult());
    }

    @Test
    public void failingStatusFailsTheTask() {
        TaskCompletionSource<Object> source = remove(registered(new FakeService(13, holder), FeatureSet.LOCATION_CALLBACK), true);
        assertFalse(source.getTask().isSuccessful());
        assertEquals(13, ((ApiException) source.getTask().getException()).getStatusCode());
    }
}
