/*
 * Enumerates four auth types, each paired with a fixed lowercase string that getValue returns.
 */
package app.auth5;

public enum AuthType {
    AUTH_LK("auth_lk"),
    AUTH_SUB_APP("auth_subapp"),
    AUTH_WITHOUT_PASSWORD("auth_without_password"),
    AUTH_OLD("auth_old");

    /**
     * Differs from name(): AUTH_SUB_APP yields "auth_subapp", not "AUTH_SUB_APP".
     */
    private final String value;

    AuthType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
