package app.errors;

/**
 * Source of a Throwable cause.
 */
public interface CauseProvider {

    /**
     * Returns the Throwable that this provider reports as its cause.
     */
    Throwable getCause();
}
