/*
 * Builds a hash starting at 1, where each append multiplies the running value by PRIME and adds
 * the new item's hash, with int overflow wrapping.
 */
package auth.signin;

public class HashCodeBuilder {
    static int PRIME = 31;
    private int hash;

    public HashCodeBuilder() {
        this.hash = 1;
    }

    public final HashCodeBuilder appendBoolean(boolean z) {
        // Example: a new builder with appendBoolean(true) gives 1 * 31 + 1 = 32.
        this.hash = (z ? 1 : 0) + (this.hash * PRIME);
        return this;
    }

    public HashCodeBuilder append(Object obj) {
        int i;
        int i2 = this.hash * PRIME;
        if (obj == null) {
            i = 0;
        } else {
            i = obj.hashCode();
        }
        this.hash = i + i2;
        return this;
    }

    public int getHashCode() {
        return this.hash;
    }
}
