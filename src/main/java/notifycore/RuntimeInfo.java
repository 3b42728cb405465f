package notifycore;

import android.os.Process;
import android.os.SystemClock;

/**
 * The process the library runs in, taken when its state is created.
 */
public final class RuntimeInfo {
    public final int processId;
    public final long startTime;

    private RuntimeInfo(int processId, long startTime) {
        this.processId = processId;
        this.startTime = startTime;
    }

    public static RuntimeInfo create() {
        return new RuntimeInfo(Process.myPid(), SystemClock.elapsedRealtime());
    }
}
