/*
 * A binder callback that completes a TaskCompletionSource from the first int of whatever
 * transaction arrives, ignoring its code and reply. The public constructor sets a null result; the
 * package constructor lets a subclass fix one, such as a Boolean.
 */
package location;

import android.os.Binder;
import android.os.Parcel;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * The service calls back with a status: 0 sets the task's result, any other fails it.
 */
public class TaskCallbackAdapter extends Binder {
    private final Object result;
    private final TaskCompletionSource taskCompletionSource;

    public TaskCallbackAdapter(TaskCompletionSource taskCompletionSource) {
        this(null, taskCompletionSource);
    }

    TaskCallbackAdapter(Object result, TaskCompletionSource taskCompletionSource) {
        this.result = result;
        this.taskCompletionSource = taskCompletionSource;
    }

    @Override
    protected final boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        int status = data.readInt();
        if (status == 0) {
            taskCompletionSource.setResult(result);
        } else {
            // Status 13, for example, fails the task with an ApiException whose getStatusCode is
            // 13.
            taskCompletionSource.setException(new ApiException(new Status(status)));
        }
        return true;
    }
}
