/*
 * Carries the activity options bundle, which may be null, for each launch.
 */
package options;

import android.os.Bundle;

public final class ResultOptions {
    public final Bundle activityOptions;

    public ResultOptions(Bundle activityOptions) {
        this.activityOptions = activityOptions;
    }
}
