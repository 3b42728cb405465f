/*
 * Holds the field list, sid, incomplete-fields model and meta info that the router gets to open
 * the additional sign-up screens. It keeps the same list reference the caller passed, so later
 * changes to that list show through getSignUpFields. It is a plain holder, not Parcelable, and
 * does no checks on null.
 */
package com.vk.auth.signup;

import com.vk.auth.main.VkAuthMetaInfo;
import com.vk.superapp.core.api.models.SignUpField;
import com.vk.superapp.core.api.models.SignUpIncompleteFieldsModel;

import java.util.List;

/**
 * What the router needs to open the additional sign-up screens, for the fields the server still
 * asks for.
 */
public final class VkAdditionalSignUpData {
    private final List<SignUpField> signUpFields;
    private final String sid;
    private final SignUpIncompleteFieldsModel incompleteFields;
    private final VkAuthMetaInfo authMetaInfo;

    public VkAdditionalSignUpData(List<SignUpField> signUpFields, String sid, SignUpIncompleteFieldsModel incompleteFields, VkAuthMetaInfo authMetaInfo) {
        this.signUpFields = signUpFields;
        this.sid = sid;
        this.incompleteFields = incompleteFields;
        this.authMetaInfo = authMetaInfo;
    }

    public List<SignUpField> getSignUpFields() {
        return signUpFields;
    }

    public String getSid() {
        return sid;
    }

    public SignUpIncompleteFieldsModel getIncompleteFields() {
        return incompleteFields;
    }

    public VkAuthMetaInfo getAuthMetaInfo() {
        return authMetaInfo;
    }
}
