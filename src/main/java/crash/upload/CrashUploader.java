/*
 * Uploads stored crash reports. scheduleUpload posts at most one UploadTask to a dedicated handler
 * thread. That task turns each Java crash file, each native crash file and each cached file into a
 * CrashRequest and calls upload for it, trimming old files between the native and cached passes.
 * upload only starts a token fetch; TokenCallback and UploadCallback carry the request on to
 * CrashBackend and delete the file after a successful send, passing the outcome to the
 * completionSource that upload returned. A file whose send fails is not deleted by these
 * callbacks.
 */
package crash.upload;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import b70.q_2;

import com.huawei.agconnect.common.api.Logger;
import com.huawei.agconnect.crash.internal.AGConnectNativeCrash;
import com.huawei.agconnect.crash.internal.AGConnectNativeInfo;
import com.huawei.agconnect.crash.internal.bean.Event;
import com.huawei.agconnect.crash.internal.bean.EventBody;
import com.huawei.agconnect.crash.internal.bean.LogInfo;
import com.huawei.agconnect.crash.internal.bean.StackInfo;
import com.huawei.agconnect.crash.internal.bean.StatusInfo;
import com.huawei.agconnect.crash.internal.e_2;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import nb.d_2;

import nc.f_2;
import nc.g_2;
import nc.h_2;

public class CrashUploader {
    private static final CrashUploader INSTANCE = new CrashUploader();
    /**
     * Non-null only until the first scheduleUpload; the handler thread started in the constructor
     * keeps running after the field is cleared.
     */
    private Handler handler;

