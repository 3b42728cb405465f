/*
 * Continues an upload once the token task finishes. When task.l() is true the token string goes
 * into the request and CrashBackend.report sends it, with an UploadCallback holding this object;
 * otherwise task.h() is passed to completionSource.
 */
package crash.upload;

import android.content.Context;

import com.huawei.agconnect.common.api.Logger;

import java.io.File;

import nc.f_2;
import nc.g_2;
import nc.h_2;

class TokenCallback implements nc.c_2<ub.c_2> {
    final CrashRequest request;
    final Context context;
    final File file;
    /**
     * Read by UploadCallback through its tokenCallback field.
     */
    final g_2 completionSource;

    TokenCallback(CrashUploader uploader, CrashRequest request, Context context, File file, g_2 completionSource) {
        this.request = request;
        this.context = context;
        this.file = file;
        this.completionSource = completionSource;
    }

    @Override
    public void onComplete(f_2<ub.c_2> task) {
        Logger.i("UploadFile", "getClientToken finished");
        if (task.l()) {
            Logger.d("UploadFile", "getClientToken success");
            ub.c_2 token = task.i();
            request.setToken(token.getTokenString());
            CrashBackend.getInstance().report(context, request).a(h_2.b(), new UploadCallback(this));
            return;
        }
        completionSource.c(task.h());
    }
}
