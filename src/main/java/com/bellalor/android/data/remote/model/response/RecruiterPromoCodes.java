/*
 * Holds the promo codes sent for a recruiter and picks out the ones a calculator can use.
 * getCalculatorPromoCodes keeps each code whose features include "calculator" and whose isValid
 * check passes, and PromoCode implements Parcelable so a code, including its active flag, can
 * travel between Android components.
 */
package com.bellalor.android.data.remote.model.response;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonIgnore;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bellalor.android.util.Clock;
import com.bellalor.android.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class RecruiterPromoCodes {

  public List<PromoCode> promoCodes;

  /**
   * Returns a new list on every call, empty when promoCodes is null, keeping the original order.
   */
  public List<RecruiterPromoCodes.PromoCode> getCalculatorPromoCodes() {
    List<RecruiterPromoCodes.PromoCode> promoCodes = new ArrayList<>();
    if (this.promoCodes != null) {
      for (RecruiterPromoCodes.PromoCode promoCode : this.promoCodes) {
        if (promoCode.hasFeature("calculator") && promoCode.isValid()) {
          promoCodes.add(promoCode);
        }
      }
    }
    return promoCodes;
  }

  @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS_AND_ACCESSORS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
  public static class PromoCode implements Parcelable {

    public String id;
    public String title;
    public String shortDescription;
    public String description;
    public int discount;
    public String validTill;
    public String status;
    public long minSum;
    public long maxSum;
    public String code;
    public List<String> features;
    @JsonIgnore //Не парсится
    public boolean active;

    public PromoCode() {

    }

    /**
     * Matches case-sensitively with equals; a null features list or a null argument gives false.
     */
    public boolean hasFeature(String feature) {
      if (features == null || feature == null) {
        return false;
      }

      for (String vFeature : features) {
        if (feature.equals(vFeature)) {
          return true;
        }
      }

      return false;
    }

    /**
     * An empty or null validTill counts as valid without checking discount; otherwise the parsed
     * validTill must be later than Clock.currentTime() and the discount must lie from 1 to 99, so
     * a discount of 0 or 100 fails even before expiry.
     */
    public boolean isValid() {
      if (TextUtils.isEmpty(validTill)) {
        return true;
      }
      return DateUtils.parseTime(validTill) > Clock.currentTime() && discount > 0 && discount < 100;
    }

    @Override
    public int describeContents() {
      return 0;
    }

    /**
     * Write order must match the reads in the Parcel constructor exactly: code follows status, and
     * minSum and maxSum come after features, unlike the field declarations.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(this.id);
      dest.writeString(this.title);
      dest.writeString(this.shortDescription);
      dest.writeString(this.description);
      dest.writeInt(this.discount);
      dest.writeString(this.validTill);
      dest.writeString(this.status);
      dest.writeString(this.code);
      dest.writeStringList(this.features);
      dest.writeLong(this.minSum);
      dest.writeLong(this.maxSum);
      dest.writeByte(this.active ? (byte) 1 : (byte) 0);
    }

    protected PromoCode(Parcel in) {
      this.id = in.readString();
      this.title = in.readString();
      this.shortDescription = in.readString();
      this.description = in.readString();
      this.discount = in.readInt();
      this.validTill = in.readString();
      this.status = in.readString();
      this.code = in.readString();
      // Android writes a null list as a length of -1 and reads it back as null, so a null features
      // list survives the parcel.
      this.features = in.createStringArrayList();
      this.minSum = in.readLong();
      this.maxSum = in.readLong();
      this.active = in.readByte() != 0;
    }

    /**
     * Used by Android to rebuild PromoCode instances from a parcel through the protected
     * constructor.
     */
    public static final Parcelable.Creator<PromoCode> CREATOR = new Parcelable.Creator<PromoCode>() {
      @Override
      public PromoCode createFromParcel(Parcel source) {
        return new PromoCode(source);
      }

      @Override
      public PromoCode[] newArray(int size) {
        return new PromoCode[size];
      }
    };
  }
}
