/*
 * A plain map view answers the code's MapWrapper calls in place of Google's and Huawei's map
 * engines. Unlike those engines, it takes only one-finger pans: there is no pinch zoom, rotation
 * or tilt, so the camera position it reports always has bearing and tilt 0. The zoom changes only
 * through the code's camera updates, capped by setMaxZoomPreference. Scroll gestures start off
 * here, while both engines enable them by default, so until the code turns them on or sets a
 * map-click listener, the view is not clickable and ignores touches.
 */
package maps.wrapper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.huawei.hms.maps.model.BitmapDescriptor;

import java.util.ArrayList;
import java.util.List;

import mapsupport.MapReadyCallback;
import mapsupport.VisibleArea;

/*
 * Stand-in for a map renderer: neither Google's nor Huawei's map engine is on this device, so
 * MapResolver picks this plain map. It draws no tiles, only a plain field with the markers the code
 * adds (each shows its icon at its point, in the Web Mercator projection of both engines, and takes
 * taps). It keeps its camera (a centre and a zoom), a drag moves it where the code turns scroll
 * gestures on, and it calls the code's map-ready (once it has its size), camera-move-started,
 * camera-idle, map-click and marker-click callbacks as the engines do. Circles are kept, not drawn.
 * It reads what the code gives (points, zoom, icons) from the wrapper's Huawei-side copies, which
 * the HMS stand-in keeps as plain values.
 */
public class StandInMapView extends FrameLayout {

    /** The engines' camera-move reasons: a user's gesture, a move the code asks for. */
    private static final int REASON_GESTURE = 1;
    private static final int REASON_DEVELOPER_ANIMATION = 3;

    private final PlainMap map = new PlainMap();
    private final List<Marker> markers = new ArrayList<>();
    private final List<MapReadyCallback> waiting = new ArrayList<>();
    private final Runnable idle = () -> {
        if (map.idleListener != null) map.idleListener.onCameraIdle();
    };
    private double lat;
    private double lng;
    private float zoom = 2f;
    private float maxZoom = 21f;
    private boolean scrollGestures;
    private float touchX = Float.NaN;
    private float touchY;
    private boolean dragging;

    public StandInMapView(Context context) {
        super(context);
        setBackgroundColor(0xFFE6EBDD);
        setOnClickListener(v -> {
            if (map.clickListener != null) map.clickListener.onMapClick(Float.isNaN(touchX) ? at(getWidth() / 2f, getHeight() / 2f) : at(touchX, touchY));
            touchX = Float.NaN;
        });
        setClickable(false);
    }

    /** Hands the map to the callback once the view has its size, as the engines' getMapAsync does. */
    public void getMapAsync(MapReadyCallback callback) {
        waiting.add(callback);
        if (getWidth() > 0) post(this::ready);
    }

