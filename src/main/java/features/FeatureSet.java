/*
 * Feature names that LocationClient.hasFeature matches as exact strings.
 */
package features;

public final class FeatureSet {
    public static final String LOCATION_CALLBACK = "location_updates_with_callback";
}
