/*
 * Fetches identity card data through the identity API from AppServices, caches the latest result
 * and pushes it to the view. One disposable field marks a request in flight and lets cancelLoading
 * stop it. Success, error and cancel all clear that field, so a later loadCard can start again.
 */
package app.identity;

import app.superapp.api.AppServices;

import com.vk.api.sdk.exceptions.VKApiException;
import com.vk.superapp.api.dto.identity.WebIdentityCardData;

import kotlin.jvm.internal.Intrinsics;

public class IdentityPresenter2 implements IdentityLoader {
    private WebIdentityCardData card;
    private final IdentityView2 view;
    private io.reactivex.rxjava3.disposables.Disposable disposable;

    public IdentityPresenter2(IdentityView2 view) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.view = view;
    }

    @Override
    public void loadCard() {
        // At most one request runs at a time; calls made while one is pending do nothing.
        if (this.disposable != null) {
            return;
        }
        this.disposable = AppServices.getApi().getIdentityApi().getCardData().subscribe(data -> {
            Intrinsics.checkNotNullParameter(this, "this$0");
            this.card = data;
            if (data != null) {
                this.view.showIdentityCard(data);
            }
            this.disposable = null;
        }, error -> {
            Intrinsics.checkNotNullParameter(this, "this$0");
            // Other error types are not shown; only the in-flight slot is freed.
            if (error instanceof VKApiException) {
                this.view.showError((VKApiException) error);
            }
            this.disposable = null;
        });
    }

    public void showCachedOrLoad() {
        WebIdentityCardData cachedCard = this.card;
        if (cachedCard == null) {
            loadCard();
        } else {
            this.view.showIdentityCard(cachedCard);
        }
    }

    public void cancelLoading() {
        io.reactivex.rxjava3.disposables.Disposable disp = this.disposable;
        if (disp != null) {
            disp.dispose();
            this.disposable = null;
        }
    }
}
