package app.selvalix;

import app.logging.Logger2;

import c20.l_2;

import d20.g_2;

import s10.s_2;

/**
 * Function object that forwards each reported Throwable to the wrapped Logger2's logError.
 */
final class ExceptionReportFunction extends g_2 implements l_2 {
   @Override
   public Object a(Object value) {
      Throwable error = (Throwable)value;
      ((Logger2)this.b).logError(error);
      return s_2.a;
   }

   ExceptionReportFunction(Object receiver) {
      super(1, receiver, Logger2.class, "e", "e(Ljava/lang/Throwable;)V", 0);
   }
}
