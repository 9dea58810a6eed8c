/*
 * Writes operation, listener and callback binders, pending intent and tag, in that order. It has
 * no request or result callback, unlike LocationRequestData, so the tag follows the pending intent
 * directly. In transaction 89 of the tests a result callback binder is read after the tag, so the
 * caller must write that binder itself.
 */
package location;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class LocationRequestWrapper implements Parcelable {
    public final int operation;
    public final IBinder listener;
    public final IBinder callback;
    public final PendingIntent pendingIntent;
    public final String tag;

    public LocationRequestWrapper(int operation, IBinder listener, IBinder callback, PendingIntent pendingIntent, String tag) {
        this.operation = operation;
        this.listener = listener;
        this.callback = callback;
        this.pendingIntent = pendingIntent;
        this.tag = tag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(operation);
        parcel.writeStrongBinder(listener);
        parcel.writeStrongBinder(callback);
        PendingIntent.writePendingIntentOrNullToParcel(pendingIntent, parcel);
        parcel.writeString(tag);
    }
}
