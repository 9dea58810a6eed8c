package location;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * The binder that the service calls back with a status when a removal ends.
 */
public final class LocationResultCallback extends Binder implements IInterface {
    private final Boolean result;
    private final TaskCompletionSource taskCompletionSource;

    public LocationResultCallback(Boolean result, TaskCompletionSource taskCompletionSource) {
        this.result = result;
        this.taskCompletionSource = taskCompletionSource;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        TaskCallbackAdapter.complete(taskCompletionSource, result, data);
        return true;
    }
}
