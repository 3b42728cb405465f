// Stand-in for the maker's sign-in SDK (the silent-account provider's module hook): the stand-in builds no provider module.
package rq;

public interface TokenProvider {

    default void setModuleBuilder(ProviderModule.Builder builder) {
    }
}
