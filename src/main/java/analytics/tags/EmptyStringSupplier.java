package analytics.tags;

import c20.a_2;

import d20.j_2;

final class EmptyStringSupplier extends j_2 implements a_2 {
    public static final EmptyStringSupplier INSTANCE = new EmptyStringSupplier();

    EmptyStringSupplier() {
        super(0);
    }

    @Override // c20.a_2
    public final Object y() {
        // Every call returns the same empty string.
        return "";
    }
}
