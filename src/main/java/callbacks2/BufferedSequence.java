/*
 * Joins the indexed Buffer2 queue contract with Disposable and adds no members of its own.
 */
package callbacks2;

import disposables.Disposable;

public interface BufferedSequence<T> extends Buffer2<T>, Disposable {
}
