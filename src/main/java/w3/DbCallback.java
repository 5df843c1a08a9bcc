/*
 * A callback with two outcomes: the operation finished, or it was cancelled.
 */
package w3;

public interface DbCallback {

    void onDone();

    void onCancel();
}
