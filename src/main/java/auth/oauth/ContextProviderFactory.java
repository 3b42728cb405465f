package auth.oauth;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;



import provider.OAuthProvider;

import app.jalsavel.JalsaVelProvider;

/**
 * Factory registered for MAILRU. It builds a new JalsaVelProvider for the given context on every
 * call, and the registry caches the result.
 */
final class ContextProviderFactory extends Lambda<OAuthProvider> implements Function1<Context, OAuthProvider> {
    public static final ContextProviderFactory INSTANCE = new ContextProviderFactory();

    ContextProviderFactory() {
        super(1);
    }

    @Override
    public final OAuthProvider invoke(Context c) {
        Intrinsics.checkNotNullParameter(c, "c");
        return new JalsaVelProvider(c);
    }
}
