/*
 * Yields one Object from getValue; Describable only redeclares toString.
 */
package callbacks;

public interface ValueSupplier {

    interface Describable {
        @Override
        String toString();
    }

    Object getValue();
}
