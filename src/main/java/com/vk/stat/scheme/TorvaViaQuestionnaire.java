/*
 * Carries a questionnaire event with an entry point, an unauthenticated id that may be null, the
 * questionnaire type and a list of untyped field values. Implementing TypeAction.SchemeItem lets
 * it be passed wherever that item type is expected. Gson fills and writes the fields under their
 * annotated JSON names. equals compares all four fields null-tolerantly.
 */
package com.vk.stat.scheme;

import java.util.List;
import java.util.Objects;

public final class TorvaViaQuestionnaire implements TypeAction.SchemeItem {
    @com.google.gson.annotations.SerializedName("entry_point")
    private String entryPoint;
    @com.google.gson.annotations.SerializedName("unauth_id")
    private String unauthId;
    @com.google.gson.annotations.SerializedName("questionnaire_type")
    private QuestionnaireType questionnaireType;
    /**
     * Elements are plain Objects, so Gson decodes them into its default shapes such as maps,
     * lists, strings and doubles. List equality then calls those elements' equals in order.
     */
    @com.google.gson.annotations.SerializedName("fields")
    private List<Object> fields;

    public enum QuestionnaireType {
        @com.google.gson.annotations.SerializedName("loyalty")
        LOYALTY
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TorvaViaQuestionnaire)) {
            return false;
        }
        TorvaViaQuestionnaire other = (TorvaViaQuestionnaire) o;
        // Objects.equals counts two nulls as equal and never calls equals on a null field.
        if (!Objects.equals(this.entryPoint, other.entryPoint)) {
            return false;
        }
        if (!Objects.equals(this.unauthId, other.unauthId)) {
            return false;
        }
        if (this.questionnaireType != other.questionnaireType) {
            return false;
        }
        if (!Objects.equals(this.fields, other.fields)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = this.entryPoint.hashCode();
        int hashCode = result * 31;
        String str = this.unauthId;
        // A null unauthId, questionnaireType or fields contributes 0 to the hash, in step with
        // equals counting two nulls as equal.
        int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        QuestionnaireType questionnaireType = this.questionnaireType;
        int hashCode3 = (hashCode2 + (questionnaireType == null ? 0 : questionnaireType.hashCode())) * 31;
        List<Object> list = this.fields;
        return hashCode3 + (list != null ? list.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "TypeTorvaViaQuestionnaire(entryPoint=" + this.entryPoint + ", unauthId=" + this.unauthId + ", questionnaireType=" + this.questionnaireType + ", fields=" + this.fields + ")";
    }
}
