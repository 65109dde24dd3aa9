/*
 * Builds a places-search URL once through the nested Builder, then on each call sends one GET with
 * the shared AmHttpClient client and reports the result to an ApiCallback. OkHttp answers on its
 * own thread, so each outcome is posted to the main looper through a Handler. A successful body
 * goes through Gson into PlaceDTO objects and then PlaceMapper. A network failure, a read or parse
 * error, a 401, a 404 and any other status each take a separate path.
 */
package gal.xunta.android.arqmobwsandroid.services;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import gal.xunta.android.arqmobwsandroid.model.error.NetworkException;
import gal.xunta.android.arqmobwsandroid.model.error.UnauthorizedException;
import gal.xunta.android.arqmobwsandroid.model.request.Point;
import gal.xunta.android.arqmobwsandroid.model.response.domain.Place;
import gal.xunta.android.arqmobwsandroid.model.response.dto.PlaceDTO;
import gal.xunta.android.arqmobwsandroid.model.response.mapper.PlaceMapper;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One GET request for the places of the given types within a radius of a point. The URL is fixed
 * when the Builder builds the instance.
 */
public class GetPlaces {

    private final String url;

    private static final String BASE_PATH = "https://www.turgalicia.gal/wsra/";
    private static final String END_POINT_GET_PLACES = "recursos/getRecursosByTipos/";
    /**
     * Fixed value written between the radius and the types in each URL that build() makes.
     */
    private static final int RESULTS = 50;

    private GetPlaces(Builder builder) {
        this.url = builder.url;
    }

    /**
     * Each call makes a new Request and Call from the same URL and returns at once; the reply
     * arrives later.
     */
    public void call(Context context, ApiCallback<List<Place>> listener) {
        final Request request = new Request.Builder()
                .url(this.url)
                .get()
                .build();
        Call call = AmHttpClient.getHttpClient().newCall(request);
        call.enqueue(new Callback() {
            // Made on the calling thread when the call starts and bound to the context's main
            // looper, so listener methods run on the main thread.
            final Handler mainHandler = new Handler(context.getMainLooper());

            @Override
            public void onFailure(Call call, IOException e) {
                // The listener gets a new NetworkException. The IOException itself is not
                // attached.
                mainHandler.post(() -> listener.onError(new NetworkException()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    try {
                        // string() reads the whole body into memory and closes it, so this branch
                        // needs no close of its own.
                        String jsonAsString = Objects.requireNonNull(response.body()).string();
                        // The anonymous TypeToken keeps List<PlaceDTO> at runtime, so Gson builds
                        // PlaceDTO elements. JSON that doesn't match throws JsonSyntaxException.
                        List<PlaceDTO> dtoList = new Gson()
                                .fromJson(jsonAsString, new TypeToken<List<PlaceDTO>>() {}.getType());
                        List<Place> result = PlaceMapper.fromDTOList(dtoList);
                        mainHandler.post(() -> listener.onSuccess(result));
                    } catch (IOException | JsonSyntaxException e) {
                        mainHandler.post(() -> listener.onError(e));
                    }
                } else {
                    // Releases the unread body. code() still works afterwards because the status
                    // is kept on the Response, not in the body.
                    response.close();
                    switch (response.code()) {
                        case 401:
                            mainHandler.post(() -> listener.onError(new UnauthorizedException()));
                            break;
                        case 404:
                            mainHandler.post(listener::onNotFound);
                            break;
                        default:
                            // Any other failing status, such as 500, reaches onError as a plain
                            // Exception.
                            mainHandler.post(() -> listener.onError(new Exception()));
                    }
                }
            }
        });
    }

    public static class Builder {
        private Point point;
        private String language;
        private String radio;
        private String types;
        private String url;

        public Builder point(Point point) {
            this.point = point;
            return this;
        }

        public Builder language(String language) {
            this.language = language;
            return this;
        }

        /**
         * Search radius in metres, as text.
         */
        public Builder radio(String radio) {
            this.radio = radio;
            return this;
        }

        /**
         * Type ids separated by commas, for example "1,2,3".
         */
        public Builder types(String types) {
            this.types = types;
            return this;
        }

        /**
         * A missing language becomes "es". Example: point (42.2, -8.7), language "gl", radio
         * "1000" and types "1,2" end the URL with "gl/42.2/-8.7/1000/50/1,2".
         */
        public GetPlaces build() {
            // TextUtils.isEmpty is true both for null and for "". The default is written back into
            // the Builder, so later builds keep it.
            if (TextUtils.isEmpty(this.language)) {
                this.language = "es";
            }
            // Values are joined without encoding. A null radio or types becomes the text "null", a
            // null point throws NullPointerException, and Double.toString writes coordinates
            // smaller than 0.001 in size in a form such as 5.0E-4. Example: with no language,
            // point (43.37, -8.4), radio "500" and types "3", the URL ends with
            // "es/43.37/-8.4/500/50/3".
            this.url = BASE_PATH + END_POINT_GET_PLACES + this.language + "/"
                    + this.point.getLatitude() + "/" + this.point.getLongitude() + "/"
                    + this.radio + "/" + RESULTS + "/" + this.types;
            return new GetPlaces(this);
        }
    }
}
