/*
 * A stateless zero-argument function, shared through INSTANCE, that builds a new AdSlotController
 * on every invoke.
 */
package app.session;

import kotlin.jvm.internal.Lambda;

import ads2.AdSlotController;

import kotlin.jvm.functions.Function0;

final class DefaultValueFactory extends Lambda<AdSlotController> implements Function0<AdSlotController> {
    public static final DefaultValueFactory INSTANCE = new DefaultValueFactory();

    DefaultValueFactory() {
        // Arity 0 tells the Kotlin Lambda base that the function takes no arguments.
        super(0);
    }

    @Override
    public final AdSlotController invoke() {
        return new AdSlotController();
    }
}
