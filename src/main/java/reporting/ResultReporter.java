package reporting;

import java.io.Serializable;

/**
 * Told the outcome of a profile install; the installer also runs it as a plain Runnable.
 */
public interface ResultReporter extends Runnable {
    void report(int resultCode, Serializable obj);
}
