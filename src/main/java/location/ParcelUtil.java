/*
 * Writes a parcelable in place behind a presence marker; a null value throws instead of being
 * marked absent.
 */
package location;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelUtil {
    private ParcelUtil() {
    }

    public static void write(Parcel parcel, Parcelable value) {
        // 1 tells the reader that a value follows.
        parcel.writeInt(1);
        value.writeToParcel(parcel, 0);
    }
}
