// Stand-in for the maker's sign-in SDK (why the restore-access screen is opened): only ForgotPassword(login, sid) is written yet (callers also want getUri(host), getData()).
package app.auth2;

public class RestoreReason {

    /** The user forgot the password of this login, in this sign-in session. */
    public static final class ForgotPassword extends RestoreReason {
        private final String login;
        private final String sid;

        public ForgotPassword(String login, String sid) {
            this.login = login;
            this.sid = sid;
        }
    }
}
