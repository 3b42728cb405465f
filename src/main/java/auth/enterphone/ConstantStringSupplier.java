package auth.enterphone;

import c20.a_2;
import d20.j_2;

final class ConstantStringSupplier extends j_2 implements a_2 {
    final String $value;

    ConstantStringSupplier(String value) {
        super(0);
        this.$value = value;
    }

    /**
     * Returns the string given at construction on every call.
     */
    @Override
    public Object y() {
        return $value;
    }
}
