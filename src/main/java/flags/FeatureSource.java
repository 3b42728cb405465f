package flags;

import java.util.List;

/**
 * A set of dynamic feature toggles, named by their keys.
 */
public interface FeatureSource {

    /** The keys of the toggles this source knows. */
    List<String> keys();
}