    private CrashUploader() {
        HandlerThread handlerThread = new HandlerThread("upload-crash-thread");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    public static CrashUploader getInstance() {
        return INSTANCE;
    }

    public f_2<Void> upload(Context context, CrashRequest crashRequest, File file) {
        Logger.i("UploadFile", "uploadTask start");
        final ub.b_2 tokenProvider = d_2.d().f(ub.b_2.class);

        g_2<Void> completionSource = new g_2<>();
        // Returns before the token arrives; TokenCallback receives completionSource and is the one
        // that passes on the outcome.
        tokenProvider.getTokens().a(h_2.b(), new TokenCallback(this, crashRequest, context, file, completionSource));
        return completionSource.b();
    }

    // Runs the upload once, five seconds after the first call.
    public void scheduleUpload(Context context) {
        if (this.handler != null) {
            this.handler.postDelayed(new UploadTask(context), 5000L);
            // Clearing the field is what turns every later call into a no-op.
            this.handler = null;
        }
    }

    private static final class UploadTask implements Runnable {
        private final Context context;

        UploadTask(Context context) {
            this.context = context;
        }

        private interface SourceReader<T> {
            String read(T source) throws IOException;
        }

        /**
         * The source is closed after read in both the normal and the throwing case; an IOException
         * from read or close reaches the caller, which then skips that file.
         */
        private static <T extends Closeable> String readAndClose(T source, SourceReader<T> reader)
                throws IOException {
            try {
                return reader.read(source);
            } finally {
                source.close();
            }
        }

        private void uploadCachedFiles() {
            Iterator it = zb.b_2.a().e().iterator();
            while (it.hasNext()) {
                File file = (File) it.next();
                try {
                    String p1 = readAndClose(q_2.d(q_2.k(file)), s -> s.p1());
                    // A null read or an unparsable body skips the file but leaves it on disk,
                    // unlike an unparsable native file below.
                    if (p1 != null) {
                        EventBody creatByJson = EventBody.creatByJson(p1);
                        if (creatByJson != null) {
                            CrashRequest crashRequest = new CrashRequest(context);
                            crashRequest.fillFromEventBody(creatByJson);
                            // Passing the file lets UploadCallback delete it only after a
                            // successful send.
                            CrashUploader.getInstance().upload(this.context, crashRequest, file);
                        }
                    }
                } catch (IOException e) {
                    // unreadable file, skip it
                }
            }
        }

        // Keeps only the last ten crash files of each kind.
        private void cleanupOldFiles(Context context) {
            List<File> oldCrashFiles = e_2.a.b(context, true);
            // Example: 13 files delete indices 0, 1 and 2 and keep 3 to 12; with 10 or fewer, size
            // - 10 is not positive and nothing is deleted. Which files survive depends on the
            // order the list comes back in.
            for (int i = 0; i < oldCrashFiles.size() - 10; i++) {
                if (!oldCrashFiles.get(i).delete()) {
                    Logger.e("UploadFile", "delete file failed");
                }
            }
            List<File> loadFile = new AGConnectNativeCrash(context).loadFile(context, false);
            for (int i2 = 0; i2 < loadFile.size() - 10; i2++) {
                if (!loadFile.get(i2).delete()) {
                    Logger.e("UploadFile", "delete native file failed");
                }
            }
        }

        @Override
        public void run() {
            // Only the sends are started in this pass: each upload call returns before its send
            // finishes, so cleanup and the cached-file pass below can run while sends are still
            // pending.
            List<File> loadCrashFiles = e_2.a.b(this.context, false);
            Logger.i("UploadFile", "upload crash files, size:" + loadCrashFiles.size());
            for (File file : loadCrashFiles) {
                try {
                    String p1 = readAndClose(q_2.d(q_2.k(file)), s -> s.p1());
                    if (p1 != null) {
                        EventBody creatByJson = EventBody.creatByJson(p1);
                        if (creatByJson != null) {
                            CrashRequest crashRequest = new CrashRequest(this.context);
                            crashRequest.fillFromEventBody(creatByJson);
                            CrashUploader.getInstance().upload(this.context, crashRequest, file);
                        }
                    }
                } catch (IOException e) {
                    // unreadable file, skip it
                }
            }

            AGConnectNativeCrash aGConnectNativeCrash = new AGConnectNativeCrash(context);
            List<File> loadFile = aGConnectNativeCrash.loadFile(this.context, false);
            for (File file2 : loadFile) {
                try {
                    String p12 = readAndClose(q_2.d(q_2.k(file2)), s -> s.p1());
                    if (p12 != null) {
                        AGConnectNativeInfo creatByJson2 = AGConnectNativeInfo.creatByJson(p12);
                        // A native file that reads but does not parse is deleted at once, while a
                        // null entry is skipped.
                        if (creatByJson2 == null) {
                            if (!(file2 == null || file2.delete())) {
                                Logger.e("UploadFile", "creat json failed and delete file failed");
                            }
                        } else {
                            String summary = creatByJson2.getSummary();
                            long eventtime = creatByJson2.getEventtime();
                            List<LogInfo> logInfos = creatByJson2.getLogInfos();
                            List<StatusInfo> statusInfos = creatByJson2.getStatusInfos();
                            String userId = creatByJson2.getUserId();
                            // Each native file gets its own EventBody: its request is sent later,
                            // after the next files have been read.
                            AGConnectNativeCrash nativeCrash = new AGConnectNativeCrash(this.context);
                            // Event fields not set below keep whatever collectInfo filled in;
                            // summary, time, logs, status, user id and stack come from the stored
                            // file.
                            nativeCrash.collectInfo();
                            EventBody eventBody = nativeCrash.getEventBody();
                            Event event = eventBody.getEvent();
                            event.setSummary(summary);
                            event.setEventtime(eventtime);
                            event.setLogInfos(logInfos);
                            event.setStatusInfos(statusInfos);
                            event.setUserId(userId);
                            // The stack list holds a single StackInfo whose message repeats the
                            // summary.
                            event.setType("NDK");
                            StackInfo stackInfo = new StackInfo();
                            stackInfo.setMessage(summary);
                            stackInfo.setStack(creatByJson2.getStack());
                            ArrayList arrayList = new ArrayList();
                            arrayList.add(stackInfo);
                            event.setStack(arrayList);
                            CrashRequest crashRequest2 = new CrashRequest(this.context);
                            crashRequest2.fillFromEventBody(eventBody);
                            CrashUploader.getInstance().upload(this.context, crashRequest2, file2);
                        }
                    }
                } catch (IOException e2) {
                    // unreadable file, skip it
                }
            }
            // Cleanup runs after both upload passes have started and before the cached files are
            // sent.
            cleanupOldFiles(this.context);
            uploadCachedFiles();
        }
    }
}
