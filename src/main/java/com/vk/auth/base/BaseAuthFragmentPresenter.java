/*
 * Presenter base that lazily builds an OAuthServiceProvider from the app context and lets its
 * settings take part in activity results and Facebook token requests. Both the provider and a
 * placeholder token listener are created on first access and then reused. The provider's settings
 * see each activity result before the superclass handles it.
 */
package com.vk.auth.base;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.vk.auth.main.AuthRouter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import auth.oauth.OAuthServiceProvider;

public abstract class BaseAuthFragmentPresenter<V extends AuthView>
extends LifecycleHelper<V> {
    /**
     * Filled on the first getApiClient call, not at construction, so getAppContext is read at that
     * point.
     */
    private final Lazy apiClientLazy;
    private final Lazy routerLazy;

    public BaseAuthFragmentPresenter() {
        this.apiClientLazy = LazyKt.lazy(new Function0<OAuthServiceProvider>() {
            @Override
            public OAuthServiceProvider invoke() {
                return new OAuthServiceProvider(BaseAuthFragmentPresenter.this.getAppContext());
            }
        });
        this.routerLazy = LazyKt.lazy(new Function0<EmptyRouter>() {
            @Override
            public EmptyRouter invoke() {
                return new EmptyRouter();
            }
        });
    }

    protected final OAuthServiceProvider getApiClient() {
        return (OAuthServiceProvider)this.apiClientLazy.getValue();
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent intent) {
        // The settings see every result first, whatever the code; the return value comes only from
        // the superclass.
        this.getApiClient().getSettings().onActivityResult(requestCode, resultCode, intent);
        return super.handleActivityResult(requestCode, resultCode, intent);
    }

    public void attachToFragment(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // The same lazily created placeholder listener is passed on every call.
        this.getApiClient().getSettings().requestFacebookToken(fragment, (AuthRouter.FacebookTokenListener)this.routerLazy.getValue());
    }

    /**
     * Implements FacebookTokenListener without overriding anything, so only the interface's own
     * defaults respond to token events.
     */
    private final class EmptyRouter
            implements AuthRouter.FacebookTokenListener {
        public EmptyRouter() {
        }
    }

}
