// Stand-in for the maker's sign-in SDK (why the support screen is opened): only the default reason is written yet, which is no contact-support one (callers also want getUri(host)).
package app.auth2;

public class SupportReason {

    /** The reason a support page opens with when none is given. */
    public static SupportReason defaultReason() {
        return new SupportReason();
    }

    /** Whether the user asked to contact support (which goes to the app-wide support route). */
    public boolean isContactSupport() {
        return false;
    }
}
