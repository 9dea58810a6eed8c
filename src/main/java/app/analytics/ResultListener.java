/*
 * Hears the result code once a handler claims the result of its request.
 */
package app.analytics;

public interface ResultListener {
    void onResult(int resultCode);
}
