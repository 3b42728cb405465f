/*
 * Hands out CertificateVerifier objects built over a NetworkKeyStoreHolder that must first be
 * supplied through init. The useStoreDirectly flag chooses the mode: when true, getWrapper returns
 * one verifier created on first use and cached by a synchronized lazy value; when false, each call
 * builds a fresh verifier from the current store. Calling getWrapper before init throws an
 * uninitialized-property exception in either mode.
 */
package app.certstore;

import certificates.CertificateVerifier;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.functions.Function0;

import kotlin.LazyThreadSafetyMode;

import network.security.NetworkKeyStoreHolder;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CertificateStoreHolder {
    private NetworkKeyStoreHolder certificateStore;
    private boolean useStoreDirectly;
    /**
     * Initialized once; the verifier it caches captures whatever store was set at first access, so
     * a later init with another store does not replace it.
     */
    private final Lazy lazyWrapper$delegate;
    public CertificateStoreHolder() {
        // Builds the shared verifier on first access to the lazy value.
        final class WrapperInitializer extends Lambda implements Function0 {
            WrapperInitializer() {
                super(0);
            }

            @Override
            public Object invoke() {
                NetworkKeyStoreHolder store = certificateStore;
                if (store == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("certificateStore");
                }
                return new CertificateVerifier(store);
            }
        }

        // SYNCHRONIZED makes concurrent first accesses run the initializer only once.
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        Function0 function0 = new WrapperInitializer();
        this.lazyWrapper$delegate = LazyKt.lazy(mode, function0);
    }

    public final void init(NetworkKeyStoreHolder store, boolean useStoreDirectly) {
        Intrinsics.checkNotNullParameter(store, "store");
        this.certificateStore = store;
        this.useStoreDirectly = useStoreDirectly;
    }

    public final CertificateVerifier getWrapper() {
        CertificateVerifier certificateVerifier;
        if (this.useStoreDirectly) {
            certificateVerifier = (CertificateVerifier) this.lazyWrapper$delegate.getValue();
        } else {
            NetworkKeyStoreHolder networkKeyStoreHolder = this.certificateStore;
            if (networkKeyStoreHolder == null) {
                Intrinsics.throwUninitializedPropertyAccessException("certificateStore");
            }
            certificateVerifier = new CertificateVerifier(networkKeyStoreHolder);
        }
        return certificateVerifier;
    }
}
