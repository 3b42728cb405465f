// Stand-in for the maker's sign-in SDK (holder of the silent-account provider).
package rq;

public interface ProviderHolder {

    TokenProvider getProvider();
}
