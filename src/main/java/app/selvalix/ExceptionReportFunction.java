/*
 * Wraps Logger2's error logging as a one-argument Kotlin function reference: invoke casts its
 * argument to Throwable, passes it to the receiver's logError and returns Unit.
 */
package app.selvalix;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.logging.Logger2;




final class ExceptionReportFunction extends FunctionReferenceImpl implements Function1 {
   @Override
   public Object invoke(Object value) {
      Throwable error = (Throwable)value;
      ((Logger2)this.receiver).logError(error);
      return Unit.INSTANCE;
   }

   ExceptionReportFunction(Object receiver) {
      super(1, receiver, Logger2.class, "e", "e(Ljava/lang/Throwable;)V", 0);
   }
}
