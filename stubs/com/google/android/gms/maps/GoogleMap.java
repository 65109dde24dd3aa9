// Stand-in for the Google Maps SDK's com.google.android.gms.maps.GoogleMap.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * A map without Google's servers: it keeps the camera, map type, markers, lines, tile overlays,
 * settings and listeners the app sets, and shows them in its own view, a Web Mercator plane with
 * north up: markers as clickable icons, lines drawn, no base map or tiles. A marker click shows its
 * info window (title and snippet) and centres it unless the click listener consumes it; a click on
 * the info window goes to the info-window listener; dragging pans the camera as a gesture. Camera
 * moves are instant; an animation's callback finishes on the main looper afterwards. The map counts
 * as loaded once its view has been laid out with a size.
 */
public class GoogleMap {

    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    /** A plain colour for each map type, standing in for its base map. */
    private static final int[] BACKGROUNDS = {0xffeeeeee, 0xfff2efe9, 0xff3b4a36, 0xffe4e0cc, 0xff3b4a36};

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        /** True when the click is consumed, so no info window is shown and the camera stays. */
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    /** The map's view, which SupportMapFragment shows. */
    final MapLayout view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<TileOverlay> tileOverlays = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean indoorEnabled = true;
    private boolean myLocationEnabled;
    private boolean loaded;
    private OnMapLoadedCallback mapLoadedCallback;
    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnCameraMoveStartedListener cameraMoveStartedListener;
    private OnCameraIdleListener cameraIdleListener;
    private TextView infoWindow;
    private Marker infoWindowMarker;

    GoogleMap(Context context) {
        view = new MapLayout(context);
        view.setBackgroundColor(BACKGROUNDS[mapType]);
    }

