package app.superapp.api;

/** Opens the maker's pay form for a mini app's action. */
public interface AppActionHandler {

    void showShareSheet(String appId, String action, String params);
}
