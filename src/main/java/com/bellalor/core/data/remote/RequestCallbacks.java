/*
 * Supplies the fallback behaviour for the ResponseListener hooks: the progress and error hooks do
 * nothing, and shouldIgnore always returns false.
 */
package com.bellalor.core.data.remote;

import retrofit2.Call;

public final class RequestCallbacks {

    public static void showProgressDefault(RequestRunner.ResponseListener self, Object type, boolean def) {
    }

    public static void hideProgressDefault(RequestRunner.ResponseListener self, Object type, boolean def) {
    }

    public static void onError(RequestRunner.ResponseListener self, RequestRunner.ErrorResult error, Call call) {
    }

    public static boolean shouldIgnore(RequestRunner.ResponseListener self) {
        return false;
    }
}
