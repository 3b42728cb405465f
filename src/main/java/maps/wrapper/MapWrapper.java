/*
 * Wraps one live map from either GMS or HMS and exposes a single API that forwards each call to
 * whichever map is present. Listener setters adapt SDK callbacks into the wrapper's own
 * interfaces, turning SDK coordinates into wrapped LatLng values and markers into MarkerWrapper.
 * Objects such as camera updates, marker options and circle options carry both SDK forms, and this
 * class picks the field matching its map. A null listener is passed through as null, which clears
 * the SDK listener.
 */
package maps.wrapper;

import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.model.Circle;
import com.huawei.hms.maps.model.Marker;

public class MapWrapper {

  /**
   * Each constructor sets only one of these, so at most one map is present and every method acts
   * on that one.
   */
  private HuaweiMap huaweiMap;
  private com.google.android.gms.maps.GoogleMap gmsMap;

  MapWrapper(HuaweiMap huaweiMap) {
    this.huaweiMap = huaweiMap;
  }

  MapWrapper(com.google.android.gms.maps.GoogleMap gmsMap) {
    this.gmsMap = gmsMap;
  }

  public boolean hasGmsMap() {
    return gmsMap != null;
  }

  public boolean hasHuaweiMap() {
    return huaweiMap != null;
  }

  public void clear() {
    if (hasHuaweiMap()) {
      huaweiMap.clear();
    }
    if (hasGmsMap()) {
      gmsMap.clear();
    }
  }

