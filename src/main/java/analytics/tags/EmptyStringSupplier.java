/*
 * A stateless Kotlin zero-argument function whose invoke returns an empty string; the single
 * shared INSTANCE serves as a lazy initializer.
 */
package analytics.tags;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class EmptyStringSupplier extends Lambda implements Function0 {
    public static final EmptyStringSupplier INSTANCE = new EmptyStringSupplier();

    EmptyStringSupplier() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "";
    }
}
