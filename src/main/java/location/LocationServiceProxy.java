/*
 * Sends one-way transactions to a remote binder. obtainParcel starts a parcel with the interface
 * token and the caller writes the rest. transact then sends the parcel and always recycles it, so
 * the parcel must not be used afterwards. With FLAG_ONEWAY no reply comes back.
 */
package location;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class LocationServiceProxy implements LocationService {
    private final IBinder remote;

    public LocationServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public Parcel obtainParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(LocationService.class.getName());
        return parcel;
    }

    public void transact(int code, Parcel data) {
        try {
            remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException e) {
            // Callers declare no RemoteException.
            throw e.rethrowAsRuntimeException();
        } finally {
            data.recycle();
        }
    }
}
