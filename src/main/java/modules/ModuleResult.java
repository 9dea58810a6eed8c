package modules;

public final class ModuleResult {
    public int localVersion;
    public int remoteVersion;
    // 0 for none, -1 for the local module, 1 for the remote one.
    public int selection;
}
