/*
 * Static helpers used across the app: they build the randomized map tile URL, decode, scale and
 * rotate photos from disk, rasterize drawables into Google Maps marker icons, check connectivity,
 * GPS and runtime permissions, and switch the app locale through PreferencesUtils. The AR helpers
 * form a pair: getArUrl serializes the points into a page URL, and configureArWebView must have
 * set up the WebView's asset loader and permission handling before that URL is loaded. No state is
 * shared between methods apart from the process-wide default Locale and the app Resources that the
 * language helpers modify.
 */
package gal.xunta.arcamino.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.webkit.WebViewAssetLoader;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import gal.xunta.arcamino.ArCaminoApp;
import gal.xunta.arcamino.BuildConfig;
import gal.xunta.arcamino.R;
import gal.xunta.arcamino.common.Constants;
import gal.xunta.arcamino.common.PointAR;
import gal.xunta.arcamino.domain.models.Language;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class Utils {

    /**
     * Pool of characters drawn by getRandomString; getTileUrl takes one character from it, so a
     * tile URL can start with any of these three letters.
     */
    private final static String ALLOWED_CHARACTERS = "abc";

    /**
     * Builds a string of the requested length with a fresh Random, each character drawn uniformly
     * and independently from ALLOWED_CHARACTERS; a size of zero or less yields an empty string.
     */
    public static String getRandomString(int sizeOfRandomString) {

        Random random = new Random();
        StringBuilder sb = new StringBuilder(sizeOfRandomString);
        for (int i = 0; i < sizeOfRandomString; ++i)
            sb.append(ALLOWED_CHARACTERS.charAt(random.nextInt(ALLOWED_CHARACTERS.length())));

        return sb.toString();
    }

    public static String getTileUrl() {
        return "https://" + getRandomString(1) + BuildConfig.TILE_URL;
    }

    /**
     * Decodes the file in two passes, bounds first and pixels second, so the full-size image is
     * never loaded just to measure it; the result is then rotated by rotateDegree.
     */
    public static Bitmap resize(String path, int rotateDegree) {

        // Decode image size
        int MAX_IMAGE_SIZE = 800;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        int imageWidth = 0;
        int imageHeight = 0;

        // A 90 or 270 degree turn swaps the sides, so the scale ratios below are computed against
        // the dimensions the image will have after rotation.
        if (rotateDegree == 90 || rotateDegree == 270) {
            imageWidth = options.outHeight;
            imageHeight = options.outWidth;
        } else {
            imageWidth = options.outWidth;
            imageHeight = options.outHeight;
        }

        int scale = 1;
        int width_tmp = options.outWidth;
        int height_tmp = options.outHeight;
        // The threshold test uses the unrotated sides, and the scale is the smaller of the two
        // rounded ratios. For example, 4000x3000 at 0 degrees gives round(3.75)=4 and
        // round(5.0)=5, so 4 is chosen. At 1000x900 both ratios round to 1, so the image is
        // decoded at full size.
        if (width_tmp > MAX_IMAGE_SIZE || height_tmp > MAX_IMAGE_SIZE) {
            int scaleHeight = Math.round((float) imageHeight / (float) MAX_IMAGE_SIZE);
            int scaleWidth = Math.round((float) imageWidth / (float) MAX_IMAGE_SIZE);
            scale = scaleWidth < scaleHeight ? scaleWidth : scaleHeight;
        }

        // The decoder treats inSampleSize as a power of two and rounds other values down, so a
        // computed scale of 3 decodes at 1/2.
        options.inSampleSize = scale;
        options.inJustDecodeBounds = false;

        Bitmap bm = BitmapFactory.decodeFile(path, options);

        // Only positive angles rotate; zero and negative values return the decoded bitmap as is.
        if (rotateDegree > 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotateDegree);
            bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
        }

        return bm;
    }

    public static Bitmap resize(String photoPath, int degree, int maxImageSize) {
        Bitmap bitmap = null;

        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inDither = false;
        o.inPurgeable = true;
        o.inInputShareable = true;
        // Always samples at 1/8, whatever the source size. The result is then rotated and its
        // longer side is clamped to maxImageSize. For example, 4000x3000 decodes to 500x375, and
        // with a max of 300 it becomes 300x225 (integer division truncates).
        o.inSampleSize = 8;
        bitmap = BitmapFactory.decodeFile(photoPath, o);

        // Rotation happens before clamping, so the maxImageSize limit applies to the longer side
        // as the image will be displayed.
        if (degree > 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }

        int resizedHeight = bitmap.getHeight();
        int resizedWidth = bitmap.getWidth();

        // A square bitmap takes the else branch, and both sides end up at maxImageSize.
        if (bitmap.getWidth() > maxImageSize || bitmap.getHeight() > maxImageSize) {
            if (bitmap.getWidth() > bitmap.getHeight()) {
                resizedWidth = maxImageSize;
                resizedHeight = (maxImageSize * bitmap.getHeight()) / bitmap.getWidth();
            } else {
                resizedHeight = maxImageSize;
                resizedWidth = (maxImageSize * bitmap.getWidth()) / bitmap.getHeight();
            }
        }

        // This always creates a new bitmap, even when no clamping was needed and the size is
        // unchanged; filter=false gives nearest-neighbour scaling.
        bitmap = Bitmap.createScaledBitmap(bitmap, resizedWidth, resizedHeight, false);

        return bitmap;
    }

    /**
     * Convenience overload that uses the application context from the ArCaminoApp singleton.
     */
    public static Boolean isConnected() {
        return isConnected(ArCaminoApp.getInstance().getApplicationContext());
    }

    /**
     * Reports true only when the Wi-Fi or mobile network is connected; Wi-Fi is checked first, and
     * any other network type gives false.
     */
    public static Boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiNetwork != null && wifiNetwork.isConnected()) {
            return true;
        }

        NetworkInfo mobileNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        return mobileNetwork != null && mobileNetwork.isConnected();
    }

    /**
     * Returns the whole zoom level at which worldPx, doubled once per level, fills the given
     * fraction of mapPx. For example, mapPx 1024, worldPx 256 and fraction 0.5 give log2(8)=3.
     */
    public static double zoom(double mapPx, double worldPx, double fraction) {
        return Math.floor(Math.log(mapPx / worldPx / fraction) / Math.log(2));
    }

    /**
     * Builds a new list on every call, in the order Spanish, Galician, English, pairing each
     * constant code with its native display name.
     */
    public static List<Language> getAvailableLanguages() {
        List<Language> languages = new ArrayList<Language>();

        languages.add(new Language(Constants.LANG_ES, "Español"));
        languages.add(new Language(Constants.LANG_GL, "Galego"));
        languages.add(new Language(Constants.LANG_EN, "English"));

        return languages;
    }

    /**
     * Lower-cases the input and compares it with each code, so "GL" matches when the stored code
     * is lower case; returns null when nothing matches.
     */
    public static Language isAvailableLanguage(String lang_code) {
        for (Language language : getAvailableLanguages()) {
            if (lang_code.toLowerCase().equals(language.getCode()))
                return language;
        }

        return null;
    }

    /**
     * Applies the stored language to this context's Resources, and does nothing if it already
     * matches the primary locale, read from getLocales() on N and later or from the legacy field
     * before that.
     */
    public static void setConfiguredLanguage(Context context) {
        Resources res = context.getResources();
        Configuration config = res.getConfiguration();
        Language prefs_language = PreferencesUtils.getLanguage();
        Locale current_locale = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            current_locale = config.getLocales().get(0);
        else
            current_locale = config.locale;

        if (prefs_language.getCode().equals(current_locale.getLanguage()))
            return;

        // The JVM default locale is changed as well, so locale-sensitive formatting elsewhere
        // follows the selected language.
        Locale locale = new Locale(prefs_language.getCode());
        Locale.setDefault(locale);
        config.setLocale(locale);
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    /**
     * Rasterizes a drawable at its intrinsic pixel size into an ARGB bitmap that a map marker can
     * use.
     */
    public static BitmapDescriptor bitmapDescriptorFromVector(Context context, int vectorResId) {
        Drawable vectorDrawable = ContextCompat.getDrawable(context, vectorResId);

        vectorDrawable.setBounds(0, 0, vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.draw(canvas);

        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * Tracks the largest latitude and longitude seen. A running value of exactly 0 counts as unset
     * and is replaced by the next point's value, and an empty list returns (0, 0).
     */
    public static LatLng getNorthEast(List<LatLng> points) {
        double latitude = 0;
        double longitude = 0;

        for (LatLng point : points) {
            if (latitude < point.latitude || latitude == 0) latitude = point.latitude;
            if (longitude < point.longitude || longitude == 0) longitude = point.longitude;
        }

        return (new LatLng(latitude, longitude));
    }

    /**
     * Mirror of getNorthEast using the smallest values, with the same 0-as-unset rule and the same
     * (0, 0) result for an empty list.
     */
    public static LatLng getSouthWest(List<LatLng> points) {
        double latitude = 0;
        double longitude = 0;

        for (LatLng point : points) {
            if (latitude > point.latitude || latitude == 0) latitude = point.latitude;
            if (longitude > point.longitude || longitude == 0) longitude = point.longitude;
        }

        return (new LatLng(latitude, longitude));
    }

    /**
     * Looks up a drawable named "m_" plus the marker id in the app package; getIdentifier returns
     * 0 when no such resource exists, and null inputs fall back to the generic marker.
     */
    public static int getDrawableResId(Context context, Long markerId) {
        if (context == null || markerId == null) {
            return R.drawable.ic_marker;
        }

        return context.getResources().getIdentifier(
                "m_" + markerId, "drawable", context.getPackageName());
    }

    /**
     * Resolves the string on the calling thread, then shows the toast on the main looper half a
     * second later, so this can be called from any thread; a null context or empty text shows
     * nothing.
     */
    public static void showToast(final Context context, final int msgId) {
        if (context == null) return;

        final String message = context.getString(msgId);
        Handler mainHandler = new Handler(Looper.getMainLooper());

        Runnable myRunnable = () -> {
            if (!TextUtils.isEmpty(message)) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        };

        mainHandler.postDelayed(myRunnable, 500L);
    }

    /**
     * Accepts only codes known to isAvailableLanguage, then saves the language before applying it.
     * The change is made on a copy of the current Configuration, which is then pushed back to the
     * Resources.
     */
    public static void setSelectedLanguage(Context context, String langCode) {
        Language language = Utils.isAvailableLanguage(langCode);
        if (context == null || language == null) return;

        PreferencesUtils.saveLanguage(language);
        Locale selectedLocale = new Locale(language.getCode());
        Locale.setDefault(selectedLocale);
        Resources res = context.getResources();
        Configuration config = new Configuration(res.getConfiguration());
        config.locale = selectedLocale;
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    public static boolean isGPSEnable(Context context) {
        if (context == null) return false;
        // Starts at OFF so a missing LOCATION_MODE setting reports GPS as disabled; any mode other
        // than OFF counts as enabled.
        int locationMode = Settings.Secure.LOCATION_MODE_OFF;
        try {
            locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return locationMode != Settings.Secure.LOCATION_MODE_OFF;
    }

    public static int getWidthScreen(Activity activity) {
        // Returns the default display width in pixels, or 0 when there is no activity.
        return activity != null ? activity.getWindowManager().getDefaultDisplay().getWidth() : 0;
    }

    /**
     * Results arrive in the activity's onRequestPermissionsResult under permissionCode.
     */
    public static void requestPermission(Activity activity, int permissionCode, String... permissions) {
        ActivityCompat.requestPermissions(activity, permissions, permissionCode);
    }

    public static boolean isEnabledLocationPermission(Context context) {
        // Both fine and coarse location must be granted.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_DENIED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_DENIED;
    }

    public static boolean isEnabledCameraPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_DENIED;
    }

    public static boolean hasGrantedCameraAndLocationPermissions(Context context) {
        boolean hasCameraPermission = isEnabledCameraPermission(context);
        boolean hasLocationPermission = isEnabledLocationPermission(context);

        return hasCameraPermission && hasLocationPermission;
    }

    /**
     * AR can start only when location services are on and the camera and both location permissions
     * are granted.
     */
    public static boolean canInitAR(Context context) {
        return isGPSEnable(context) && hasGrantedCameraAndLocationPermissions(context);
    }

    public static String getPermissionMessage(Activity activity, int title, String[] permissions) {
        return getPermissionMessage(activity, title, Arrays.asList(permissions));
    }

    /**
     * Starts with the title string and adds one line per camera or fine-location entry; coarse
     * location and other permissions add nothing, and a duplicate entry repeats its line.
     */
    public static String getPermissionMessage(Activity activity, int title, List<String> permissions) {
        StringBuilder permissionMsg = new StringBuilder().append(activity.getString(title));
        if (!permissions.isEmpty()) {
            for (String permission : permissions) {
                if (Manifest.permission.CAMERA.equals(permission)) {
                    permissionMsg.append("\n").append(activity.getString(R.string.camera_permision_request_text));
                } else if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)) {
                    permissionMsg.append("\n").append(activity.getString(R.string.location_permision_request_text));
                }
            }
        }

        return permissionMsg.toString();
    }

    /**
     * Opens the system details page for this package, where the user can grant permissions that
     * were denied permanently.
     */
    public static void openAppSettings(Activity activity) {
        if (activity == null) return;
        Intent settingsIntent = new Intent();
        settingsIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        settingsIntent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(settingsIntent);
    }

    /**
     * An empty list loads a blank page. Otherwise Moshi turns the list into a JSON array that is
     * appended to the position parameter as is, and the page is served from the asset domain that
     * configureArWebView's loader intercepts.
     */
    public static String getArUrl(List<PointAR> points) {
        if (points.isEmpty()) return "about:blank";

        return "https://appassets.androidplatform.net/assets/www/ar_view_new.html?position=" +
                new Moshi.Builder().build()
                        .adapter(Types.newParameterizedType(List.class, PointAR.class))
                .toJson(points);
    }

    public static void configureArWebView(Context context, WebView webView) {
        // Maps requests under Constants.ASSETS_RELATIVE_PATH to files in the app's assets; for
        // URLs it does not handle, the loader returns null and the WebView loads them normally.
        final WebViewAssetLoader assetLoader = new WebViewAssetLoader.Builder()
                .addPathHandler(Constants.ASSETS_RELATIVE_PATH, new WebViewAssetLoader.AssetsPathHandler(context))
                .build();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return assetLoader.shouldInterceptRequest(request.getUrl());
            }
        });
        // Geolocation is granted to every origin for the current session only (retain=false), and
        // every resource a page asks for, such as the camera stream, is granted without prompting.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                callback.invoke(origin, true, false);
            }
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                request.grant(request.getResources());
            }
        });
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // File and content URL access is turned off, so the page reaches bundled files only
        // through the asset loader's https URLs.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(false);
        // Lets media such as the camera feed start without a tap.
        settings.setMediaPlaybackRequiresUserGesture(false);
    }

    /**
     * Draws the drawable stretched to width by height in dp, converted to pixels and truncated;
     * for example, 24dp at density 2.75 becomes 66px. A missing drawable returns null.
     */
    public static BitmapDescriptor transformDrawableResource(Context context, int rsId, int width, int height) {
        Drawable drawable = ContextCompat.getDrawable(context, rsId);
        if(drawable != null) {
            int widthPx = (int)TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, width, context.getResources().getDisplayMetrics());
            int heightPx = (int)TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, height, context.getResources().getDisplayMetrics());

            Bitmap bitmap = Bitmap.createBitmap(widthPx, heightPx, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return BitmapDescriptorFactory.fromBitmap(bitmap);
        } else {
            return null;
        }
    }
}
