/*
 * Supplies an AuthMethodStream of items through a single getList call.
 */
package callbacks2;

import streams.AuthMethodStream;

public interface ListProvider<T> {
    AuthMethodStream<T> getList();
}
