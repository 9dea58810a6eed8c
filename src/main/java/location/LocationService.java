/*
 * The remote location service's interface; its class name serves as the parcel interface token.
 */
package location;

import android.os.IInterface;

public interface LocationService extends IInterface {
}
