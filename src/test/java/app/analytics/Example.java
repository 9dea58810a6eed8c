/*
 * Runs each piece once and prints what happens instead of asserting. The class is itself the
 * module provider, reporting local version 3 and remote 5. It is also the connector container,
 * answering every type with the application context. The run launches and claims request 42,
 * prints flags, module selection and a mapped failure, builds a connector and logs. It then
 * removes a location listener through a fake service binder that answers status 0.
 */
package app.analytics;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.ListenerHolders;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import components.ConnectorContext;
import features.FeatureSet;
import location.ListenerRegistry;
import location.LocationClient;
import location.LocationListenerHolder;
import location.LocationService;
import location.LocationServiceProxy;
import modules.ModuleProvider;
import options.ResultOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

// The host's part, as a Flutter app and Play services, Firebase and the profile installer play it.
@RunWith(RobolectricTestRunner.class)
public class Example implements ModuleProvider, ConnectorContext {
    public int getLocalVersion(Context context, String moduleName) {
        return 3;
    }

    public int getRemoteVersion(Context context, String moduleName, boolean forceStaging) {
        return 5;
    }

    public <T> T get(Class<T> type) {
        return type.cast(RuntimeEnvironment.getApplication());
    }

    @Test
    public void run() {
        // Copies Robolectric's log output to standard out so logged lines appear beside the
        // prints.
        ShadowLog.stream = System.out;
        Context context = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With no availability shadow, create gives the legacy handler here.
        ActivityResultHandler handler = ActivityResultDispatcher.create(context, false, code -> System.out.println("ResultListener heard " + code));
        handler.start(activity, new ActivityRequest(new Intent(Intent.ACTION_VIEW), 42), new ResultOptions(null));
        // Code 42 matches the kept request, so this prints true after the listener hears
        // RESULT_OK, which is -1.
        System.out.println(handler.getClass().getSimpleName() + " claimed " + ActivityResultDispatcher.getInstance().onActivityResult(42, Activity.RESULT_OK, null));

        ConfigFlag flags = ConfigFlag.getInstance();
        // 100 is raised to the 4096 floor, and with no properties set both flags show their
        // defaults.
        System.out.println("buffer pool " + ConfigFlag.createBufferPool(100).size + ", max batch size " + ConfigFlag.MAX_BATCH_SIZE.getValue() + ", upload url " + ConfigFlag.UPLOAD_URL.getValue());
        // Local 3 is below remote 5, so this prints selection 1.
        System.out.println("module selection " + flags.checkAvailability(context, "measurement", this).selection);
        System.out.println("failed task " + ((Task) flags.then(Tasks.forException(new IllegalStateException("offline")))).getException());
        System.out.println("connector " + flags.connect(this));
        flags.report(1, null);
        flags.logDiagnostic();

        // The remote location service: reads the removal, then answers status 0 to its callback.
        LocationClient client = new LocationClient(new LocationServiceProxy(new Binder() {
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                data.enforceInterface(LocationService.class.getName());
                // A value follows, the operation, two binders and a pending intent, then the tag.
                data.readInt();
                data.readInt();
                data.readStrongBinder();
                data.readStrongBinder();
                PendingIntent.readPendingIntentOrNullFromParcel(data);
                // The tag follows the pending intent directly, the LocationRequestWrapper layout
                // used when the client has the callback feature.
                System.out.println("service: transaction " + code + " removes " + data.readString());
                Parcel answer = Parcel.obtain();
                answer.writeInt(0);
                // The result callback binder follows the tag; answering 0 completes the removal
                // before this transact returns.
                return data.readStrongBinder().transact(1, answer, null, 0);
            }
        }), FeatureSet.LOCATION_CALLBACK);
        ListenerHolder.ListenerKey<?> key = ListenerHolders.createListenerKey(new Object(), "location");
        client.listeners.put(key, new LocationListenerHolder(new ListenerRegistry()));
        TaskCompletionSource<Object> removal = new TaskCompletionSource<>();
        flags.removeLocationListener(client, key, true, removal);
        // The fake answered during the transaction, so the result is ready without waiting.
        System.out.println("listener removed: " + removal.getTask().getResult());
    }
}
