/*
 * Supplies a DataObservable of items through a single getSource call.
 */
package callbacks2;

import streams.DataObservable;

public interface SourceProvider<T> {
    DataObservable<T> getSource();
}
