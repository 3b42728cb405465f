/*
 * Key events a PIN keypad sends: delete one digit or all of them, or enter one.
 */
package app.pin2;

public interface PinKeyListener {

    void onDelete(boolean deleteAll);

    void onDigit(String key);
}
