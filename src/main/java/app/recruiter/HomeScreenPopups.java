/*
 * Fills the PopUpManager queue with the home screen's recruiter popups once an init request
 * returns, then calls showNext. showPopUp runs the notification-settings request on the host
 * activity, and its response, or one passed in through dispatchInitResponse, reaches
 * onInitResponse. If launchIfEligible returns true for the refilling-profile context, nothing is
 * queued. Otherwise, a response carrying a recruiter queues the email popup and then the
 * face-check popup, followed by the call-detector popup when its feature flag is on. The three
 * popup actions are built once in the constructor and reused each time the queue is filled.
 */
package app.recruiter;

import app.candidate.ui.PopUp;
import app.candidate.ui.PopUpManager;
import app.dialog.VacancyDialogs;
import app.dialogs.EmailDialog;
import app.flags.FeatureFlag;
import app.flags.FeatureFlags;
import app.remote.cache.Repositories;

import com.bellalor.core.data.local.RecruiterSettings;
import com.bellalor.core.data.local.VacancyActionContext;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.MyCandidateOrRecruiterResponse;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.util.Logger2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HomeScreenPopups extends PopUpManager {

    public HomeScreenPopups(BaseActivity baseActivity) {
        super(baseActivity);
        // Each action is a Kotlin Function0 wrapped in a PopUp.Recruiter entry, and invoke returns
        // Unit.INSTANCE because the function type's result is Unit.
        emailPopupAction = new Function0<Unit>() {
            public final void showEmailPopup() {
                Logger2.debug("POPUP", "PopUp email started");
                EmailDialog.showRecruiterPopup(baseActivity, HomeScreenPopups.this);
            }

            @Override
            public Unit invoke() {
                showEmailPopup();
                return Unit.INSTANCE;
            }
        };
        faceCheckPopupAction = new Function0<Unit>() {
            public final void showFaceCheckPopup() {
                Logger2.debug("POPUP", "PopUp ur face started");
                VacancyDialogs.showAutoIdentifierPopup(baseActivity, HomeScreenPopups.this);
            }

            @Override
            public Unit invoke() {
                showFaceCheckPopup();
                return Unit.INSTANCE;
            }
        };
        detectorPopupAction = new Function0<Unit>() {
            // Shown only once, and only while the call detector is off
            public final void showCallDetectorPopup() {
                // If the detector is already enabled, or this popup was shown before, nothing is
                // displayed and the queue is paused instead.
                if (RecruiterSettings.Companion.getInstance().isRecruiterCallDetectorEnabled() || RecruiterSettings.Companion.getInstance().isCallDetectorPopupShown()) {
                    HomeScreenPopups.this.pauseQueue();
                } else {
                    VacancyDialogs.showHowToEnableDialog(baseActivity, HomeScreenPopups.this);
                    // Recorded right after the dialog is shown, so every later call takes the
                    // pause branch above.
                    RecruiterSettings.Companion.getInstance().setCallDetectorPopupShown(true);
                }
            }

            @Override
            public Unit invoke() {
                showCallDetectorPopup();
                return Unit.INSTANCE;
            }
        };
    }

    private void onInitResponse(RequestRunner.Response2 response2) {
        Logger2.debug("POPUP", "Init response: " + response2);
        // A true result means the refilling-profile flow was launched, so the method returns
        // before queueing any popups or calling showNext.
        if (launchIfEligible(getHostActivity(), VacancyActionContext.REFILLING_PROFILE, null, null)) {
            Logger2.debug("POPUP", "showRegistrationScreen");
            return;
        }
        // The body is cast to MyCandidateOrRecruiterResponse; without a recruiter nothing is
        // queued here, but showNext still runs on whatever the queue already holds.
        if (((MyCandidateOrRecruiterResponse) response2.body).recruiter != null) {
            getPopUpQueue().add(new PopUp.Recruiter(emailPopupAction));
            getPopUpQueue().add(new PopUp.Recruiter(faceCheckPopupAction));
            // The call-detector popup is only queued while CALL_DETECTOR_FLAG is enabled, and it
            // is added last, after the email and face-check entries.
            if (FeatureFlags.Companion.isEnabled(FeatureFlag.CALL_DETECTOR_FLAG)) {
                getPopUpQueue().add(new PopUp.Recruiter(detectorPopupAction));
            }
        }
        Logger2.debug("POPUP", "Added popups: " + getPopUpQueue());
        showNext();
    }

    private final Function0<Unit> emailPopupAction;
    private final Function0<Unit> faceCheckPopupAction;
    private final Function0<Unit> detectorPopupAction;

    @Override
    public void showPopUp() {
        // The notification-settings request runs through the host activity, and its response is
        // handed to onInitResponse.
        getHostActivity().executeRequest(null, response2 -> onInitResponse(response2), Repositories.getInstance().notificationSettings, false, true, null, false, false, null);
    }

    /**
     * Static entry point for ProcessCallback.
     */
    public static void dispatchInitResponse(HomeScreenPopups presenter, RequestRunner.Response2 response) {
        // Lets code outside this class feed a response into the same path that the request started
        // by showPopUp uses.
        presenter.onInitResponse(response);
    }
}
