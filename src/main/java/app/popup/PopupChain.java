package app.popup;

import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.local.VacancyActionContext;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.util.Logger2;

import app.candidate.ui.PopUp;
import app.candidate.ui.PopUpManager;
import app.remote.cache.Repositories;

import s10.s_2;

public final class PopupChain extends PopUpManager {

    private final c20.a_2<s_2> applyAction;
    private final c20.a_2<s_2> saveAction;
    private final c20.a_2<s_2> chatBotAction;
    private final c20.a_2<s_2> highlightAction;
    private final c20.a_2<s_2> subscribeAction;

    public PopupChain(BaseActivity activity) {
        super(activity);

        applyAction = new ApplyVacancyAction(activity, this);
        saveAction = new SaveVacancyAction(activity, this);
        chatBotAction = new ChatBotVacancyAction(activity, this);
        highlightAction = new HighlightAction(activity, this);
        subscribeAction = new SubscribeAction(activity, this);

    }

    @Override
    public void showPopUp() {
        getActivity().executeRequest(null, new PopupInitCallback(this),
                Repositories.getInstance().notificationSettings,
                false, true, null, false, false, null);
    }

    static final void showPopupsAfterInit(PopupChain popupChain, RequestRunner.Response2 response) {
        d20.h_2.f(popupChain, "this$0");
        Logger2.debug("POPUP", "Init response: " + response);
        boolean refillingProfile = popupChain.launchIfEligible(popupChain.getActivity(), VacancyActionContext.REFILLING_PROFILE, null, null);
        if (refillingProfile) {
            Logger2.debug("POPUP", "showRegistrationScreen");
        } else {
            popupChain.getPopUps().add(new PopUp.CandidatePopUp(popupChain.applyAction));
            popupChain.getPopUps().add(new PopUp.CandidatePopUp(popupChain.saveAction));
            popupChain.getPopUps().add(new PopUp.CandidatePopUp(popupChain.chatBotAction));
            popupChain.getPopUps().add(new PopUp.CandidatePopUp(popupChain.highlightAction));
            if (LocalCache.pendingSubscription != null) {
                popupChain.getPopUps().add(new PopUp.CandidatePopUp(popupChain.subscribeAction));
            }
            Logger2.debug("POPUP", "Added popups: " + popupChain.getPopUps());
            popupChain.showNext();
        }
    }
}
