/*
 * An exception carrying a string code, such as INTERNAL_ERROR, beside its message.
 */
package errors;

public final class AnalyticsException extends Exception {
    public final String code;

    public AnalyticsException(String code, String message) {
        super(message);
        this.code = code;
    }
}
