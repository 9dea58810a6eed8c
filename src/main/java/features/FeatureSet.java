package features;

public final class FeatureSet {
    // Offered by a location service that takes removals with a result callback.
    public static final String LOCATION_CALLBACK = "location_updates_with_callback";
}
