/*
 * Defines two hooks that receive auth result observables: one for sign-up, with its sid and data,
 * and one for a plain auth result. Companion exposes a shared empty handler that only null-checks
 * its arguments and never subscribes to the observables it is given.
 */
package app.auth2;

import io.reactivex.rxjava3.core.Observable;
import kotlin.jvm.internal.Intrinsics;
import com.vk.auth.api.models.AuthResult;
import com.vk.auth.main.SignUpData;


public interface SignUpHandler {
   SignUpHandler.Companion companion = SignUpHandler.Companion.$$INSTANCE;

   void performSignUp(String sid, SignUpData signUpData, Observable<AuthResult> signUpObservable);

   void onAuthResult(Observable<AuthResult> authObservable);

   public static final class Companion {
      static final Companion $$INSTANCE = new Companion();
      /**
       * Because nothing subscribes here, the empty handler starts no work on a cold observable,
       * and any results or errors those observables emit go unobserved.
       */
      private static final SignUpHandler EMPTY = new SignUpHandler() {
         @Override
         public void performSignUp(String sid, SignUpData signUpData, Observable<AuthResult> signUpObservable) {
            Intrinsics.checkNotNullParameter(sid, "sid");
            Intrinsics.checkNotNullParameter(signUpData, "signUpData");
            Intrinsics.checkNotNullParameter(signUpObservable, "signUpObservable");
         }

         @Override
         public void onAuthResult(Observable<AuthResult> authObservable) {
            Intrinsics.checkNotNullParameter(authObservable, "authObservable");
         }
      };

      static {
         // A handler that subscribes with no-op consumers; the instance is not kept.
         new SignUpHandler() {
            @Override
            public void performSignUp(String sid, SignUpData signUpData, Observable<AuthResult> signUpObservable) {
               Intrinsics.checkNotNullParameter(sid, "sid");
               Intrinsics.checkNotNullParameter(signUpData, "signUpData");
               Intrinsics.checkNotNullParameter(signUpObservable, "signUpObservable");
               // Both arguments come from the same factory call.
               signUpObservable.j0(y00.a_2.c(), y00.a_2.c());
            }

            @Override
            public void onAuthResult(Observable<AuthResult> authObservable) {
               Intrinsics.checkNotNullParameter(authObservable, "authObservable");
               authObservable.j0(y00.a_2.c(), y00.a_2.c());
            }
         };
      }

      private Companion() {
      }

      /**
       * Returns EMPTY, not the instance built in the static block.
       */
      public final SignUpHandler getEmpty() {
         return EMPTY;
      }
   }
}
