package chatfeed;

import state.UiState;

/**
 * The closing item of the chat bot feed: similar vacancies, with the action buttons shown only
 * when the application went through. The feed adapter tells it by the loaded flag.
 */
public class ActionState extends UiState {
    private boolean visible;

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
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
        return true;
    }
}
