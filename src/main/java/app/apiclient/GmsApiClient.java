/*
 * Abstract base for API clients that hands BaseApiClient the context plus a one-element a_2 array
 * holding GmsAuthApis.API, built before the superclass constructor runs.
 */
package app.apiclient;

import android.content.Context;

import gmsauth.GmsAuthApis;

import kotlin.jvm.internal.Intrinsics;

public abstract class GmsApiClient<T> extends BaseApiClient<T> {
  protected GmsApiClient(Context ctx) {
    super(ctx, buildApis(ctx));
  }

  /**
   * Static because it is evaluated inside the super(...) call, where instance members cannot be
   * used; a null ctx fails here, before BaseApiClient sees it.
   */
  private static final com.google.android.gms.common.api.a_2[] buildApis(Context ctx) {
    Intrinsics.checkNotNullParameter(ctx, "ctx");
    com.google.android.gms.common.api.a_2<com.google.android.gms.common.api.a_2.d_2.c_2> api = GmsAuthApis.API;
    Intrinsics.checkNotNullExpressionValue(api, "API");
    return new com.google.android.gms.common.api.a_2[]{api};
  }
}
