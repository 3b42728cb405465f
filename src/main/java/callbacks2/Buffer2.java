/*
 * Adds an int-to-int index lookup to the Queue2 poll and offer contract.
 */
package callbacks2;

public interface Buffer2<T> extends Queue2<T> {
    int getIndex(int i);
}
