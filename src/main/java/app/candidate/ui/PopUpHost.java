package app.candidate.ui;

/**
 * Runs a queue of pop-ups. A pop-up that has finished or was closed tells its host, which moves
 * on; setWaiting holds the queue while a pop-up's own flow is still running.
 */
public interface PopUpHost {
    void onClosed();

    void onFinished();

    void setWaiting();
}
