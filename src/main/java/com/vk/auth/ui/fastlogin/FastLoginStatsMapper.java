/*
 * Turns a fast-login screen state into the analytics screen to report, plus an optional list of
 * stat fields. The class is a stateless singleton, and mapToStats is its only entry point. It
 * picks a branch by the state's subtype. Loaded users give either an OAuth existing-account field,
 * or a silent-auth avatar count with user ids. A provided user or login entry gives a screen with
 * no fields. Everything else falls back on isAnotherUserAllowed. Each branch builds a new pair and
 * list, so callers can keep or change the result freely.
 */
package com.vk.auth.ui.fastlogin;

import kotlin.TuplesKt;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import android.graphics.Bitmap;

import com.vk.auth.main.VkFastLoginModifiedUser;
import com.vk.auth.main.VkFastLoginModifyInfo;
import com.vk.stat.sak.scheme.AuthScreen;
import com.vk.stat.sak.scheme.StatFieldItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;


public final class FastLoginStatsMapper {

    public static final FastLoginStatsMapper INSTANCE = new FastLoginStatsMapper();

    private FastLoginStatsMapper() {
    }

    /**
     * True only when the account, its modified user, that user's modify info and its avatar are
     * all non-null, so a null account simply counts as "no avatar".
     */
    private static boolean hasAvatar(VkJalsaVelUiInfo account) {
        VkFastLoginModifiedUser modifiedUser = account == null ? null : account.getModifiedUser();
        VkFastLoginModifyInfo modifyInfo = modifiedUser == null ? null : modifiedUser.getModifyInfo();
        return modifyInfo != null && modifyInfo.getAvatar() != null;
    }

    /**
     * The pair's first item is the screen and its second is the field list; either or both may be
     * null, e.g. SILENT_AUTH_PROVIDED_PHONE comes with a null list.
     */
    public final Pair<AuthScreen, ArrayList<StatFieldItem>> mapToStats(VkFastLoginState state, boolean isOauth, boolean isAnotherUserAllowed) {
        Intrinsics.checkNotNullParameter(state, "state");
        if (state instanceof VkFastLoginState.LoadedUsers) {
            VkFastLoginState.LoadedUsers loadedUsers = (VkFastLoginState.LoadedUsers)state;
            // OAuth wins over the tracking flag here: a LoadedUsers state with tracking disabled
            // still reports OAUTH_EXISTING_ACCOUNT when isOauth is true.
            if (isOauth) {
                AuthScreen authStatAction = AuthScreen.OAUTH_EXISTING_ACCOUNT;
                VkJalsaVelUiInfo selectedAccount = kotlin.collections.k_2.Y(loadedUsers.getUsers(), loadedUsers.getSelectedIndex());
                // Lists which of name, phone and avatar are filled in, e.g. "name_number_pic".
                String actionState = kotlin.collections.k_2.f0(kotlin.collections.k_2.n(new String[]{(selectedAccount == null || selectedAccount.getFullName() == null || kotlin.text.g_2.w(selectedAccount.getFullName())) ? null : "name", (selectedAccount == null || selectedAccount.getPhone() == null || kotlin.text.g_2.w(selectedAccount.getPhone())) ? null : "number", hasAvatar(selectedAccount) ? "pic" : null}), "_", null, null, 0, null, null, 62, null);
                ArrayList<StatFieldItem> scheme = new ArrayList<>();
                // The computed part list is the only non-empty value; the two middle strings are
                // left empty.
                scheme.add(new StatFieldItem(StatFieldItem.Name.AUTH_EXISTING_ACCOUNT_OPEN, "", "", actionState));
                return TuplesKt.a(authStatAction, scheme);
            }
            // Only reached when not OAuth; if tracking is disabled, control falls through to the
            // null pair below.
            if (!loadedUsers.isDisableTrackState() && !isOauth) {
                AuthScreen jalsaVelStatAction = AuthScreen.SILENT_AUTH_EXISTING_ACCOUNT;
                List list = loadedUsers.getUsers();
                int size = 0;
                // An empty user list skips the loop, so size stays 0 and the field value is "0";
                // e.g. three users with avatars on two of them give "2".
                if (!(list instanceof Collection && list.isEmpty())) {
                    Iterator iterator = list.iterator();
                    while (iterator.hasNext()) {
                        VkJalsaVelUiInfo user = (VkJalsaVelUiInfo)iterator.next();
                        VkFastLoginModifiedUser modifiedUser = user.getModifiedUser();
                        VkFastLoginModifyInfo modifyInfo = modifiedUser == null ? null : modifiedUser.getModifyInfo();
                        Bitmap avatar = modifyInfo == null ? null : modifyInfo.getAvatar();
                        if (avatar != null) {
                            size++;
                            // size can only turn negative after an int overflow, which is what
                            // this check guards.
                            if (size < 0) {
                                kotlin.collections.k_2.r();
                            }
                        }
                    }
                }
                String silentCount = String.valueOf(size);
                ArrayList<StatFieldItem> silentFields = new ArrayList<>();
                silentFields.add(new StatFieldItem(StatFieldItem.Name.EXTERNAL_ACCOUNTS_SHOWING, "", "", silentCount));
                // Ids of zero are left out.
                List<Number> jalsaVelIds = new ArrayList<>();
                for (VkJalsaVelUiInfo info : loadedUsers.getUsers()) {
                    // Every user must carry info with a user id, since getValue is read without a
                    // null check.
                    Number id = info.getJalsaVelInfo().getUserId().getValue();
                    if (id.intValue() == 0) {
                        id = null;
                    }
                    if (id != null) {
                        jalsaVelIds.add(id);
                    }
                }
                // The resulting string becomes the CONTENTS_AUTHS value; for ids 5, 0 and 7 only 5
                // and 7 reach it.
                String auths = kotlin.collections.k_2.f0(jalsaVelIds, ",", null, null, 0, null, null, 62, null);
                silentFields.add(new StatFieldItem(StatFieldItem.Name.CONTENTS_AUTHS, "", "", auths));
                return TuplesKt.a(jalsaVelStatAction, silentFields);
            }
            // A LoadedUsers state with tracking disabled returns this empty pair directly and
            // never reaches the isAnotherUserAllowed fallback.
            return TuplesKt.a(null, null);
        } else if (state instanceof VkFastLoginState.ProvidedUser) {
            return TuplesKt.a(AuthScreen.SILENT_AUTH_PROVIDED_PHONE, null);
        } else if (state instanceof VkFastLoginState.EnterLogin) {
            VkFastLoginState.EnterLogin enterLogin = (VkFastLoginState.EnterLogin)state;
            // Order matters: OAuth is checked before email, so an OAuth state with email available
            // still reports OAUTH_REGISTRATION_PHONE.
            if (!enterLogin.isDisableTrackState()) {
                boolean emailAvailable = enterLogin.isEmailAvailable();
                if (isOauth) {
                    return TuplesKt.a(AuthScreen.OAUTH_REGISTRATION_PHONE, null);
                }
                if (emailAvailable) {
                    return TuplesKt.a(AuthScreen.SILENT_AUTH_EMAIL, null);
                }
                return TuplesKt.a(AuthScreen.SILENT_AUTH, null);
            }
        }
        // Reached for EnterLogin with tracking disabled and for any other state subtype.
        return isAnotherUserAllowed ? TuplesKt.a(AuthScreen.SILENT_AUTH, null) : TuplesKt.a(null, null);
    }
}
