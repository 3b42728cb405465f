package ru.pelraro.libverify.api;

/**
 * Types of the phone-verification library's API (stand-in for an outside sign-in service: the
 * library verifies no phone, sends no SMS and calls no server, so none of these is ever reported).
 */
public final class VerificationApi {

    private VerificationApi() {
    }

    /** Told how a started verification goes: its session, its result and why it failed. */
    public interface VerificationStateListener {
        void i(String userId, String sessionId, String token);

        void c(String phone, String sessionId, String token);

        void j(String s);

        void d(String s);

        void f(FailReason failReason);

        void e(FailReason failReason);
    }

    /** The state of a verification, handed to the controller on each change. */
    public static final class VerificationStateDescriptor {
    }

    /** Why a verification was cancelled. */
    public enum CancelReason {
        CANCELLED_BY_USER
    }

    /** An error of the library: its code (b()) and message (a()). */
    public static final class VerificationError {
        private final int code;
        private final String message;

        public VerificationError(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public String a() {
            return message;
        }

        public int b() {
            return code;
        }
    }

    /** Why a verification failed. */
    public enum FailReason {
        INCORRECT_PHONE_NUMBER,
        UNSUPPORTED_NUMBER,
        NO_NETWORK,
        NETWORK_ERROR,
        RATELIMIT,
        GENERAL_ERROR,
        INCORRECT_SMS_CODE;

        /** The server's text for the reason; the stand-in has no server, so there is none. */
        public String j() {
            return null;
        }
    }
}
