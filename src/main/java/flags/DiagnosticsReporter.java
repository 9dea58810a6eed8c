/*
 * Logs one diagnostic on request, taking no arguments.
 */
package flags;

public interface DiagnosticsReporter {
    void logDiagnostic();
}
