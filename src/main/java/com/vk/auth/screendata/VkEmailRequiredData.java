package com.vk.auth.screendata;

import android.os.Parcel;
import android.os.Parcelable;

import com.vk.auth.email.EmailAcceptanceResolver;
import com.vk.auth.main.AuthRouter;
import com.vk.auth.main.VkAuthMetaInfo;
import com.vk.superapp.api.exceptions.AuthExceptions;

import java.util.ArrayList;
import java.util.List;

/**
 * What the router needs to open the screen asking for an e-mail before sign-up: the sign-up token,
 * the mail domains offered, the suggested name and domain, the state of the ads checkbox, and how
 * the sign-in started.
 */
public final class VkEmailRequiredData implements Parcelable {

    /**
     * Whether the ads (newsletter) checkbox is shown, and ticked.
     */
    public enum Acceptance {
        ACCEPTED,
        NOT_ACCEPTED,
        HIDE
    }

    public static final Companion Companion = new Companion();

    private final String accessToken;
    private final List<String> domains;
    private final String domain;
    private final String username;
    private final Acceptance ads;
    private final VkAuthMetaInfo authMetaInfo;

    public VkEmailRequiredData(String accessToken, List<String> domains, String domain, String username,
                               Acceptance ads, VkAuthMetaInfo authMetaInfo) {
        this.accessToken = accessToken;
        this.domains = domains;
        this.domain = domain;
        this.username = username;
        this.ads = ads;
        this.authMetaInfo = authMetaInfo;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public List<String> getDomains() {
        return domains;
    }

    public String getDomain() {
        return domain;
    }

    public String getUsername() {
        return username;
    }

    public Acceptance getAds() {
        return ads;
    }

    public VkAuthMetaInfo getAuthMetaInfo() {
        return authMetaInfo;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The screen data for the server's "e-mail required" answer; the ads checkbox follows the
         * answer and the state the user left it in on the router.
         */
        public VkEmailRequiredData fromException(AuthExceptions.EmailSignUpRequiredException exception,
                                                 AuthRouter.AcceptanceState localAcceptance,
                                                 VkAuthMetaInfo authMetaInfo) {
            return new VkEmailRequiredData(exception.getAccessToken(), exception.getDomains(), exception.getDomain(),
                    exception.getUsername(), EmailAcceptanceResolver.INSTANCE.resolveAcceptance(exception, localAcceptance),
                    authMetaInfo);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accessToken);
        dest.writeStringList(domains);
        dest.writeString(domain);
        dest.writeString(username);
        dest.writeInt(ads.ordinal());
        dest.writeParcelable(authMetaInfo, flags);
    }

    public static final Creator<VkEmailRequiredData> CREATOR = new Creator<VkEmailRequiredData>() {
        @Override
        public VkEmailRequiredData createFromParcel(Parcel source) {
            String accessToken = source.readString();
            List<String> domains = new ArrayList<>();
            source.readStringList(domains);
            String domain = source.readString();
            String username = source.readString();
            Acceptance ads = Acceptance.values()[source.readInt()];
            VkAuthMetaInfo authMetaInfo = source.readParcelable(VkAuthMetaInfo.class.getClassLoader());
            return new VkEmailRequiredData(accessToken, domains, domain, username, ads, authMetaInfo);
        }

        @Override
        public VkEmailRequiredData[] newArray(int size) {
            return new VkEmailRequiredData[size];
        }
    };
}
