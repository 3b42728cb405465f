package chatfeed;

import state.UiState;

/**
 * A message the user sent in the chat bot feed: its text and when it was sent. Shown as a plain
 * text bubble (no flag set).
 */
public class PlainTextState extends UiState {
    private String text;
    private long timestamp;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public boolean isError() {
        return false;
    }

    @Override
    public boolean isLoaded() {
        return false;
    }
}
