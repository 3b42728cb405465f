/*
 * Models a saved bank card as four nullable strings. Its LoganSquare mapper fills them from JSON,
 * and the card passes between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must keep the same field order, and equals and hashCode both cover all four fields.
 */
package com.bellalor.android.data.remote.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Модель банковской карты.
 */
@JsonObject(
        fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES,
        fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS
)
public class RecruiterBankCard implements Parcelable {

    // идентификатор карты
    public String cardId;
    public String lastFourDigits;
    public String firstSixDigits;
    public String cardType;

    public RecruiterBankCard() {

    }

    /**
     * Joins the type, a space, four asterisks and the last four digits, e.g. type X and digits
     * 1234 give "X ****1234"; a null part is concatenated as the text null.
     */
    public String getMaskedNumber() {
        String s = "";
        s += cardType + " ";
        s += "****";
        s += lastFourDigits;
        return s;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RecruiterBankCard that = (RecruiterBankCard) o;

        // Each field is compared null-safely, and two nulls count as equal.
        if (cardId != null ? !cardId.equals(that.cardId) : that.cardId != null) return false;
        if (lastFourDigits != null ? !lastFourDigits.equals(that.lastFourDigits) : that.lastFourDigits != null)
            return false;
        if (firstSixDigits != null ? !firstSixDigits.equals(that.firstSixDigits) : that.firstSixDigits != null)
            return false;
        return cardType != null ? cardType.equals(that.cardType) : that.cardType == null;

    }

    @Override
    public int hashCode() {
        int result = cardId != null ? cardId.hashCode() : 0;
        // Combines the same four fields that equals compares with the usual multiplier of 31,
        // counting null as 0.
        result = 31 * result + (lastFourDigits != null ? lastFourDigits.hashCode() : 0);
        result = 31 * result + (firstSixDigits != null ? firstSixDigits.hashCode() : 0);
        result = 31 * result + (cardType != null ? cardType.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor, because Parcel
        // values are read back by position.
        dest.writeString(this.cardId);
        dest.writeString(this.lastFourDigits);
        dest.writeString(this.firstSixDigits);
        dest.writeString(this.cardType);
    }

    protected RecruiterBankCard(Parcel in) {
        this.cardId = in.readString();
        this.lastFourDigits = in.readString();
        this.firstSixDigits = in.readString();
        this.cardType = in.readString();
    }

    /**
     * Required by Parcelable; rebuilds cards through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<RecruiterBankCard> CREATOR = new Parcelable.Creator<RecruiterBankCard>() {
        @Override
        public RecruiterBankCard createFromParcel(Parcel source) {
            return new RecruiterBankCard(source);
        }

        @Override
        public RecruiterBankCard[] newArray(int size) {
            return new RecruiterBankCard[size];
        }
    };
}
