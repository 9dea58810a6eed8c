/*
 * Reports a named module's versions and which one is selected, using a ModuleProvider.
 */
package modules;

import android.content.Context;

public interface ModuleInstaller {
    ModuleResult checkAvailability(Context context, String moduleName, ModuleProvider moduleProvider);
}
