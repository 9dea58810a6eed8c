/*
 * Groups unrelated callbacks behind one class whose int type changes behavior only in getValue.
 * Each public constant carries a type code, and getValue switches on it to read one measurement
 * flag holder, returning a Boolean, String, Long or narrowed Integer. The other methods ignore
 * type: they clamp buffer pool sizes, remove a location listener locally and optionally through a
 * binder call, compare module versions, map failed tasks to AnalyticsException and log profile
 * installer results. getInstance lazily keeps a separate type-0 instance.
 */
package app.analytics;

import stream.BufferPool;

import buffer.BufferStorage;

import connector.ConnectorRegistrar;

import android.content.Context;
import android.os.Parcel;
import android.util.Log;

import location.LocationClient;
import location.LocationListenerHolder;
import location.LocationRequestWrapper;
import location.LocationResultCallback;
import location.ParcelUtil;
import location.TaskCallbackAdapter;
import location.LocationRequestData;
import location.LocationServiceProxy;
import location.LocationService;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.internal.measurement.D1_2;
import com.google.android.gms.internal.measurement.O1_2;
import com.google.android.gms.internal.measurement.Q1_2;
import com.google.android.gms.internal.measurement.c1_2;
import com.google.android.gms.internal.measurement.e1_2;
import com.google.android.gms.internal.measurement.l1_2;
import com.google.android.gms.internal.measurement.r1_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

import components.ConnectorContext;

import reporting.ResultReporter;

import modules.ModuleInstaller;
import modules.ModuleProvider;
import modules.ModuleResult;

import errors.AnalyticsException;

import features.FeatureSet;

import supply.ValueSupplier;

import flags.DiagnosticsReporter;

import java.io.Serializable;

