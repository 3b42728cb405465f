package errorcodes;

/**
 * Sorts the code of a failed API call: the client codes the page knows (errors.ApiErrors) are VK
 * codes, any other positive code is the API's own.
 */
public final class ApiErrors {
    public static final ApiErrors INSTANCE = new ApiErrors();

    private ApiErrors() {
    }

    public final boolean isApiErrorCode(int code) {
        return code > 0 && !isVkErrorCode(code);
    }

    public final boolean isVkErrorCode(int code) {
        for (errors.ApiErrors.ApiErrorCode known : errors.ApiErrors.ApiErrorCode.values()) {
            if (known.getCode() == code) {
                return true;
            }
        }
        return false;
    }
}
