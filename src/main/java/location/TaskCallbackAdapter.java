package location;

import android.os.Binder;
import android.os.Parcel;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * The binder that the service calls back with a status when an older removal call ends.
 */
public final class TaskCallbackAdapter extends Binder {
    private final TaskCompletionSource taskCompletionSource;

    public TaskCallbackAdapter(TaskCompletionSource taskCompletionSource) {
        this.taskCompletionSource = taskCompletionSource;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        complete(taskCompletionSource, null, data);
        return true;
    }

    // Status 0 sets the result; any other fails the task with that status.
    static void complete(TaskCompletionSource taskCompletionSource, Object result, Parcel data) {
        int status = data.readInt();
        if (status == 0) {
            taskCompletionSource.setResult(result);
        } else {
            taskCompletionSource.setException(new ApiException(new Status(status)));
        }
    }
}
