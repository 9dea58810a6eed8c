package location;

import android.os.IInterface;

/**
 * The remote location service, as this process reaches it.
 */
public interface LocationService extends IInterface {
}