  /**
   * The adapter builds a new LatLng on each click from the SDK coordinates, so listeners receive
   * wrapped values with both SDK objects filled in.
   */
  public void setOnMapClickListener(final MapClickListener mapClickListener) {
    if (hasGmsMap()) {
      gmsMap.setOnMapClickListener(
        mapClickListener == null
          ? null
          : new com.google.android.gms.maps.GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(com.google.android.gms.maps.model.LatLng latLng) {
              mapClickListener.onMapClick(new LatLng(latLng.latitude, latLng.longitude));
            }
          });
    }
    if (hasHuaweiMap()) {
      huaweiMap.setOnMapClickListener(
        mapClickListener == null
          ? null
          : new HuaweiMap.OnMapClickListener() {
            @Override
            public void onMapClick(com.huawei.hms.maps.model.LatLng latLng) {
              mapClickListener.onMapClick(new LatLng(latLng.latitude, latLng.longitude));
            }
          });
    }
  }

  /**
   * Each click wraps the SDK marker in a fresh MarkerWrapper, with the GMS marker first and the
   * HMS marker second. The listener's boolean goes back to the SDK unchanged.
   */
  public void setOnMarkerClickListener(final MarkerClickListener markerClickListener) {
    if (hasGmsMap()) {
      gmsMap.setOnMarkerClickListener(
          markerClickListener == null
              ? null
              : new com.google.android.gms.maps.GoogleMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(com.google.android.gms.maps.model.Marker marker) {
                  return markerClickListener.onMarkerClick(new MarkerWrapper(marker, null));
                }
              });
    }
    if (hasHuaweiMap()) {
      huaweiMap.setOnMarkerClickListener(
          markerClickListener == null
              ? null
              : new HuaweiMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                  return markerClickListener.onMarkerClick(new MarkerWrapper(null, marker));

                }
              });
    }
  }

  /**
   * Uses only the update field for this map's SDK; if CameraUpdateWrapper left that field null,
   * the null is handed to the SDK as it is.
   */
  public void moveCamera(CameraUpdateResult cameraUpdateResult) {
    if (hasGmsMap()) {
      gmsMap.moveCamera(cameraUpdateResult.gmsUpdate);
    }
    if (hasHuaweiMap()) {
      huaweiMap.moveCamera(cameraUpdateResult.huaweiUpdate);
    }
  }

  public void animateCamera(CameraUpdateResult cameraUpdateResult) {
    if (hasGmsMap()) {
      gmsMap.animateCamera(cameraUpdateResult.gmsUpdate);
    }
    if (hasHuaweiMap()) {
      huaweiMap.animateCamera(cameraUpdateResult.huaweiUpdate);
    }
  }

  /**
   * The callback is checked for null inside each handler, so a null callback still runs the timed
   * animation, just with no notification.
   */
  public void animateCameraWithCallback(CameraUpdateResult cameraUpdateResult, int duration, CameraAnimationCallback cameraAnimationCallback) {
    if (hasGmsMap()) {
      gmsMap.animateCamera(cameraUpdateResult.gmsUpdate, duration, new com.google.android.gms.maps.GoogleMap.CancelableCallback() {
        @Override
        public void onFinish() {
          if(cameraAnimationCallback != null) {
            cameraAnimationCallback.onFinish();
          }
        }

        @Override
        public void onCancel() {
          if(cameraAnimationCallback != null) {
            cameraAnimationCallback.onCancel();
          }
        }
      });
    }

    if (hasHuaweiMap()) {
      huaweiMap.animateCamera(cameraUpdateResult.huaweiUpdate, duration, new HuaweiMap.CancelableCallback() {
        @Override
        public void onFinish() {
          if(cameraAnimationCallback != null) {
            cameraAnimationCallback.onFinish();
          }
        }

        @Override
        public void onCancel() {
          if(cameraAnimationCallback != null) {
            cameraAnimationCallback.onCancel();
          }
        }
      });
    }
  }

  /**
   * Returns a MarkerWrapper holding only the marker from this map's SDK, or null when no map is
   * present.
   */
  public MarkerWrapper addMarker(MarkerOptionsWrapper animationController) {
    MarkerWrapper markerWrapper = null;
    if (hasGmsMap()) {
      markerWrapper = new MarkerWrapper(gmsMap.addMarker(animationController.gmsOptions), null);
    }
    if (hasHuaweiMap()) {
      markerWrapper = new MarkerWrapper(null, huaweiMap.addMarker(animationController.huaweiOptions));
    }
    return markerWrapper;
  }

  public void setOnCameraIdleListener(final CameraIdleListener cameraIdleListener) {
    if (hasHuaweiMap()) {
      huaweiMap.setOnCameraIdleListener(cameraIdleListener == null ? null : new HuaweiMap.OnCameraIdleListener() {
        @Override
        public void onCameraIdle() {
          cameraIdleListener.onCameraIdle();
        }
      });
    }
    if (hasGmsMap()) {
      gmsMap.setOnCameraIdleListener(cameraIdleListener == null ? null : new com.google.android.gms.maps.GoogleMap.OnCameraIdleListener() {
        @Override
        public void onCameraIdle() {
          cameraIdleListener.onCameraIdle();
        }
      });
    }
  }

  /**
   * Returns a CircleWrapper built from the circle for this map's SDK, or null when no map is
   * present.
   */
  public CircleWrapper addCircle(CircleOptionsWrapper options) {
    CircleWrapper circleWrapper = null;
    if (hasHuaweiMap()) {
      Circle huaweiCircle = huaweiMap.addCircle(options.huaweiOptions);
      circleWrapper = new CircleWrapper(huaweiCircle);
    }
    if (hasGmsMap()) {
      com.google.android.gms.maps.model.Circle gmsCircle = gmsMap.addCircle(options.gmsOptions);
      circleWrapper = new CircleWrapper(gmsCircle);
    }
    return circleWrapper;
  }

  public void setPadding(int left, int top, int right, int bottom) {
    if (hasHuaweiMap()) {
      huaweiMap.setPadding(left, top, right, bottom);
    }
    if(hasGmsMap()) {
      gmsMap.setPadding(left, top, right, bottom);
    }
  }

  public void setMyLocationEnabled(boolean value) {
    if (hasHuaweiMap()) {
      huaweiMap.setMyLocationEnabled(value);
    }
    if (hasGmsMap()) {
      gmsMap.setMyLocationEnabled(value);
    }
  }

  public void setMaxZoomPreference(float value) {
    if (hasHuaweiMap()) {
      huaweiMap.setMaxZoomPreference(value);
    }
    if (hasGmsMap()) {
      gmsMap.setMaxZoomPreference(value);
    }
  }

  /**
   * GMS receives the value unchanged; only the HMS branch remaps it.
   */
  public void setMapType(int value) {
      if (hasHuaweiMap()) {
          // type 4 falls back to type 1 on HMS
          if (value == 4) {
              huaweiMap.setMapType(1);
          } else {
              huaweiMap.setMapType(value);
          }
      }
    if (hasGmsMap()) {
      gmsMap.setMapType(value);
    }
  }

  /**
   * The reason code from the SDK is forwarded as a raw int, with no conversion between the two
   * SDKs' constants.
   */
  public void setOnCameraMoveStartedListener(final CameraMoveStartedListener cameraMoveStartedListener) {
    if (hasHuaweiMap()) {
      huaweiMap.setOnCameraMoveStartedListener(cameraMoveStartedListener == null ? null :
              new HuaweiMap.OnCameraMoveStartedListener() {
        @Override
        public void onCameraMoveStarted(int reason) {
          cameraMoveStartedListener.onCameraMoveStarted(reason);
        }
      });
    }
    if (hasGmsMap()) {
      gmsMap.setOnCameraMoveStartedListener(cameraMoveStartedListener == null ? null :
              new com.google.android.gms.maps.GoogleMap.OnCameraMoveStartedListener() {
        @Override
        public void onCameraMoveStarted(int reason) {
          cameraMoveStartedListener.onCameraMoveStarted(reason);
        }
      });
    }
  }

  /**
   * Builds a new CameraPositionWrapper snapshot on every call; later camera moves do not change an
   * earlier result.
   */
  public CameraPositionWrapper getCameraPosition() {
    CameraPositionWrapper cameraPositionWrapper = null;
    if (gmsMap != null) {
      cameraPositionWrapper = new CameraPositionWrapper(gmsMap.getCameraPosition(), null);
    }
    if (huaweiMap != null) {
      cameraPositionWrapper = new CameraPositionWrapper(null, huaweiMap.getCameraPosition());
    }
    return cameraPositionWrapper;
  }

  /**
   * Returns a new settings wrapper bound to whichever map is present, or null when neither is set.
   */
  public UiSettingsWrapper getUiSettings() {
    if (hasGmsMap()) {
      return new UiSettingsWrapper(gmsMap);
    }
    if (hasHuaweiMap()) {
      return new UiSettingsWrapper(huaweiMap);
    }
    return null;
  }

  /**
   * Wraps the current map's projection in a LifecycleHelper, passing the HMS projection first and
   * the GMS projection second, and returns null when no map is present.
   */
  public LifecycleHelper getProjection() {
    LifecycleHelper lifecycleHelper = null;
    if (hasHuaweiMap()) {
      lifecycleHelper = new LifecycleHelper(huaweiMap.getProjection(), null);
    }
    if (hasGmsMap()) {
      lifecycleHelper = new LifecycleHelper(null, gmsMap.getProjection());
    }
    return lifecycleHelper;
  }

  public interface MapClickListener {
    void onMapClick(LatLng latLng);
  }

  public interface MarkerClickListener {
      boolean onMarkerClick(MarkerWrapper marker);
  }

  public interface CameraIdleListener {
    void onCameraIdle();
  }

  /**
   * Receives either onFinish or onCancel for a timed animation started by
   * animateCameraWithCallback.
   */
  public interface CameraAnimationCallback {
    void onFinish();
    void onCancel();
  }

  public interface CameraMoveStartedListener {
    void onCameraMoveStarted(int reason);
  }
}