    public final CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public final void moveCamera(CameraUpdate update) {
        moveTo(apply(update), OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
    }

    public final void animateCamera(CameraUpdate update) {
        animateCamera(update, null);
    }

    public final void animateCamera(CameraUpdate update, CancelableCallback callback) {
        moveTo(apply(update), OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
        if (callback != null) {
            // onCancel is never called here; in the SDK, a running animation that is interrupted
            // by another camera move or a gesture calls onCancel instead of onFinish.
            mainHandler.post(callback::onFinish);
        }
    }

    public final Marker addMarker(MarkerOptions options) {
        MarkerView icon = new MarkerView(view.getContext(), options);
        view.addView(icon, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        return icon.marker;
    }

    public final Polyline addPolyline(PolylineOptions options) {
        Polyline[] added = new Polyline[1];
        added[0] = new Polyline(options, () -> {
            polylines.remove(added[0]);
            view.invalidate();
        });
        polylines.add(added[0]);
        view.invalidate();
        return added[0];
    }

    public final TileOverlay addTileOverlay(TileOverlayOptions options) {
        TileOverlay overlay = new TileOverlay(options);
        tileOverlays.add(overlay);
        return overlay;
    }

    /** The markers on the map, in the order they were added (read back by the host). */
    public final List<Marker> getMarkers() {
        List<Marker> markers = new ArrayList<>();
        for (int i = 0; i < view.getChildCount(); i++) {
            if (view.getChildAt(i) instanceof MarkerView) {
                markers.add(((MarkerView) view.getChildAt(i)).marker);
            }
        }
        return markers;
    }

    /** The lines on the map (read back by the host). */
    public final List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    /** The tile overlays on the map (read back by the host). */
    public final List<TileOverlay> getTileOverlays() {
        return new ArrayList<>(tileOverlays);
    }

    public final int getMapType() {
        return mapType;
    }

    public final void setMapType(int type) {
        mapType = type;
        view.setBackgroundColor(BACKGROUNDS[type]);
    }

    public final boolean isIndoorEnabled() {
        return indoorEnabled;
    }

    public final void setIndoorEnabled(boolean enabled) {
        indoorEnabled = enabled;
    }

    public final boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public final void setMyLocationEnabled(boolean enabled) {
        // Only the flag is kept: there is no permission check and no location dot, whereas the SDK
        // throws SecurityException when no location permission is granted.
        myLocationEnabled = enabled;
    }

    public final UiSettings getUiSettings() {
        return uiSettings;
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public final void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public final void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        cameraMoveStartedListener = listener;
    }

    public final void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    /** Called once the map is loaded; at once (on the main looper) if it already is. */
    public final void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        if (loaded && callback != null) {
            mainHandler.post(callback::onMapLoaded);
        } else {
            mapLoadedCallback = callback;
        }
    }

    private CameraPosition apply(CameraUpdate update) {
        return update.target.from(cameraPosition, view.getWidth(), view.getHeight(),
                view.getResources().getDisplayMetrics().density);
    }

    private void moveTo(CameraPosition position, int reason) {
        if (cameraMoveStartedListener != null) {
            cameraMoveStartedListener.onCameraMoveStarted(reason);
        }
        // The position is stored as given, with no clamping of zoom to the map's minimum and
        // maximum, which the SDK applies.
        cameraPosition = position;
        view.requestLayout();
        view.invalidate();
        if (cameraIdleListener != null) {
            cameraIdleListener.onCameraIdle();
        }
    }

    private void onMarkerClick(Marker marker) {
        if (markerClickListener != null && markerClickListener.onMarkerClick(marker)) {
            return;
        }
        if (marker.getTitle() != null) {
            if (infoWindow == null) {
                infoWindow = new TextView(view.getContext());
                infoWindow.setBackgroundColor(Color.WHITE);
                infoWindow.setTextColor(Color.BLACK);
                int padding = Math.round(8 * view.getResources().getDisplayMetrics().density);
                infoWindow.setPadding(padding, padding, padding, padding);
                infoWindow.setOnClickListener(v -> {
                    if (infoWindowClickListener != null) {
                        infoWindowClickListener.onInfoWindowClick(infoWindowMarker);
                    }
                });
                view.addView(infoWindow, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT));
            }
            infoWindowMarker = marker;
            infoWindow.setText(marker.getSnippet() == null ? marker.getTitle()
                    : marker.getTitle() + "\n" + marker.getSnippet());
            infoWindow.setVisibility(View.VISIBLE);
            infoWindow.bringToFront();
        }
        moveTo(new CameraPosition(marker.getPosition(), cameraPosition.zoom, cameraPosition.tilt,
                cameraPosition.bearing), OnCameraMoveStartedListener.REASON_API_ANIMATION);
    }

    /** Web Mercator y of a latitude: 0 at the north edge, 1 at the south edge of the world. */
    static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double latitudeOf(double mercatorY) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * mercatorY))));
    }

    /** A marker's icon on the map view; a click on it is a click on the marker. */
    private final class MarkerView extends ImageView {

        final Marker marker;
        final float anchorU;
        final float anchorV;

        MarkerView(Context context, MarkerOptions options) {
            super(context);
            marker = new Marker(options, this);
            anchorU = options.getAnchorU();
            anchorV = options.getAnchorV();
            if (options.getIcon() != null) {
                setImageBitmap(options.getIcon().getBitmap());
            } else {
                GradientDrawable pin = new GradientDrawable();
                pin.setShape(GradientDrawable.OVAL);
                pin.setColor(Color.RED);
                int size = Math.round(24 * getResources().getDisplayMetrics().density);
                pin.setSize(size, size);
                setImageDrawable(pin);
            }
            setOnClickListener(v -> onMarkerClick(marker));
        }
    }

    /** The map's view: places each marker at its position and draws the lines. */
    final class MapLayout extends FrameLayout {

        private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private float lastX;
        private float lastY;
        private boolean dragging;

        MapLayout(Context context) {
            super(context);
            setWillNotDraw(false);
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setStrokeJoin(Paint.Join.ROUND);
        }

        private double scale() {
            return 256 * getResources().getDisplayMetrics().density * Math.pow(2, cameraPosition.zoom);
        }

        /**
         * Bearing and tilt are ignored here, so the plane is always drawn flat and north up,
         * whereas the SDK rotates and tilts the map by them.
         */
        PointF toScreen(LatLng point) {
            double dx = ((point.longitude - cameraPosition.target.longitude + 540) % 360 - 180) / 360;
            double dy = mercatorY(point.latitude) - mercatorY(cameraPosition.target.latitude);
            return new PointF((float) (getWidth() / 2.0 + dx * scale()), (float) (getHeight() / 2.0 + dy * scale()));
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            int infoWindowTop = -1;
            PointF infoWindowPoint = null;
            for (int i = 0; i < getChildCount(); i++) {
                if (!(getChildAt(i) instanceof MarkerView)) {
                    continue;
                }
                MarkerView icon = (MarkerView) getChildAt(i);
                PointF point = toScreen(icon.marker.getPosition());
                int width = icon.getMeasuredWidth();
                int height = icon.getMeasuredHeight();
                int x = Math.round(point.x - icon.anchorU * width);
                int y = Math.round(point.y - icon.anchorV * height);
                icon.layout(x, y, x + width, y + height);
                icon.setPivotX(icon.anchorU * width);
                icon.setPivotY(icon.anchorV * height);
                icon.setRotation(icon.marker.getRotation());
                if (icon.marker == infoWindowMarker) {
                    infoWindowTop = y;
                    infoWindowPoint = point;
                }
            }
            if (infoWindow != null) {
                if (infoWindowPoint == null) {
                    infoWindow.setVisibility(GONE);
                } else {
                    int x = Math.round(infoWindowPoint.x - infoWindow.getMeasuredWidth() / 2f);
                    infoWindow.layout(x, infoWindowTop - infoWindow.getMeasuredHeight(),
                            x + infoWindow.getMeasuredWidth(), infoWindowTop);
                }
            }
            if (!loaded && getWidth() > 0 && getHeight() > 0) {
                loaded = true;
                if (mapLoadedCallback != null) {
                    mainHandler.post(mapLoadedCallback::onMapLoaded);
                    mapLoadedCallback = null;
                }
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            for (Polyline line : polylines) {
                Path path = new Path();
                for (LatLng latLng : line.getPoints()) {
                    PointF point = toScreen(latLng);
                    if (path.isEmpty()) {
                        path.moveTo(point.x, point.y);
                    } else {
                        path.lineTo(point.x, point.y);
                    }
                }
                linePaint.setColor(line.getColor());
                linePaint.setStrokeWidth(line.getWidth());
                canvas.drawPath(path, linePaint);
            }
        }

        /** A tap hides the info window; a drag pans the camera, reported as a gesture. */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Panning happens whatever UiSettings say, and pinch, rotation and tilt gestures are
            // not handled; the SDK honours settings such as disabled scroll gestures and supports
            // those gestures.
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (!dragging && cameraMoveStartedListener != null) {
                        cameraMoveStartedListener.onCameraMoveStarted(OnCameraMoveStartedListener.REASON_GESTURE);
                    }
                    dragging = true;
                    LatLng target = cameraPosition.target;
                    cameraPosition = new CameraPosition(
                            new LatLng(latitudeOf(mercatorY(target.latitude) - (event.getY() - lastY) / scale()),
                                    target.longitude - (event.getX() - lastX) / scale() * 360),
                            cameraPosition.zoom, cameraPosition.tilt, cameraPosition.bearing);
                    requestLayout();
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    if (dragging && cameraIdleListener != null) {
                        cameraIdleListener.onCameraIdle();
                    } else if (!dragging && infoWindow != null) {
                        infoWindow.setVisibility(GONE);
                        infoWindowMarker = null;
                    }
                    break;
                default:
                    return false;
            }
            lastX = event.getX();
            lastY = event.getY();
            return true;
        }
    }
}
