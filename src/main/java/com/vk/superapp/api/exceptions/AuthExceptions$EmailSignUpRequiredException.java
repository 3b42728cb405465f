package com.vk.superapp.api.exceptions;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class AuthExceptions$EmailSignUpRequiredException extends Exception {
    private final String accessToken;
    private final List<String> domains;
    private final String domain;
    private final String username;
    private final boolean mailConfirmed;
    private final boolean autoSignUp;

    public AuthExceptions$EmailSignUpRequiredException(String accessToken, List<String> domains, String domain, String username, boolean mailConfirmed, boolean autoSignUp) {
        super();
        Intrinsics.checkNotNullParameter(accessToken, "accessToken");
        Intrinsics.checkNotNullParameter(domains, "domains");
        Intrinsics.checkNotNullParameter(domain, "domain");
        Intrinsics.checkNotNullParameter(username, "username");
        this.accessToken = accessToken;
        this.domains = domains;
        this.domain = domain;
        this.username = username;
        this.mailConfirmed = mailConfirmed;
        this.autoSignUp = autoSignUp;
    }

    public final String getAccessToken() {
        return accessToken;
    }

    public final boolean getAutoSignUp() {
        return autoSignUp;
    }

    public final String getDomain() {
        return domain;
    }

    public final List<String> getDomains() {
        return domains;
    }

    public final boolean getMailConfirmed() {
        return mailConfirmed;
    }

    public final String getUsername() {
        return username;
    }
}
