package app.analytics;

/**
 * Hears the result code of the request that a handler started.
 */
public interface ResultListener {
    void onResult(int resultCode);
}
