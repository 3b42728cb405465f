/*
 * Ends an upload: when task.l() is true the crash file is deleted and null goes to
 * completionSource; otherwise the file stays on disk and task.h() goes to completionSource.
 */
package crash.upload;

import com.huawei.agconnect.common.api.Logger;

import java.io.File;

import nc.f_2;

class UploadCallback implements nc.c_2<Void> {
    final TokenCallback tokenCallback;

    UploadCallback(TokenCallback tokenCallback) {
        this.tokenCallback = tokenCallback;
    }

    @Override
    public void onComplete(f_2<Void> task) {
        Logger.i("UploadFile", "upload finished");
        if (task.l()) {
            Logger.d("UploadFile", "upload success");
            File file = this.tokenCallback.file;
            // A null file is skipped, and a failed delete is only logged; completionSource still
            // receives null.
            if (!(file == null || file.delete())) {
                Logger.e("UploadFile", "delete file failed");
            }
            this.tokenCallback.completionSource.d(null);
            return;
        }
        Logger.e("UploadFile", "upload failed");
        this.tokenCallback.completionSource.c(task.h());
    }
}
