/*
 * Rectangle of coordinates held as both a GMS and an HMS bounds object, used for containment
 * checks against wrapped LatLng values.
 */
package maps.wrapper;

import com.google.android.gms.maps.model.LatLngBounds;

public class LatLngBoundsWrapper {

  /**
   * Both bounds are built in the constructor from the SDK objects carried by the two corners.
   */
  LatLngBounds gmsBounds;
  com.huawei.hms.maps.model.LatLngBounds huaweiBounds;

  public LatLngBoundsWrapper(
      LatLng southwest,
      LatLng northeast) {

    this.gmsBounds = new LatLngBounds(southwest.gmsLatLng, northeast.gmsLatLng);
    this.huaweiBounds = new com.huawei.hms.maps.model.LatLngBounds(southwest.huaweiLatLng, northeast.huaweiLatLng);
  }


  /**
   * Prefers the GMS bounds and builds a fresh SDK LatLng from the position's plain doubles, so
   * reassigned public fields are honoured. The exception is thrown only when both bounds are null.
   */
  public final boolean contains(LatLng position) {
    if (gmsBounds != null) {
      return this.gmsBounds.contains(new com.google.android.gms.maps.model.LatLng(position.latitude, position.longitude));
    } else if (huaweiBounds != null) {
      return this.huaweiBounds.contains(new com.huawei.hms.maps.model.LatLng(position.latitude, position.longitude));
    } else {
      throw new UnsupportedOperationException("Missing underlying GMS/HMS LatLngBounds.");
    }
  }
}
