package com.vk.superapp.api.exceptions;

import com.vk.superapp.core.api.models.SignUpIncompleteFieldsModel;
import com.vk.superapp.core.api.models.SignUpField;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class AuthExceptions$NeedSignUpException extends Exception {
    private final List<SignUpField> signUpFields;
    private final String sid;
    private final SignUpIncompleteFieldsModel incompleteFields;

    public AuthExceptions$NeedSignUpException(List<? extends SignUpField> signUpFields, String sid, SignUpIncompleteFieldsModel incompleteFields) {
        super();
        Intrinsics.checkNotNullParameter(signUpFields, "signUpFields");
        Intrinsics.checkNotNullParameter(sid, "sid");
        this.signUpFields = (List<SignUpField>) signUpFields;
        this.sid = sid;
        this.incompleteFields = incompleteFields;
    }

    public final String getSid() {
        return sid;
    }

    public final List<SignUpField> getSignUpFields() {
        return signUpFields;
    }

    public final SignUpIncompleteFieldsModel getIncompleteFields() {
        return incompleteFields;
    }
}
