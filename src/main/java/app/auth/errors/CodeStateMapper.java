package app.auth.errors;

import com.vk.auth.verification.base.CodeState;
import com.vk.superapp.api.dto.auth.VkAuthValidatePhoneResult;

public final class CodeStateMapper {
    public static final CodeStateMapper instance = new CodeStateMapper();

    private CodeStateMapper() {
    }

    /**
     * Mask bit 2 means no state was passed. The default is an SMS wait that starts now.
     */
    public static CodeState toCodeState$default(CodeStateMapper mapper, VkAuthValidatePhoneResult result, CodeState codeState, int i, Object obj) {
        if ((i & 2) != 0) {
            codeState = new CodeState.SmsWait(System.currentTimeMillis());
        }
        return mapper.toCodeState(result, codeState);
    }

    /**
     * A null result, or a null or unlisted validation type, returns the fallback as is. New states
     * take the current clock time as their start.
     */
    public final CodeState toCodeState(VkAuthValidatePhoneResult result, CodeState fallback) {
        if (result == null) {
            return fallback;
        }
        long currentTimeMillis = System.currentTimeMillis();
        long timeout = result.b();
        VkAuthValidatePhoneResult.b_2 validationType = result.f();
        if (validationType == null) {
            return fallback;
        }
        switch (validationType) {
            case VALIDATION_TYPE_SMS:
                return new CodeState.SmsWait(currentTimeMillis, timeout);
            case VALIDATION_TYPE_IVR:
                return new CodeState.VoiceCallWait(currentTimeMillis, timeout);
            case VALIDATION_TYPE_CALL_RESET:
                return new CodeState.CallResetWait(currentTimeMillis, timeout, result.a(), 0, 8, null);
            default:
                return fallback;
        }
    }
}
