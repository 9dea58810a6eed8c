package options;

import android.os.Bundle;

public final class ResultOptions {
    // Handed on to the activity start; may be null.
    public final Bundle activityOptions;

    public ResultOptions(Bundle activityOptions) {
        this.activityOptions = activityOptions;
    }
}
