package responses;

/**
 * Transaction statuses of the payment API.
 */
public final class Status2 {

    private Status2() {
    }

    public enum StatusCode {
        DONE,
        PROCESSING,
        FAILED,
        ENROLLED_3DS;

        public static final Companion Companion = new Companion();

        /** A finished transaction: paid or failed. */
        public boolean isFinal() {
            return this == DONE || this == FAILED;
        }

        public static final class Companion {
            private Companion() {
            }

            /**
             * The transaction status of an answer: FAILED when the answer carries an error or a
             * status this client does not know, otherwise the status named (case ignored).
             */
            public StatusCode parse(String status, ErrorResponse.ErrorCode error) {
                if (error != null && error != ErrorResponse.ErrorCode.OK) {
                    return FAILED;
                }
                for (StatusCode code : values()) {
                    if (code.name().equalsIgnoreCase(status)) {
                        return code;
                    }
                }
                return FAILED;
            }
        }
    }
}
