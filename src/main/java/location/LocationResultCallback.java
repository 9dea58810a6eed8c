/*
 * A TaskCallbackAdapter that completes its task with the given Boolean and is its own binder when
 * written as a callback.
 */
package location;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class LocationResultCallback extends TaskCallbackAdapter implements IInterface {
    public LocationResultCallback(Boolean result, TaskCompletionSource taskCompletionSource) {
        super(result, taskCompletionSource);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
