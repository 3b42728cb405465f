/*
 * Receives a field's new text together with that field's index.
 */
package codeinput;

public interface InputCallback {
    void onTextChanged(String text, int index);
}
