/*
 * Supplies the operation scheduler by delegating to ListCache.getSchedulerProvider(). It fails
 * with an uninitialized-property error when no provider is set, and ListCache reads it lazily.
 */
package app.cache;

import c20.a_2;

import kotlin.jvm.internal.Intrinsics;
import d20.j_2;

import u00.s_2;

final class OperationSchedulerProvider extends j_2<s_2> implements a_2<s_2> {
  public static final OperationSchedulerProvider INSTANCE = new OperationSchedulerProvider();

  OperationSchedulerProvider() {
    super(0);
  }

  @Override
  public final s_2 y() {
    a_2 provider = ListCache.getSchedulerProvider();
    if (provider == null) {
      Intrinsics.throwUninitializedPropertyAccessException("operationSchedulerProvider");
      provider = null;
    }

    return (s_2) provider.y();
  }
}
