/*
 * Kotlin no-argument function that returns the string it was built with on every invoke, so a
 * fixed string can go where a Function0 is expected.
 */
package auth.enterphone;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ConstantStringSupplier extends Lambda implements Function0 {
    final String $value;

    ConstantStringSupplier(String value) {
        super(0);
        this.$value = value;
    }

    @Override
    public Object invoke() {
        return $value;
    }
}
