/*
 * Fetches one place by uid with an HTTP GET and hands the mapped Place to an ApiCallback on the
 * main thread. Builder.build fills in defaults and fixes the URL, and the private constructor only
 * stores it. call enqueues the request on the AmHttpClient client, parses the body as a single
 * PlaceDTO object and converts it with PlaceMapper.fromDTO. Status handling matches the list
 * request: network failure, 401, 404 and other statuses each take their own listener path.
 */
package gal.xunta.android.arqmobwsandroid.services;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import gal.xunta.android.arqmobwsandroid.model.error.NetworkException;
import gal.xunta.android.arqmobwsandroid.model.error.UnauthorizedException;
import gal.xunta.android.arqmobwsandroid.model.response.domain.Place;
import gal.xunta.android.arqmobwsandroid.model.response.dto.PlaceDTO;
import gal.xunta.android.arqmobwsandroid.model.response.mapper.PlaceMapper;

import java.io.IOException;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class GetSinglePlace {

    private final String url;

    private static final String BASE_PATH = "https://www.turgalicia.gal/wsra/";
    private static final String END_POINT_GET_PLACE_BY_UID = "recursos/getRecursoByUid/";

    private GetSinglePlace(Builder builder) {
        this.url = builder.url;
    }

    /**
     * Returns immediately. The listener is invoked later through a Handler on the context's main
     * looper, not on the OkHttp callback thread.
     */
    public void call(Context context, ApiCallback<Place> listener) {
        final Request request = new Request.Builder()
                .url(this.url)
                .get()
                .build();
        Call call = AmHttpClient.getHttpClient().newCall(request);
        call.enqueue(new Callback() {
            final Handler mainHandler = new Handler(context.getMainLooper());

            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> listener.onError(new NetworkException()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    try {
                        String jsonAsString = Objects.requireNonNull(response.body()).string();
                        // The body must be a single JSON object, not an array. Malformed JSON
                        // raises JsonSyntaxException, which goes to onError unchanged.
                        PlaceDTO dto = new Gson().fromJson(jsonAsString, PlaceDTO.class);
                        Place result = PlaceMapper.fromDTO(dto);
                        mainHandler.post(() -> listener.onSuccess(result));
                    } catch (IOException | JsonSyntaxException e) {
                        mainHandler.post(() -> listener.onError(e));
                    }
                } else {
                    // The body is not read on this branch, so the response is closed here. The
                    // status code is still readable after closing.
                    response.close();
                    switch (response.code()) {
                        case 401:
                            mainHandler.post(() -> listener.onError(new UnauthorizedException()));
                            break;
                        case 404:
                            mainHandler.post(listener::onNotFound);
                            break;
                        default:
                            mainHandler.post(() -> listener.onError(new Exception()));
                    }
                }
            }
        });
    }

    public static class Builder {
        private String uid;
        private String lang;
        private String url;

        public Builder uid(String uid) {
            this.uid = uid;
            return this;
        }

        public Builder lang(String lang) {
            this.lang = lang;
            return this;
        }

        /**
         * A null uid becomes an empty string, so the URL never contains the text "null". With uid
         * x1 and no language, the path ends in recursos/getRecursoByUid/es/x1. With no uid, it
         * ends in es/.
         */
        public GetSinglePlace build() {
            if (this.uid == null || this.uid.length() == 0) {
                this.uid = "";
            }
            if (TextUtils.isEmpty(this.lang)) {
                this.lang = "es";
            }
            this.url = BASE_PATH + END_POINT_GET_PLACE_BY_UID + this.lang + "/" + this.uid;
            return new GetSinglePlace(this);
        }
    }
}
