/*
 * Opens identity screens from a Fragment: either a single identity card or the identity list. Each
 * is hosted in VkIdentityActivity and started for a result through VkDelegatingActivity.launcher.
 * Arguments are built with each fragment class's argument builder and carry the given
 * WebIdentityContext.
 */
package superapp.identity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.identity.IdentityCardFragment;

import app.identity.IdentityListFragment;

import com.vk.superapp.browser.internal.ui.identity.WebIdentityContext;
import com.vk.superapp.browser.internal.ui.identity.fragments.VkIdentityActivity;
import com.vk.superapp.core.ui.VkDelegatingActivity;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class IdentityActivityLauncher extends BaseIdentityLauncher {
    /**
     * The fragment is kept here because startForResult needs the fragment that will receive the
     * result.
     */
    private final Fragment fragment;

    public IdentityActivityLauncher(final Fragment fragment) {
        super(fragment);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.fragment = fragment;
    }

    @Override
    public void requestAccess(final boolean fromIdentity, final List<String> accessList, final long policyAppId) {
        Intrinsics.checkNotNullParameter(accessList, "accessList");
    }

    @Override
    public void openIdentityCard(final WebIdentityContext identityContext, final String type) {
        Intrinsics.checkNotNullParameter(identityContext, "identityContext");
        Intrinsics.checkNotNullParameter(type, "type");

        // The builder takes the caller's type and the card from the context, then adds the whole
        // context as well.
        Bundle args = (new IdentityCardFragment.IdentityCardArgsBuilder(type, identityContext.getIdentityCard()))
                .setIdentityContext(identityContext)
                .build();
        // Both screens use request code 109, so a result arriving in the fragment does not show
        // which of the two was opened.
        VkDelegatingActivity.launcher.startForResult(fragment, VkIdentityActivity.class, IdentityCardFragment.class, args, 109);
    }

    @Override
    public void openIdentityList(final WebIdentityContext identityContext) {
        Intrinsics.checkNotNullParameter(identityContext, "identityContext");

        // The list builder takes the fixed "vk_apps" argument rather than a type from the caller.
        Bundle args = (new IdentityListFragment.IdentityListArgsBuilder("vk_apps"))
                .setIdentityContext(identityContext)
                .build();
        VkDelegatingActivity.launcher.startForResult(fragment, VkIdentityActivity.class, IdentityListFragment.class, args, 109);
    }
}
