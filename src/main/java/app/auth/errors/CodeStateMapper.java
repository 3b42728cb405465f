/*
 * Turns a phone-validation result into the CodeState that drives the code-entry wait, stamping it
 * with the current time and the result's timeout. The one-argument entry goes through the
 * mask-based helper, which creates a fresh SMS wait as the fallback and then calls the
 * two-argument mapper.
 */
package app.auth.errors;

import com.vk.auth.verification.base.CodeState;
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult;

public final class CodeStateMapper {
    public static final CodeStateMapper instance = new CodeStateMapper();

    private CodeStateMapper() {
    }

    /** The state for this answer, or an SMS wait that starts now. */
    public static CodeState toCodeState(VkAuthValidatePhoneResult result) {
        return toCodeState$default(instance, result, null, 2, null);
    }

    public static CodeState toCodeState$default(CodeStateMapper mapper, VkAuthValidatePhoneResult result, CodeState codeState, int i, Object obj) {
        // Bit 2 of the mask means no fallback was passed; any other mask keeps the given
        // codeState, even a null one.
        if ((i & 2) != 0) {
            codeState = new CodeState.SmsWait(System.currentTimeMillis());
        }
        return mapper.toCodeState(result, codeState);
    }

    /**
     * Returns fallback when result is null, when its validation type is null, or when the type is
     * none of the three handled ones. A null fallback therefore gives a null state.
     */
    public final CodeState toCodeState(VkAuthValidatePhoneResult result, CodeState fallback) {
        if (result == null) {
            return fallback;
        }
        long currentTimeMillis = System.currentTimeMillis();
        long timeout = result.getTimeout();
        VkAuthValidatePhoneResult.ValidationType validationType = result.getValidationType();
        if (validationType == null) {
            return fallback;
        }
        switch (validationType) {
            case VALIDATION_TYPE_SMS:
                return new CodeState.SmsWait(currentTimeMillis, timeout);
            case VALIDATION_TYPE_IVR:
                return new CodeState.VoiceCallWait(currentTimeMillis, timeout);
            case VALIDATION_TYPE_CALL_RESET:
                return new CodeState.CallResetWait(currentTimeMillis, timeout, result.getMaxCalls(), 3);
            default:
                return fallback;
        }
    }
}
