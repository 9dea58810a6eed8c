/*
 * A Runnable that also takes a result code with an optional serializable payload.
 */
package reporting;

import java.io.Serializable;

public interface ResultReporter extends Runnable {
    void report(int resultCode, Serializable obj);
}
