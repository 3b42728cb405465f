/*
 * Joins the indexed Buffer2 queue contract with Releasable and adds no members of its own.
 */
package callbacks2;

import lifetime.Releasable;

public interface ExtendedBuffer<T> extends Buffer2<T>, Releasable {
}
