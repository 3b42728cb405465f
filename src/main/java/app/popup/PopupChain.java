/*
 * Popup manager that builds one action per popup type for its host activity and, once a
 * notification settings request succeeds, queues those actions and starts showing them. showPopUp
 * sends the request with PopupInitCallback, whose onSuccess calls showPopupsAfterInit. The actions
 * pause the queue through this chain when their work is started or done.
 */
package app.popup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.local.VacancyActionContext;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.util.Logger2;

import app.candidate.ui.PopUp;
import app.candidate.ui.PopUpManager;
import app.remote.cache.Repositories;


public final class PopupChain extends PopUpManager {

    private final Function0<Unit> applyAction;
    private final Function0<Unit> saveAction;
    private final Function0<Unit> chatBotAction;
    private final Function0<Unit> highlightAction;
    private final Function0<Unit> subscribeAction;

    public PopupChain(BaseActivity activity) {
        super(activity);

        // Each action keeps this chain so it can pause the queue; the actions are built once and
        // the same instances are queued on every showPopUp.
        applyAction = new ApplyVacancyAction(activity, this);
        saveAction = new SaveVacancyAction(activity, this);
        chatBotAction = new ChatBotVacancyAction(activity, this);
        highlightAction = new HighlightAction(activity, this);
        subscribeAction = new SubscribeAction(activity, this);

    }

    @Override
    public void showPopUp() {
        getHostActivity().executeRequest(null, new PopupInitCallback(this),
                Repositories.getInstance().notificationSettings,
                false, true, null, false, false, null);
    }

    static final void showPopupsAfterInit(PopupChain popupChain, RequestRunner.Response2 response) {
        Intrinsics.checkNotNullParameter(popupChain, "this$0");
        Logger2.debug("POPUP", "Init response: " + response);
        // When the refilling-profile flow launches, no popups are queued at all.
        boolean refillingProfile = popupChain.launchIfEligible(popupChain.getHostActivity(), VacancyActionContext.REFILLING_PROFILE, null, null);
        if (refillingProfile) {
            Logger2.debug("POPUP", "showRegistrationScreen");
        } else {
            // Added in this order: apply, save, chat bot, highlight, with subscribe last.
            popupChain.getPopUpQueue().add(new PopUp.Candidate(popupChain.applyAction));
            popupChain.getPopUpQueue().add(new PopUp.Candidate(popupChain.saveAction));
            popupChain.getPopUpQueue().add(new PopUp.Candidate(popupChain.chatBotAction));
            popupChain.getPopUpQueue().add(new PopUp.Candidate(popupChain.highlightAction));
            // Subscribe is queued only while LocalCache.pendingSubscription is set.
            if (LocalCache.pendingSubscription != null) {
                popupChain.getPopUpQueue().add(new PopUp.Candidate(popupChain.subscribeAction));
            }
            Logger2.debug("POPUP", "Added popups: " + popupChain.getPopUpQueue());
            popupChain.showNext();
        }
    }
}
