package app.listener;

/**
 * Gets the item confirmed in a single-choice dialog, with the extra value the dialog was opened
 * with.
 */
public interface ChoiceListener {
    void onChoice(String item, String extra);
}
