package app.webapp;

public final class ScopeItem {

    /**
     * Not final, and it feeds equals and hashCode. Changing it while an item sits in a hashed
     * collection would leave the item misplaced.
     */
    private String description;

    private final String scope;

    public ScopeItem(String scope, String description) {
        d20.h_2.f(scope, "scope");
        d20.h_2.f(description, "description");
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
        if (!d20.h_2.b(this.scope, scopeItem.scope)) {
            return false;
        }
        if (!d20.h_2.b(this.description, scopeItem.description)) {
            return false;
        }
        return true;
    }

    /**
     * Both fields are dereferenced directly. The hash is scope hash * 31 + description hash.
     */
    @Override
    public int hashCode() {
        return (this.scope.hashCode() * 31) + this.description.hashCode();
    }

    @Override
    public String toString() {
        return "ScopeItem(scope=" + this.scope + ", description=" + this.description + ")";
    }
}
