/*
 * Pairs a scope string with its description, both required non-null, and compares, hashes and
 * prints them as a value.
 */
package app.webapp;

public final class ScopeItem {

    /**
     * Unlike scope this field is not final, but no code here reassigns it, so it keeps the value
     * passed to the constructor.
     */
    private String description;

    private final String scope;

    public ScopeItem(String scope, String description) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "scope");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(description, "description");
        this.scope = scope;
        this.description = description;
    }

    public final String description() {
        return this.description;
    }

    public final String scope() {
        return this.scope;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScopeItem)) {
            return false;
        }
        ScopeItem scopeItem = (ScopeItem) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.scope, scopeItem.scope)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.description, scopeItem.description)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The scope hash times 31 plus the description hash; swapping the two strings generally
        // changes the hash, which matches equals, since equals compares scope with scope and
        // description with description.
        return (this.scope.hashCode() * 31) + this.description.hashCode();
    }

    @Override
    public String toString() {
        return "ScopeItem(scope=" + this.scope + ", description=" + this.description + ")";
    }
}