public final class ConfigFlag
        implements ResultReporter,
                Continuation,
                ModuleInstaller,
                ConnectorRegistrar,
                ValueSupplier,
                DiagnosticsReporter {
    /**
     * Public and non-final, so any outside assignment replaces what getInstance later returns.
     */
    public static ConfigFlag instance;
    public static final ConfigFlag TYPE_ONE_INSTANCE = new ConfigFlag(1);
    public static final ConfigFlag TYPE_SEVEN_INSTANCE = new ConfigFlag(7);
    public static final ConfigFlag PRIMARY_BOOLEAN_FLAG = new ConfigFlag(9);
    public static final ConfigFlag SECONDARY_BOOLEAN_FLAG = new ConfigFlag(10);
    public static final ConfigFlag STRING_FLAG = new ConfigFlag(11);
    public static final ConfigFlag MAX_PUBLIC_EVENTS_PER_DAY = new ConfigFlag(12);
    public static final ConfigFlag UPLOAD_URL = new ConfigFlag(13);
    public static final ConfigFlag SGTM_UPLOAD_RETRY_INTERVAL = new ConfigFlag(14);
    public static final ConfigFlag SGTM_BATCH_RETRY_MAX_WAIT = new ConfigFlag(15);
    public static final ConfigFlag SGTM_UPLOAD_MIN_DELAY_AFTER_STARTUP = new ConfigFlag(16);
    public static final ConfigFlag CONFIG_CACHE_TIME = new ConfigFlag(17);
    public static final ConfigFlag REALTIME_UPLOAD_INTERVAL = new ConfigFlag(18);
    public static final ConfigFlag STALE_DATA_DELETION_INTERVAL = new ConfigFlag(19);
    public static final ConfigFlag UPLOAD_RETRY_TIME = new ConfigFlag(20);
    public static final ConfigFlag MAX_CURRENCY_TRACKED = new ConfigFlag(21);
    public static final ConfigFlag TEST_BOOLEAN_FLAG = new ConfigFlag(22);
    public static final ConfigFlag TEST_CACHED_LONG_FLAG = new ConfigFlag(23);
    public static final ConfigFlag MAX_ITEM_SCOPED_CUSTOM_PARAMETERS = new ConfigFlag(24);
    public static final ConfigFlag APP_INSTANCE_ID_TTL = new ConfigFlag(25);
    public static final ConfigFlag ATTRIBUTION_URI_SCHEME = new ConfigFlag(26);
    public static final ConfigFlag ATTRIBUTION_APP_ALLOWLIST = new ConfigFlag(27);
    public static final ConfigFlag MAX_BATCH_SIZE = new ConfigFlag(28);
    public static final ConfigFlag MAX_TRIGGER_URIS_QUERIED_AT_ONCE = new ConfigFlag(29);
    /**
     * Switch key for getValue; it is fixed at construction and read by no other method.
     */
    public final int type;

    public ConfigFlag(int type) {
        this.type = type;
    }

    public static BufferPool createBufferPool(int size) {
        // Keep the size between 4 KiB and 1 MiB.
        int clampedSize = Math.min(1048576, Math.max(4096, size));
        return new BufferPool(new BufferStorage(), clampedSize);
    }

    /**
     * Synchronized on the class so that concurrent first calls create only one type-0 instance,
     * which is a separate object from every constant above.
     */
    public static synchronized ConfigFlag getInstance() {
        if (instance == null) {
            instance = new ConfigFlag(0);
        }
        return instance;
    }

    @Override
    public final Object getValue() {
        // Every type without its own case, including 29, reads the flag in the default branch.
        switch (this.type) {
            case 9:
                // Reboxing through new Boolean returns a fresh object on each call, so callers
                // must compare results with equals, not ==.
                boolean primaryValue = (Boolean) l1_2.a.get();
                return new Boolean(primaryValue);
            case 10:
                boolean secondaryValue = (Boolean) D1_2.a.get();
                return new Boolean(secondaryValue);
            case 11:
                return (String) r1_2.a.get();
            case 12:
                // The result of this get is discarded; every branch that reads through e1_2 makes
                // this same call first.
                c1_2.b.get();
                // The flag holds a Long, and the int cast keeps only the low 32 bits: a value of
                // 50000 becomes Integer 50000, but values beyond int range would wrap.
                return Integer.valueOf((int) ((Long) e1_2.a.f(50000L, "measurement.upload.max_public_events_per_day", 72).get()).longValue());
            case 13:
                c1_2.b.get();
                return (String) e1_2.a.h(78, "measurement.upload.url", "https://app-measurement.com/a").get();
            case 14:
                c1_2.b.get();
                return (Long) e1_2.a.f(600000L, "measurement.sgtm.upload.retry_interval", 51).get();
            case 15:
                c1_2.b.get();
                return (Long) e1_2.a.f(21600000L, "measurement.sgtm.batch.retry_max_wait", 43).get();
            case 16:
                c1_2.b.get();
                return (Long) e1_2.a.f(5000L, "measurement.sgtm.upload.min_delay_after_startup", 50).get();
            case 17:
                c1_2.b.get();
                return (Long) e1_2.a.f(86400000L, "measurement.config.cache_time", 5).get();
            case 18:
                c1_2.b.get();
                return (Long) e1_2.a.f(10000L, "measurement.upload.realtime_upload_interval", 33).get();
            case 19:
                c1_2.b.get();
                return (Long) e1_2.a.f(86400000L, "measurement.upload.stale_data_deletion_interval", 53).get();
            case 20:
                c1_2.b.get();
                return (Long) e1_2.a.f(1800000L, "measurement.upload.retry_time", 77).get();
            case 21:
                c1_2.b.get();
                return Integer.valueOf((int) ((Long) e1_2.a.f(4L, "measurement.lifetimevalue.max_currency_tracked", 17).get()).longValue());
            case 22:
                // Types 22 and 23 call O1_2.b.get() and read through Q1_2 instead of the c1_2 and
                // e1_2 pair used by the other branches.
                O1_2.b.get();
                return (Boolean) Q1_2.a.b(0, "measurement.test.boolean_flag", false).get();
            case 23:
                O1_2.b.get();
                return (Long) Q1_2.a.f(-1L, "measurement.test.cached_long_flag", 1).get();
            case 24:
                c1_2.b.get();
                return Integer.valueOf((int) ((Long) e1_2.a.f(27L, "measurement.upload.max_item_scoped_custom_parameters", 23).get()).longValue());
            case 25:
                c1_2.b.get();
                return (Long) e1_2.a.f(7200000L, "measurement.redaction.app_instance_id.ttl", 62).get();
            case 26:
                c1_2.b.get();
                return (String) e1_2.a.h(60, "measurement.rb.attribution.uri_scheme", "https").get();
            case 27:
                c1_2.b.get();
                return (String) e1_2.a.h(32, "measurement.rb.attribution.app_allowlist", "").get();
            case 28:
                c1_2.b.get();
                return Integer.valueOf((int) ((Long) e1_2.a.f(65536L, "measurement.upload.max_batch_size", 75).get()).longValue());
            default:
                c1_2.b.get();
                return Integer.valueOf((int) ((Long) e1_2.a.f(0L, "measurement.rb.attribution.max_trigger_uris_queried_at_once", 25).get()).longValue());
        }
    }

    /**
     * Removes the listener under listenerKey and reports through taskCompletionSource. It sets
     * FALSE if nothing was registered and TRUE at once if only local removal was asked. Otherwise
     * it hands the source to a callback sent with the remote request. The whole method, binder
     * transaction included, runs under the client's listeners lock, so other code synchronizing on
     * that map waits until it returns.
     */
    public void removeLocationListener(LocationClient locationClient, ListenerHolder.ListenerKey listenerKey, boolean unregisterRemotely, TaskCompletionSource taskCompletionSource) {
        synchronized (locationClient.listeners) {
            LocationListenerHolder holder = locationClient.listeners.remove(listenerKey);
            if (holder == null) {
                taskCompletionSource.setResult(Boolean.FALSE);
                return;
            }
            // The holder's registry is emptied before the remote branch is chosen, so this happens
            // even when no remote call is made or the call throws.
            holder.registry.getItems().clear();
            if (!unregisterRemotely) {
                taskCompletionSource.setResult(Boolean.TRUE);
                return;
            }
            // Clients with the LOCATION_CALLBACK feature get a request wrapper plus a separate
            // result callback binder on transaction code 89. Other clients get request data with
            // the completion adapter inside it, on code 59.
            if (locationClient.hasFeature(FeatureSet.LOCATION_CALLBACK)) {
                LocationService locationService = locationClient.getService();
                int identityHashCode = System.identityHashCode(holder);
                int length = String.valueOf(identityHashCode).length();
                // The capacity is the digit count plus 18, the length of the "ILocationCallback@"
                // prefix; a hash of 12345 gives the 23-character tag "ILocationCallback@12345".
                StringBuilder sb = new StringBuilder(length + 18);
                sb.append("ILocationCallback@");
                sb.append(identityHashCode);
                LocationRequestWrapper locationRequestWrapper = new LocationRequestWrapper(2, null, holder, null, sb.toString());
                LocationResultCallback locationResultCallback = new LocationResultCallback(Boolean.TRUE, taskCompletionSource);
                LocationServiceProxy locationServiceProxy = (LocationServiceProxy) locationService;
                Parcel parcel = locationServiceProxy.obtainParcel();
                ParcelUtil.write(parcel, locationRequestWrapper);
                // Parcels are read in write order, so the receiver must read the wrapper before
                // this callback binder.
                parcel.writeStrongBinder(locationResultCallback.asBinder());
                locationServiceProxy.transact(89, parcel);
                return;
            }
            LocationService locationService2 = locationClient.getService();
            TaskCallbackAdapter taskCallbackAdapter = new TaskCallbackAdapter(taskCompletionSource);
            LocationRequestData locationRequestData = new LocationRequestData(2, null, null, holder, null, taskCallbackAdapter, null);
            LocationServiceProxy locationServiceProxy2 = (LocationServiceProxy) locationService2;
            Parcel parcel2 = locationServiceProxy2.obtainParcel();
            ParcelUtil.write(parcel2, locationRequestData);
            locationServiceProxy2.transact(59, parcel2);
        }
    }

    @Override
    public final ModuleResult checkAvailability(Context context, String moduleName, ModuleProvider moduleProvider) {
        ModuleResult moduleResult = new ModuleResult();
        int localVersion = moduleProvider.getLocalVersion(context, moduleName);
        moduleResult.localVersion = localVersion;
        int remoteVersion = moduleProvider.getRemoteVersion(context, moduleName, true);
        moduleResult.remoteVersion = remoteVersion;
        int local = moduleResult.localVersion;
        // For example, local 3 with remote 5 gives 1, local 5 with remote 5 gives -1, and local 0
        // with remote 0 gives 0.
        moduleResult.selection = (local == 0 && remoteVersion == 0) ? 0 : local >= remoteVersion ? -1 : 1;
        return moduleResult;
    }

    @Override
    public final Object then(Task task) {
        // A success becomes a completed task with a null result, which drops whatever the original
        // task returned.
        if (task.isSuccessful()) {
            return Tasks.forResult(null);
        }
        Exception exception = task.getException();
        // A missing exception and an exception with no message both yield an empty message, so
        // AnalyticsException always receives a non-null string with code INTERNAL_ERROR.
        String message = exception != null ? exception.getMessage() : "";
        if (message == null) {
            message = "";
        }
        return Tasks.forException(new AnalyticsException("INTERNAL_ERROR", message));
    }

    @Override
    public final Object connect(ConnectorContext connectorContext) {
        // Returns whatever the registrar's static zza returns for this context.
        return AnalyticsConnectorRegistrar.zza(connectorContext);
    }

    @Override
    public final void logDiagnostic() {
        // Logs one fixed message at debug level under the ProfileInstaller tag.
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public final void report(int resultCode, Serializable obj) {
        String str;
        // Code 9 and every code not listed map to an empty label.
        switch (resultCode) {
            case 1:
                str = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                str = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                str = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                str = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                str = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                str = "RESULT_PARSE_EXCEPTION";
                break;
            case 9:
            default:
                str = "";
                break;
            case 10:
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
        }
        // Codes 6, 7 and 8 log at error level with obj cast to the attached Throwable, so callers
        // must pass a Throwable for them or the cast fails. All other codes log the label at debug
        // level and ignore obj.
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            Log.e("ProfileInstaller", str, (Throwable) obj);
        } else {
            Log.d("ProfileInstaller", str);
        }
    }

    @Override
    public final void run() {
    }
}
