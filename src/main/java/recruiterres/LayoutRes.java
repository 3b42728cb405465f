package recruiterres;

import com.bellalor.android.R;

/**
 * Resource ids used by this package, each pointing at the generated com.bellalor.android.R.
 */
public final class LayoutRes {
    public static final int activity_worker_active_job_applications = R.layout.activity_worker_active_job_applications;
}
