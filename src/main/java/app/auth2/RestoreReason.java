// Stand-in for the maker's sign-in SDK (why the restore-access screen is opened): no member is written yet (callers want getUri(host), getData(), ForgotPassword(login, sid)).
package app.auth2;

public class RestoreReason {
}
