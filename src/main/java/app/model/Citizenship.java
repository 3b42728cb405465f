/*
 * Immutable value holding a nullable integer id and a nullable name, with equality and hashing
 * over both fields.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class Citizenship {
    private final Integer id;
    private final String name;

    public Citizenship(Integer id, String name) {
        this.id = id;
        this.name = name;
    }

    public final Integer getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof Citizenship)) {
            return false;
        } else {
            Citizenship other = (Citizenship)obj;
            // Intrinsics.areEqual treats two nulls as equal, so two instances with null ids and
            // equal names compare equal.
            if (!Intrinsics.areEqual(this.id, other.id)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.name, other.name);
            }
        }
    }

    @Override
    public int hashCode() {
        Integer id = this.id;
        int nameHash = 0;
        // The hash is 31 times the id hash plus the name hash, with null counting as 0; for
        // example, id 1 with a null name gives 31.
        int result = (id == null ? 0 : id.hashCode()) * 31;
        String name = this.name;
        if (name != null) {
            nameHash = name.hashCode();
        }

        return result + nameHash;
    }

    @Override
    public String toString() {
        Integer id = this.id;
        String name = this.name;
        return "Citizenship(id=" + id + ", name=" + name + ")";
    }
}
