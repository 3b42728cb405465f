/*
 * Callback contract that receives one piece of text as a String.
 */
package app.logging2;

public interface TextResultListener {
    void onText(String text);
}
