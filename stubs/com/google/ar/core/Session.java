// Stand-in for ARCore's com.google.ar.core.Session.
package com.google.ar.core;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;

import androidx.core.location.LocationManagerCompat;

import com.google.ar.core.exceptions.CameraNotAvailableException;
import com.google.ar.core.exceptions.TextureNotSetException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * An AR session on the platform's parts: it runs while the platform lists a camera, and its world
 * is metres east (x), up (y) and south (z) of the first location fix it used. Each frame's camera
 * stands at the newest platform fix, facing that fix's bearing.
 */
public class Session {

    public enum Feature {
    }

    private static final double EARTH_RADIUS = 6371008.8;

    /** The device's camera configs: 30 and 60 fps, neither using a depth sensor. */
    private static final List<CameraConfig> CAMERA_CONFIGS = Arrays.asList(
            new CameraConfig(CameraConfig.TargetFps.TARGET_FPS_30, CameraConfig.DepthSensorUsage.DO_NOT_USE),
            new CameraConfig(CameraConfig.TargetFps.TARGET_FPS_60, CameraConfig.DepthSensorUsage.DO_NOT_USE));

    final ConnectivityManager connectivityManager;
    final List<Anchor> anchors = new ArrayList<>();
    private final CameraManager cameraManager;
    private final LocationManager locationManager;
    private Config config = new Config(this);
    private CameraConfig cameraConfig = CAMERA_CONFIGS.get(0);
    private Earth earth;
    private boolean resumed;
    private float aspectRatio = 1f;
    private double[] origin;
    private boolean cameraTextureSet;

    public Session(Context context, Set<Feature> features) {
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** A copy of the current settings. */
    public Config getConfig() {
        return new Config(config);
    }

    /** Applies the settings; with Geospatial mode enabled the session has an Earth. */
    public void configure(Config config) {
        this.config = new Config(config);
        if (config.getGeospatialMode() == Config.GeospatialMode.DISABLED) {
            earth = null;
        } else if (earth == null) {
            earth = new Earth(this);
        }
    }

    public List<CameraConfig> getSupportedCameraConfigs(CameraConfigFilter filter) {
        List<CameraConfig> supported = new ArrayList<>();
        for (CameraConfig cameraConfig : CAMERA_CONFIGS) {
            if (filter.accepts(cameraConfig)) {
                supported.add(cameraConfig);
            }
        }
        return supported;
    }

    public void setCameraConfig(CameraConfig cameraConfig) {
        this.cameraConfig = cameraConfig;
    }

    public void resume() throws CameraNotAvailableException {
        checkCamera();
        resumed = true;
    }

    public void pause() {
        resumed = false;
    }

    public void close() {
        resumed = false;
        anchors.clear();
    }

    /** Null unless Geospatial mode is enabled. */
    public Earth getEarth() {
        return earth;
    }

    public void setDisplayGeometry(int displayRotation, int widthPx, int heightPx) {
        aspectRatio = widthPx / (float) heightPx;
    }

    /** The GL texture that each update fills with the camera image. */
    public void setCameraTextureName(int textureId) {
        cameraTextureSet = true;
    }

    /** The next frame; the session must be resumed and have its camera texture. */
    public Frame update() throws CameraNotAvailableException {
        if (!resumed) {
            throw new IllegalStateException("Session is paused");
        }
        if (!cameraTextureSet) {
            throw new TextureNotSetException("No camera texture name set");
        }
        checkCamera();
        Location fix = newestFix();
        float[] position = fix == null ? new float[3] : toWorld(fix.getLatitude(), fix.getLongitude(), fix.getAltitude());
        return new Frame(new Camera(position, fix == null ? 0f : fix.getBearing(), aspectRatio));
    }

    /** The anchors not yet detached (read back by the host). */
    public Collection<Anchor> getAllAnchors() {
        return new ArrayList<>(anchors);
    }

    private void checkCamera() throws CameraNotAvailableException {
        try {
            if (cameraManager.getCameraIdList().length == 0) {
                throw new CameraNotAvailableException("No camera on this device");
            }
        } catch (CameraAccessException e) {
            throw new CameraNotAvailableException(e.getMessage());
        }
    }

    /** The newest fix of any platform provider while location is on, else null. */
    Location newestFix() {
        if (!LocationManagerCompat.isLocationEnabled(locationManager)) {
            return null;
        }
        Location newest = null;
        for (String provider : locationManager.getAllProviders()) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return newest;
    }

    /** World coordinates of a place; the first place asked for becomes the origin if no fix is known. */
    float[] toWorld(double latitude, double longitude, double altitude) {
        if (origin == null) {
            Location fix = newestFix();
            origin = fix == null ? new double[]{latitude, longitude, altitude}
                    : new double[]{fix.getLatitude(), fix.getLongitude(), fix.getAltitude()};
        }
        double north = Math.toRadians(latitude - origin[0]) * EARTH_RADIUS;
        double east = Math.toRadians(longitude - origin[1]) * EARTH_RADIUS * Math.cos(Math.toRadians(origin[0]));
        return new float[]{(float) east, (float) (altitude - origin[2]), (float) -north};
    }
}
