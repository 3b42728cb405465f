package app.chooser;

/**
 * Four callbacks, each receiving the chosen option as a string.
 */
public interface StringCallbacks {
    void onOptionOne(String option);
    void onOptionTwo(String option);
    void onOptionThree(String option);
    void onOptionFour(String option);
}
