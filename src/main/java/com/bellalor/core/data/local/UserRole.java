/*
 * Derives the user's role from the IS_RECRUITER flag in app settings: absent means no role, true
 * means recruiter and false means candidate. Changing the role clears LocalCache.
 */
package com.bellalor.core.data.local;

import com.bellalor.core.App;

public class UserRole {

    public static String getRoleName() {
        String roleName = null;

        if (hasRole()) {
            roleName = isRecruiter() ? "recruiter" : "candidate";
        }

        return roleName;
    }

    public static String getRoleNameOrDefault() {
        // Falls back to "candidate" when no role is stored.
        return getRoleName() != null ? getRoleName() : "candidate";
    }

    public static boolean isCandidateOnly() {
        return hasRole() && !isRecruiter();
    }

    public static boolean isRecruiter() {
        return App.getSettings().getBoolean("IS_RECRUITER");
    }

    public static boolean hasRole() {
        return App.getSettings().contains("IS_RECRUITER");
    }

    // false - кандидат, true - рекрутер, null - нет роли
    public static void setRecruiter(Boolean isRecruiter) {
        // The old role is read before writing so that a change can be detected.
        Boolean current = hasRole() ? isRecruiter() : null;

        if (isRecruiter == null) {
            App.getSettings().removeAll("IS_RECRUITER");
        } else {
            App.getSettings().putBoolean("IS_RECRUITER", isRecruiter);
        }

        // Compares Boolean references; with autoboxed arguments, moving from no role to true or
        // from true to false clears the cache, while setting the same role again does not.
        if (isRecruiter != current) LocalCache.clearCache();
    }
}
