package app.core;

import org.json.JSONObject;

/**
 * Told by the API manager when the server rejects the current session: the token is no longer
 * valid, or the user is banned (then with the ban payload).
 */
public interface SessionInvalidationListener {

    void onInvalidated(String method);

    void onInvalidatedWithBan(String method, JSONObject json);
}
