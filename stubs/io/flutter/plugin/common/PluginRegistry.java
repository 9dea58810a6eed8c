// Stand-in for Flutter's plugin registry, which no registry serves here: only the listener type
// that the embedding hands activity results to.
package io.flutter.plugin.common;

import android.content.Intent;

public interface PluginRegistry {
    interface ActivityResultListener {
        boolean onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
