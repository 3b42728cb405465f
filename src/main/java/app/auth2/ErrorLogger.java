/*
 * Stateless shared callback that passes every throwable it receives to Logger2 for error logging;
 * INSTANCE is its single instance, and a null argument is rejected.
 */
package app.auth2;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import app.logging.Logger2;

final class ErrorLogger extends Lambda implements Function1 {
   public static final ErrorLogger INSTANCE = new ErrorLogger();

   ErrorLogger() {
      super(1);
   }

   @Override
   public final Object invoke(Object obj) {
      Throwable throwable = (Throwable)obj;
      Intrinsics.checkNotNullParameter(throwable, "throwable");
      Logger2.INSTANCE.logError(throwable);
      return Unit.INSTANCE;
   }
}
