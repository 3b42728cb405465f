package app.auth2;

import com.vk.auth.api.models.AuthResult;
import com.vk.auth.main.SignUpData;

import u00.m_2;

public interface SignUpHandler {
   SignUpHandler.Companion companion = SignUpHandler.Companion.$$INSTANCE;

   void performSignUp(String sid, SignUpData signUpData, m_2<AuthResult> signUpObservable);

   void onAuthResult(m_2<AuthResult> authObservable);

   public static final class Companion {
      static final Companion $$INSTANCE = new Companion();
      /**
       * A default handler that leaves both observables untouched, so nothing subscribes to them.
       */
      private static final SignUpHandler EMPTY = new SignUpHandler() {
         @Override
         public void performSignUp(String sid, SignUpData signUpData, m_2<AuthResult> signUpObservable) {
            d20.h_2.f(sid, "sid");
            d20.h_2.f(signUpData, "signUpData");
            d20.h_2.f(signUpObservable, "signUpObservable");
         }

         @Override
         public void onAuthResult(m_2<AuthResult> authObservable) {
            d20.h_2.f(authObservable, "authObservable");
         }
      };

      static {
         // A handler that subscribes with no-op consumers; the instance is not kept.
         new SignUpHandler() {
            @Override
            public void performSignUp(String sid, SignUpData signUpData, m_2<AuthResult> signUpObservable) {
               d20.h_2.f(sid, "sid");
               d20.h_2.f(signUpData, "signUpData");
               d20.h_2.f(signUpObservable, "signUpObservable");
               signUpObservable.j0(y00.a_2.c(), y00.a_2.c());
            }

            @Override
            public void onAuthResult(m_2<AuthResult> authObservable) {
               d20.h_2.f(authObservable, "authObservable");
               authObservable.j0(y00.a_2.c(), y00.a_2.c());
            }
         };
      }

      private Companion() {
      }

      /**
       * Always returns the untouching handler, never the subscribing one built in the static
       * block.
       */
      public final SignUpHandler getEmpty() {
         return EMPTY;
      }
   }
}
