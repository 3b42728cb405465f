package com.vk.superapp.api.dto.auth;

/**
 * Answer of a code confirmation (auth.validateEmailConfirm): h() is the sign-up session that the
 * confirmed code opens, a() its sid.
 */
public final class a_2 {
    private final b_3 session;

    public a_2(String sid) {
        this.session = new b_3(sid);
    }

    public b_3 h() {
        return session;
    }

    public static final class b_3 {
        private final String sid;

        b_3(String sid) {
            this.sid = sid;
        }

        public String a() {
            return sid;
        }
    }
}
