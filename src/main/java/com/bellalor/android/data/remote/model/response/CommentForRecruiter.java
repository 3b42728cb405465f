/*
 * Carries a recruiter comment, its author and an update time as strings; it is filled from JSON
 * through public fields and can be passed between Android components as a Parcel.
 */
package com.bellalor.android.data.remote.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS, fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class CommentForRecruiter implements Parcelable {

  public String comment;
  public String author;
  public String updatedAt;

  public CommentForRecruiter() {
  }

  // PARCELABLE

  protected CommentForRecruiter(Parcel in) {
    // Reads comment, author and updatedAt in the same order writeToParcel writes them; changing
    // one order without the other mixes up the fields.
    comment = in.readString();
    author = in.readString();
    updatedAt = in.readString();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(comment);
    dest.writeString(author);
    dest.writeString(updatedAt);
  }

  /**
   * Lets Android rebuild instances from a Parcel and create arrays of them.
   */
  public static final Creator<CommentForRecruiter> CREATOR = new Creator<CommentForRecruiter>() {
    @Override
    public CommentForRecruiter createFromParcel(Parcel in) {
      return new CommentForRecruiter(in);
    }

    @Override
    public CommentForRecruiter[] newArray(int size) {
      return new CommentForRecruiter[size];
    }
  };
}
