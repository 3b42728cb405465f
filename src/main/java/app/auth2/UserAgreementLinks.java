/*
 * Holds a client user agreement link, a privacy policy link and an optional extra link, plus a
 * replaceable provider of LegalInfoLink lists that starts out returning an empty list. The string
 * constructor fills in the links. The provider constructor leaves the links empty and installs the
 * given provider.
 */
package app.auth2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import auth.LegalInfoLink;

public class UserAgreementLinks {
    private final String userAgreementLink;
    private final String vkLink;
    private final String extraLink;
    /**
     * Never null: both constructors set it, and setLinksProvider rejects null.
     */
    private Function0<? extends List<LegalInfoLink>> linksProvider;

    public UserAgreementLinks(String clientUserAgreementLink, String clientPrivacyPolicyLink, String extraLink) {
        Intrinsics.checkNotNullParameter(clientUserAgreementLink, "clientUserAgreementLink");
        Intrinsics.checkNotNullParameter(clientPrivacyPolicyLink, "clientPrivacyPolicyLink");
        this.userAgreementLink = clientUserAgreementLink;
        // The privacy policy argument is stored here and returned by getPrivacyPolicyLink.
        this.vkLink = clientPrivacyPolicyLink;
        // extraLink is not null-checked, so getExtraLink may return null.
        this.extraLink = extraLink;
        this.linksProvider = EmptyLinksProvider.INSTANCE;
    }

    public String getPrivacyPolicyLink() {
        return this.vkLink;
    }

    public String getExtraLink() {
        return this.extraLink;
    }

    public String getUserAgreementLink() {
        return this.userAgreementLink;
    }

    public final Function0<List<LegalInfoLink>> getLinksProvider() {
        // The cast narrows the stored wildcard type for callers and is unchecked.
        return (Function0) this.linksProvider;
    }

    public final void setLinksProvider(Function0<? extends List<LegalInfoLink>> provider) {
        Intrinsics.checkNotNullParameter(provider, "<set-?>");
        this.linksProvider = provider;
    }

    // Default provider: no extra links.
    static final class EmptyLinksProvider extends Lambda<List<LegalInfoLink>> implements Function0<List<LegalInfoLink>> {
        public static final EmptyLinksProvider INSTANCE = new EmptyLinksProvider();

        EmptyLinksProvider() {
            super(0);
        }

        @Override
        public List<LegalInfoLink> invoke() {
            return kotlin.collections.CollectionsKt.emptyList();
        }
    }

    public UserAgreementLinks(Function0<? extends List<LegalInfoLink>> linksProvider) {
        this("", "", "");
        // The null check can only run after the delegating constructor, because Java requires
        // this(...) to come first.
        Intrinsics.checkNotNullParameter(linksProvider, "linksProvider");
        this.linksProvider = linksProvider;
    }
}
