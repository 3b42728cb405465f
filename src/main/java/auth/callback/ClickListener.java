package auth.callback;

/**
 * Callback run when a dialog button is clicked; which tells the button.
 */
public interface ClickListener {
    void onClick(int which);
}
