package com.vk.auth.passport;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

public interface PassportScreenView {
    void hideContent();

    void hideError();

    void setBackHandler(Function0<Boolean> action);

    void setRetryListener(Function1<? super Boolean, Boolean> action);

    void setScrollListener(Function1<? super Boolean, Boolean> action);

    void showEmpty();

    void showError(PassportButtonText data);

    void showLoading();

    /**
     * The two flags are passed through with the data source. The names mark a fullscreen layout
     * and a swipe-refresh load.
     */
    void showProfile(PassportDataSource dataSource, boolean isFullscreen, boolean isSwipeRefresh);

    void showState(SubscriptionStatus data);
}
