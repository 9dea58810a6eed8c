package location;

import android.os.Binder;

/**
 * The callback binder that the service knows a listener by.
 */
public final class LocationListenerHolder extends Binder {
    public final ListenerRegistry registry;

    public LocationListenerHolder(ListenerRegistry registry) {
        this.registry = registry;
    }
}
