// Stand-in for the maker's pay form, stories and clips services and Google Pay's readiness check (outside services): the
// pay form opens nothing and pays nothing, so it is closed unpaid at once and the app's browser tells the page so; no story
// or clip box is shown (null), so the page is told the platform cannot; Google Pay is never ready.
package app.superapp.api;

import io.reactivex.rxjava3.core.Single;

final class ServiceStandIns {
    private ServiceStandIns() {
    }

    static final AppActionHandler PAY_FORM = (appId, action, params) -> {
        Long id = kotlin.text.StringsKt.toLongOrNull(appId);
        app.events.SharedSubject.getInstance().emit(new bus.PayFormClosedEvent(id == null ? 0 : id));
    };

    static final StoriesBridge STORIES = (params, storyBoxData) -> null;

    static final ClipsBridge CLIPS = (clipBox, appId, requestId) -> null;

    static Single<Boolean> googlePayReady() {
        return Single.just(Boolean.FALSE);
    }
}
