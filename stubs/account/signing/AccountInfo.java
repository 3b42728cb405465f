// Stand-in for the maker's sign-in SDK (the signed-in account it loads): no account is ever loaded, so it carries nothing.
package account.signing;

public final class AccountInfo {
}
