/*
 * Loads points of interest from a semicolon-separated file resolved through DirectoryAccessor. It
 * returns null as soon as the header or any data line is invalid.
 */
package gal.xunta.arcamino.common.utils;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;

import gal.xunta.arcamino.common.di.accessors.DirectoryAccessor;
import gal.xunta.arcamino.domain.models.Poi;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class ReadPoiFromCSV {

    private static String TAG = "ReadPoiFromCSV";

    public static List<Poi> convertPoi(Context context, String poiFile) throws Exception {
        List<Poi> poiList = new ArrayList<>();
        DirectoryAccessor accessor = new DirectoryAccessor(context);
        File file = accessor.getFile(poiFile);
        // The file is read as ISO-8859-1, so the accented header matches the literal below only if
        // the file uses that encoding. Failures opening the file propagate to the caller.
        BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.ISO_8859_1));
        try {
            String line = reader.readLine();
            if (line == null || !line.equals("º;LOCALES HOSTELERÍA;rúa;num;coord")) {
                Log.e(TAG, "error at file " + poiFile + ", not valid");
                return null;
            }
            // all data starts in line index 1
            while ((line = reader.readLine()) != null) {
                // Example: "1;Bar;Rúa Nova;3;42.88,-8.54" gives position "1", a name, an address,
                // number "3" and LatLng(42.88, -8.54). split drops trailing empty fields, so a
                // blank line or an empty coordinate field fails at tokens[4].
                String[] tokens = line.split(";");
                //Read the data
                try {
                    String[] latLng = tokens[4].split(",");
                    Poi poi = new Poi();
                    poi.setPosition(tokens[0]);
                    poi.setName(tokens[1]);
                    poi.setAddress(tokens[2]);
                    poi.setNumber(tokens[3]);
                    poi.setLatLng(new LatLng(Double.parseDouble(latLng[0]), Double.parseDouble(latLng[1])));
                    poiList.add(poi);
                } catch (ArrayIndexOutOfBoundsException | NumberFormatException | NullPointerException e) {
                    Log.e(TAG, "error in " + poiFile + "at line -> " + line);
                    // One bad line discards every point read so far.
                    return null;
                }
            }
        } finally {
            // Closes the reader on every path, including the early null returns.
            reader.close();
        }
        return poiList;
    }
}
