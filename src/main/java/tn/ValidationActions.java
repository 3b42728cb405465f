/*
 * Steps of the phone validation flow. The metaInfo methods act on one prompt's data, while
 * checkPhone and handleValidateResult run the server check and its outcome.
 */
package tn;

import com.vk.auth.validation.VkValidatePhoneInfo;

public interface ValidationActions {
    void cancelValidation(ValidationMetaInfo metaInfo);

    void checkPhone(boolean showErrors, Long newDelay, boolean withLoader);

    void declineValidation(ValidationMetaInfo metaInfo);

    void enterPhone(ValidationMetaInfo metaInfo);

    void handleValidateResult(VkValidatePhoneInfo result, boolean withLoader);

    void startValidation(ValidationMetaInfo metaInfo);
}
