package auth.oauth;

import android.content.Context;

import c20.l_2;

import d20.h_2;
import d20.j_2;

import provider.OAuthProvider;

import app.jalsavel.JalsaVelProvider;

/**
 * Factory registered for MAILRU. It builds a new JalsaVelProvider for the given context on every
 * call, and the registry caches the result.
 */
final class ContextProviderFactory extends j_2 implements l_2<Context, OAuthProvider> {
    public static final ContextProviderFactory INSTANCE = new ContextProviderFactory();

    ContextProviderFactory() {
        super(1);
    }

    @Override
    public final OAuthProvider a(Context c) {
        h_2.f(c, "c");
        return new JalsaVelProvider(c);
    }
}
