package gal.xunta.android.arqmobwsandroid.services;

import okhttp3.OkHttpClient;

/**
 * The one OkHttpClient every service call shares, created on first use.
 */
public class AmHttpClient {

    private static OkHttpClient httpClient;

    public static synchronized OkHttpClient getHttpClient() {
        if (httpClient == null) {
            httpClient = new OkHttpClient();
        }
        return httpClient;
    }
}
