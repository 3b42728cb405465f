/*
 * Converts one camera position from either SDK into a single immutable value with target, zoom,
 * tilt and bearing. The constructor copies only the plain numbers and a fresh LatLng, so the
 * result keeps no link to the SDK object. Equality and hashing are value-based, which lets two
 * positions from different SDKs compare equal when their numbers match.
 */
package maps.wrapper;

import com.google.android.gms.maps.model.CameraPosition;
import java.util.Objects;

public class CameraPositionWrapper {

  public final float bearing;
  public final LatLng target;
  public final float tilt;
  public final float zoom;

  /**
   * When both arguments are non-null, the GMS position wins and the HMS one is ignored. When both
   * are null, construction fails with UnsupportedOperationException, so a wrapper always has all
   * four fields set.
   */
  CameraPositionWrapper(final CameraPosition gmsCamPos,
      final com.huawei.hms.maps.model.CameraPosition huaweiCamPos) {
    if (gmsCamPos != null) {
      this.target =
          new LatLng(gmsCamPos.target.latitude, gmsCamPos.target.longitude);
      this.tilt = gmsCamPos.tilt;
      this.zoom = gmsCamPos.zoom;
      this.bearing = gmsCamPos.bearing;
    } else if (huaweiCamPos != null) {
      this.target =
          new LatLng(huaweiCamPos.target.latitude, huaweiCamPos.target.longitude);
      this.tilt = huaweiCamPos.tilt;
      this.zoom = huaweiCamPos.zoom;
      this.bearing = huaweiCamPos.bearing;
    } else {
      throw new UnsupportedOperationException("Missing underlying GMS/HMS CameraPosition.");
    }
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof CameraPositionWrapper)) {
      return false;
    }
    CameraPositionWrapper cameraPosition = (CameraPositionWrapper) obj;
    // Floats are compared by bit pattern, so NaN equals NaN while 0.0f and -0.0f differ. This
    // matches hashCode, because boxed Float hashes by the same bits. The target comparison uses
    // LatLng.equals, which checks only latitude and longitude.
    return this.target.equals(cameraPosition.target) && Float.floatToIntBits(this.zoom) == Float
        .floatToIntBits(cameraPosition.zoom) && Float.floatToIntBits(this.tilt) == Float
        .floatToIntBits(cameraPosition.tilt)
        && Float.floatToIntBits(this.bearing) == Float.floatToIntBits(cameraPosition.bearing);
  }

  @Override
  public final int hashCode() {
    return Objects.hash(this.target, this.zoom, this.tilt, this.bearing);
  }

  @Override
  public final String toString() {
    return CameraPositionWrapper.class.getSimpleName() +
        ":{" + "bearing=" + this.bearing + ",zoom=" + this.zoom +
        ",tilt=" + this.tilt + ",target=" + this.target + "}";
  }
}
