// Stand-in for the maker's sign-in SDK (holder of the silent-account provider): gives back the provider it wraps.
package rq;

public final class ProviderWrapper implements ProviderHolder {

    private final TokenProvider provider;

    public ProviderWrapper(TokenProvider provider) {
        this.provider = provider;
    }

    @Override
    public TokenProvider getProvider() {
        return provider;
    }
}
