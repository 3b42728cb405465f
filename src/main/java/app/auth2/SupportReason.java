// Stand-in for the maker's sign-in SDK (why the support screen is opened): no member is written yet (callers want getUri(host), defaultReason()).
package app.auth2;

public class SupportReason {
}
