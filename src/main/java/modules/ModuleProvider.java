/*
 * Supplies a named module's local and remote version numbers; forceStaging goes only to the remote
 * lookup.
 */
package modules;

import android.content.Context;

// Handed in by the module loader.
public interface ModuleProvider {
    int getLocalVersion(Context context, String moduleName);

    int getRemoteVersion(Context context, String moduleName, boolean forceStaging);
}