    private void ready() {
        List<MapReadyCallback> now = new ArrayList<>(waiting);
        waiting.clear();
        for (MapReadyCallback callback : now) callback.onMapReady(map);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        place();
        if (!waiting.isEmpty() && getWidth() > 0) post(this::ready);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!isClickable()) return false;
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            dragging = false;
            touchX = e.getX();
            touchY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && scrollGestures
                && (dragging || Math.hypot(e.getX() - touchX, e.getY() - touchY) > ViewConfiguration.get(getContext()).getScaledTouchSlop())) {
            if (!dragging) {
                dragging = true;
                setPressed(false);
                getParent().requestDisallowInterceptTouchEvent(true);
                moveStarted(REASON_GESTURE);
            }
            LatLng centre = at(getWidth() / 2f + touchX - e.getX(), getHeight() / 2f + touchY - e.getY());
            touchX = e.getX();
            touchY = e.getY();
            moveTo(centre.latitude, centre.longitude, zoom);
            return true;
        } else if ((e.getActionMasked() == MotionEvent.ACTION_UP || e.getActionMasked() == MotionEvent.ACTION_CANCEL) && dragging) {
            dragging = false;
            touchX = Float.NaN;
            post(idle);
            return true;
        }
        return super.onTouchEvent(e);
    }

    private void moveStarted(int reason) {
        if (map.moveStartedListener != null) map.moveStartedListener.onCameraMoveStarted(reason);
    }

    private void moveTo(double latitude, double longitude, float newZoom) {
        lat = Math.max(-85, Math.min(85, latitude));
        lng = longitude >= -180 && longitude < 180 ? longitude : ((longitude - 180) % 360 + 360) % 360 - 180;
        zoom = Math.min(newZoom, maxZoom);
        place();
    }

    /** The code's own camera move: the camera goes at once, and idles once the move is drawn. */
    private void move(CameraUpdateResult update) {
        moveStarted(REASON_DEVELOPER_ANIMATION);
        moveTo(update.huaweiUpdate.target.latitude, update.huaweiUpdate.target.longitude, update.huaweiUpdate.zoom);
        removeCallbacks(idle);
        post(idle);
    }

    private double worldSize() {
        return 256 * getResources().getDisplayMetrics().density * Math.pow(2, zoom);
    }

    private double worldX(double longitude) {
        return (longitude + 180) / 360 * worldSize();
    }

    private double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize();
    }

    /** The point under a place of the view. */
    private LatLng at(float x, float y) {
        double wx = worldX(lng) + x - getWidth() / 2.0;
        double wy = worldY(lat) + y - getHeight() / 2.0;
        double longitude = wx / worldSize() * 360 - 180;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI - 2 * Math.PI * wy / worldSize()))),
                longitude >= -180 && longitude < 180 ? longitude : ((longitude - 180) % 360 + 360) % 360 - 180);
    }

    /** Puts each marker's icon with its bottom middle on its point. */
    private void place() {
        for (Marker marker : markers) {
            marker.view.setTranslationX((float) (worldX(marker.position.longitude) - worldX(lng) + getWidth() / 2.0 - marker.view.getWidth() / 2.0));
            marker.view.setTranslationY((float) (worldY(marker.position.latitude) - worldY(lat) + getHeight() / 2.0 - marker.view.getHeight()));
        }
    }

    private final class Marker extends MarkerWrapper {
        final LatLng position;
        final ImageView view = new ImageView(getContext());

        Marker(com.huawei.hms.maps.model.MarkerOptions options) {
            super(null, null);
            position = new LatLng(options.getPosition().latitude, options.getPosition().longitude);
            show(options.getIcon());
            view.setAlpha(options.getAlpha());
            view.setOnClickListener(v -> {
                if (map.markerListener != null) map.markerListener.onMarkerClick(this);
            });
            view.setClickable(map.markerListener != null);
        }

        private void show(BitmapDescriptor icon) {
            if (icon != null && icon.bitmap != null) {
                view.setImageBitmap(icon.bitmap);
            } else if (icon != null && icon.resourceId != 0) {
                view.setImageResource(icon.resourceId);
            } else {
                GradientDrawable pin = new GradientDrawable();
                pin.setShape(GradientDrawable.OVAL);
                pin.setColor(Color.RED);
                pin.setSize(48, 48);
                view.setImageDrawable(pin);
            }
        }

        @Override
        public LatLng getPosition() {
            return position;
        }

        @Override
        public void setAlpha(float alpha) {
            view.setAlpha(alpha);
        }

        @Override
        public float getAlpha() {
            return view.getAlpha();
        }

        @Override
        public void setIcon(BitmapResult icon) {
            if (icon.huaweiDescriptor != null) show(icon.huaweiDescriptor);
        }
    }

    /** The map that the code gets: the wrapper's calls, answered by this view. */
    private final class PlainMap extends MapWrapper {
        MapClickListener clickListener;
        MarkerClickListener markerListener;
        CameraIdleListener idleListener;
        CameraMoveStartedListener moveStartedListener;

        PlainMap() {
            super((com.huawei.hms.maps.HuaweiMap) null);
        }

        @Override
        public void clear() {
            for (Marker marker : markers) removeView(marker.view);
            markers.clear();
        }

        @Override
        public void setOnMapClickListener(MapClickListener listener) {
            clickListener = listener;
            setClickable(clickListener != null || scrollGestures);
        }

        @Override
        public void setOnMarkerClickListener(MarkerClickListener listener) {
            markerListener = listener;
            for (Marker marker : markers) marker.view.setClickable(listener != null);
        }

        @Override
        public void setOnCameraIdleListener(CameraIdleListener listener) {
            idleListener = listener;
        }

        @Override
        public void setOnCameraMoveStartedListener(CameraMoveStartedListener listener) {
            moveStartedListener = listener;
        }

        @Override
        public void moveCamera(CameraUpdateResult update) {
            move(update);
        }

        /**
         * This jumps like moveCamera, where the engines animate the camera over time.
         */
        @Override
        public void animateCamera(CameraUpdateResult update) {
            move(update);
        }

        /**
         * The duration is ignored and onFinish runs at once, before the posted idle, whereas the
         * engines animate for the given time and call onFinish when the animation ends.
         */
        @Override
        public void animateCameraWithCallback(CameraUpdateResult update, int duration, CameraAnimationCallback callback) {
            move(update);
            if (callback != null) callback.onFinish();
        }

        @Override
        public MarkerWrapper addMarker(MarkerOptionsWrapper options) {
            Marker marker = new Marker(options.huaweiOptions);
            markers.add(marker);
            addView(marker.view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            return marker;
        }

        /**
         * Nothing is drawn and the wrapper holds a null circle, unlike the engines, which draw the
         * circle and return a handle to it.
         */
        @Override
        public CircleWrapper addCircle(CircleOptionsWrapper options) {
            return new CircleWrapper((com.huawei.hms.maps.model.Circle) null);
        }

        @Override
        public void setMaxZoomPreference(float value) {
            maxZoom = value;
        }

        @Override
        public CameraPositionWrapper getCameraPosition() {
            return new CameraPositionWrapper(null, new com.huawei.hms.maps.model.CameraPosition(new com.huawei.hms.maps.model.LatLng(lat, lng), zoom, 0f, 0f));
        }

        @Override
        public UiSettingsWrapper getUiSettings() {
            return new UiSettingsWrapper() {
                @Override
                public void setScrollGesturesEnabled(boolean enabled) {
                    scrollGestures = enabled;
                    setClickable(clickListener != null || scrollGestures);
                }
            };
        }

        @Override
        public LifecycleHelper getProjection() {
            return new LifecycleHelper(null, null) {
                @Override
                public VisibleArea getVisibleRegion() {
                    LatLng northEast = at(getWidth(), 0);
                    LatLng southWest = at(0, getHeight());
                    return new VisibleArea(northEast, southWest, new LatLngBoundsWrapper(southWest, northEast));
                }
            };
        }
    }
}
