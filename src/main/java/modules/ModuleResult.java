/*
 * Mutable holder of both versions and the selection, each 0 until set.
 */
package modules;

public final class ModuleResult {
    public int localVersion;
    public int remoteVersion;
    public int selection;
}
