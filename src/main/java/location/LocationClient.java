/*
 * Bundles a location service with the feature names it supports and a public map of listener
 * holders by key, which callers add to and remove from directly.
 */
package location;

import com.google.android.gms.common.api.internal.ListenerHolder;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LocationClient {
    public final Map<ListenerHolder.ListenerKey<?>, LocationListenerHolder> listeners = new HashMap<>();
    private final LocationService service;
    private final List<String> features;

    public LocationClient(LocationService service, String... features) {
        this.service = service;
        // With no features the list is empty, so hasFeature always returns false.
        this.features = Arrays.asList(features);
    }

    public boolean hasFeature(String feature) {
        return features.contains(feature);
    }

    public LocationService getService() {
        return service;
    }
}
