/*
 * A Binder, so it can be written to a parcel by reference, that carries its listener registry.
 */
package location;

import android.os.Binder;

public final class LocationListenerHolder extends Binder {
    public final ListenerRegistry registry;

    public LocationListenerHolder(ListenerRegistry registry) {
        this.registry = registry;
    }
}
