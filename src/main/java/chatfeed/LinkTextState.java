package chatfeed;

import state.UiState;

/**
 * A message of the chat bot: its text, which may hold links, and when it arrived. The feed
 * adapter tells it by the error flag.
 */
public class LinkTextState extends UiState {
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
        return true;
    }

    @Override
    public boolean isLoaded() {
        return false;
    }
}
