package modules;

import android.content.Context;

/**
 * Handed in by the module loader: the versions of a module on the device and in Play services.
 */
public interface ModuleProvider {
    int getLocalVersion(Context context, String moduleName);

    int getRemoteVersion(Context context, String moduleName, boolean forceStaging);
}
