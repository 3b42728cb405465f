// Stand-in for the maker's sign-in SDK (its default toggle source): the maker's API is not reached, so a fetch fails as if offline.
package app.featuremanager;

import java.io.IOException;

import io.reactivex.rxjava3.core.Observable;
import options.ExecutionOptions;
import storage2.FeatureToggles;

public final class DefaultFeatureProvider implements FeatureToggles.ToggleSource {

    public DefaultFeatureProvider(ExecutionOptions options) {
    }

    @Override
    public Observable<FeatureToggles.SupportedToggles> fetchToggles(FeatureToggles.SupportedToggles supportedToggles) {
        return Observable.error(new IOException("offline"));
    }
}
