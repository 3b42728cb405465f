/*
 * Base for auth API requests: each pair from a new AuthParams becomes a request parameter, and the
 * request is flagged allowed without auth, anonymous and internal.
 */
package app.auth.api;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import api.ApiRequest;
import app.auth5.AuthParams;

import java.util.Iterator;

public abstract class BaseAuthRequest<T> extends ApiRequest<T> {
   public BaseAuthRequest(String methodName) {
      super(methodName);
      Intrinsics.checkNotNullParameter(methodName, "methodName");

      // every auth request carries the shared auth parameters
      Pair<String, String> pair;
      // param sits in the update clause, so it runs after the body has assigned pair.
      for(Iterator<Pair<String, String>> iterator = (new AuthParams()).getParams().iterator(); iterator.hasNext(); this.param(pair.j(), pair.k())) {
         pair = iterator.next();
      }

      this.setAllowNoAuth(true);
      this.setAnonymous();
      this.setInternal(true);
   }
}
