package app.auth2;

import app.logging.Logger2;

/**
 * A single shared callback that passes any throwable it receives to the app error logger.
 */
final class ErrorLogger extends d20.j_2 implements c20.l_2 {
   public static final ErrorLogger INSTANCE = new ErrorLogger();

   ErrorLogger() {
      super(1);
   }

   @Override
   public final Object a(Object obj) {
      Throwable throwable = (Throwable)obj;
      d20.h_2.f(throwable, "throwable");
      Logger2.instance.logError(throwable);
      return s10.s_2.a;
   }
}
