package app.dialog;

import androidx.activity.result.ActivityResultLauncher;

import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.GroupPacket;
import com.bellalor.core.ui.activity.BaseActivity;

/**
 * On success, starts region payment for the step through VasDialogs. The activity, step and
 * launcher given at construction are passed on unchanged.
 */
public final class GroupStepCallback implements RequestRunner.ResponseListener {
    public final BaseActivity activity;
    public final GroupPacket.Step step;
    public final ActivityResultLauncher launcher;

    public GroupStepCallback(BaseActivity activity, GroupPacket.Step step, ActivityResultLauncher launcher) {
        this.activity = activity;
        this.step = step;
        this.launcher = launcher;
    }

    @Override
    public final void onSuccess(RequestRunner.Response2 response) {
        VasDialogs.startRegionPayment(activity, step, launcher, response);
    }
}
