/*
 * Coordinate value that keeps ready-made HMS and GMS LatLng objects next to its plain latitude and
 * longitude. The rest of the wrapper layer reads these SDK objects directly when it calls either
 * SDK. The class is Parcelable, so a value can travel between Android components, and equality
 * uses only the two doubles.
 */
package maps.wrapper;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class LatLng implements Parcelable {

  /**
   * Both SDK objects are built once in the public constructor from the same numbers. The public
   * latitude and longitude fields can be reassigned later without updating them.
   */
  com.huawei.hms.maps.model.LatLng huaweiLatLng;
  com.google.android.gms.maps.model.LatLng gmsLatLng;

  public double latitude;
  public double longitude;

  public LatLng(double latitude, double longitude) {
    this.huaweiLatLng = new com.huawei.hms.maps.model.LatLng(latitude, longitude);
    this.gmsLatLng = new com.google.android.gms.maps.model.LatLng(latitude, longitude);
    this.latitude = latitude;
    this.longitude = longitude;
  }

  /**
   * Reads fields in exactly the order writeToParcel writes them: HMS object, GMS object, latitude,
   * longitude. Changing one side without the other corrupts the restored value.
   */
  protected LatLng(Parcel in) {
    huaweiLatLng = in.readParcelable(com.huawei.hms.maps.model.LatLng.class.getClassLoader());
    gmsLatLng = in.readParcelable(com.google.android.gms.maps.model.LatLng.class.getClassLoader());
    latitude = in.readDouble();
    longitude = in.readDouble();
  }

  /**
   * Truncates all four coordinates toward negative infinity to accuracy decimal places and
   * compares them. For example, with accuracy 2, 12.349 and 12.341 both become 12.34 and count as
   * equal, while -0.001 becomes -0.01 and so does not match 0.001, which becomes 0.00. A null
   * argument gives false.
   */
  public boolean equalsAtPrecision(LatLng rLoc, int accuracy) {
    boolean isEqual = false;
    if (rLoc != null) {
      BigDecimal bd1 = BigDecimal.valueOf(rLoc.latitude);
      BigDecimal bd2 = BigDecimal.valueOf(rLoc.longitude);
      BigDecimal bd3 = BigDecimal.valueOf(this.latitude);
      BigDecimal bd4 = BigDecimal.valueOf(this.longitude);
      bd1 = bd1.setScale(accuracy, BigDecimal.ROUND_FLOOR);
      bd2 = bd2.setScale(accuracy, BigDecimal.ROUND_FLOOR);
      bd3 = bd3.setScale(accuracy, BigDecimal.ROUND_FLOOR);
      bd4 = bd4.setScale(accuracy, BigDecimal.ROUND_FLOOR);
      if (bd1.compareTo(bd3) == 0) {
        if (bd2.compareTo(bd4) == 0) {
          isEqual = true;
        }
      }
    }
    return isEqual;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof LatLng)) {
      return false;
    }
    LatLng latLng = (LatLng) obj;
    // The SDK objects are ignored, and doubles are compared by bit pattern, so NaN equals NaN
    // while 0.0 and -0.0 differ, which keeps this consistent with hashCode.
    return Double.doubleToLongBits(this.latitude) == Double.doubleToLongBits(latLng.latitude)
        && Double.doubleToLongBits(this.longitude) == Double.doubleToLongBits(latLng.longitude);
  }

  @Override
  public final int hashCode() {
    long latBits = Double.doubleToLongBits(this.latitude);
    long lngBits = Double.doubleToLongBits(this.longitude);
    // Folds each double's 64 bits into an int and mixes them. For (0.0, 0.0) both folds are 0,
    // giving (0 + 31) * 31 + 0 = 961.
    return (((((int) (latBits ^ (latBits >>> 32))) + 31) * 31) + ((int) (lngBits ^ (lngBits >>> 32))));
  }

  @Override
  public String toString() {
    return "LatLng{" + "latitude=" + latitude + ", longitude=" + longitude + '}';
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(huaweiLatLng, flags);
    dest.writeParcelable(gmsLatLng, flags);
    dest.writeDouble(latitude);
    dest.writeDouble(longitude);
  }

  public static final Creator<LatLng> CREATOR = new Creator<LatLng>() {
    @Override
    public LatLng createFromParcel(Parcel in) {
      return new LatLng(in);
    }

    @Override
    public LatLng[] newArray(final int size) {
      return new LatLng[size];
    }
  };
}
