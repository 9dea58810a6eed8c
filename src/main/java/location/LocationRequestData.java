/*
 * A parcelable request that writes its fields in a fixed order: operation, request, listener and
 * callback binders, pending intent, result callback binder, then tag. A parcel carries no field
 * names, so the receiving side must read them in that same order. Moving or adding a field means
 * changing both ends.
 */
package location;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class LocationRequestData implements Parcelable {
    public final int operation;
    public final Parcelable request;
    public final IBinder listener;
    public final IBinder callback;
    public final PendingIntent pendingIntent;
    public final IBinder resultCallback;
    public final String tag;

    public LocationRequestData(int operation, Parcelable request, IBinder listener, IBinder callback, PendingIntent pendingIntent, IBinder resultCallback, String tag) {
        this.operation = operation;
        this.request = request;
        this.listener = listener;
        this.callback = callback;
        this.pendingIntent = pendingIntent;
        this.resultCallback = resultCallback;
        this.tag = tag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(operation);
        parcel.writeParcelable(request, flags);
        parcel.writeStrongBinder(listener);
        parcel.writeStrongBinder(callback);
        // A null pending intent is written as a marker that the reader turns back into null.
        PendingIntent.writePendingIntentOrNullToParcel(pendingIntent, parcel);
        parcel.writeStrongBinder(resultCallback);
        parcel.writeString(tag);
    }
}
