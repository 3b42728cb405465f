package app.pin2;

public interface PinKeyListener {

    /**
     * When true, the controller clears every digit instead of the last one.
     */
    void onDelete(boolean delete);

    void onDigit(String key);
}
