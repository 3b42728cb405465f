package app.auth.api;

import api.ApiRequest;
import app.auth5.AuthParams;
import d20.h_2;
import s10.k_2;

import java.util.Iterator;

public abstract class BaseAuthRequest<T> extends ApiRequest<T> {
   public BaseAuthRequest(String methodName) {
      h_2.f(methodName, "methodName");
      super(methodName);

      // every auth request carries the shared auth parameters
      k_2<String, String> pair;
      for(Iterator<k_2<String, String>> iterator = (new AuthParams()).getParams().iterator(); iterator.hasNext(); this.param(pair.j(), pair.k())) {
         pair = iterator.next();
      }

      // Defaults for every auth call. A subclass may override them after super(), as LogoutRequest
      // does.
      this.setAllowNoAuth(true);
      this.setAnonymous();
      this.setInternal(true);
   }
}
