/*
 * Fetches several places with one HTTP GET and delivers them to an ApiCallback on the main thread.
 * The nested Builder collects the uid list and a language, fills in defaults and composes the
 * request URL once. The private constructor only keeps that URL, so an instance can only come from
 * Builder.build. call enqueues the request on the client from AmHttpClient, parses the JSON array
 * body with Gson and maps it with PlaceMapper.fromDTOList.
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
import gal.xunta.android.arqmobwsandroid.model.response.domain.Place;
import gal.xunta.android.arqmobwsandroid.model.response.dto.PlaceDTO;
import gal.xunta.android.arqmobwsandroid.model.response.mapper.PlaceMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class GetPlacesByUid {

    private final String url;

    private static final String BASE_PATH = "https://www.turgalicia.gal/wsra/";
    private static final String END_POINT_GET_PLACES_BY_UIDS = "recursos/getRecursosByUids/";

    private GetPlacesByUid(Builder builder) {
        this.url = builder.url;
    }

    /**
     * Returns immediately, because OkHttp runs the callbacks on its own thread. Each listener call
     * is posted through a Handler bound to the context's main looper.
     */
    public void call(Context context, ApiCallback<List<Place>> listener) {
        final Request request = new Request.Builder()
                .url(this.url)
                .get()
                .build();
        Call call = AmHttpClient.getHttpClient().newCall(request);
        call.enqueue(new Callback() {
            final Handler mainHandler = new Handler(context.getMainLooper());

            @Override
            public void onFailure(Call call, IOException e) {
                // Transport failures such as no connection or a timeout are reported as
                // NetworkException. The original IOException is not passed on.
                mainHandler.post(() -> listener.onError(new NetworkException()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    try {
                        String jsonAsString = Objects.requireNonNull(response.body()).string();
                        List<PlaceDTO> dtoList = new Gson()
                                .fromJson(jsonAsString, new TypeToken<List<PlaceDTO>>() {}.getType());
                        List<Place> result = PlaceMapper.fromDTOList(dtoList);
                        mainHandler.post(() -> listener.onSuccess(result));
                    } catch (IOException | JsonSyntaxException e) {
                        mainHandler.post(() -> listener.onError(e));
                    }
                } else {
                    response.close();
                    // A 401 maps to UnauthorizedException, a 404 to onNotFound with no argument,
                    // and any other unsuccessful status to a plain Exception.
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
        private List<String> uids;
        private String lang;
        private String url;

        public Builder uids(List<String> uids) {
            this.uids = uids;
            return this;
        }

        public Builder lang(String lang) {
            this.lang = lang;
            return this;
        }

        /**
         * Defaults are filled before the URL is composed: a null or empty uid list becomes empty,
         * and an empty language becomes "es". For uids [a, b] and no language, the path ends in
         * recursos/getRecursosByUids/es/a,b. With no uids, it ends in es/ with nothing after the
         * slash.
         */
        public GetPlacesByUid build() {
            if (this.uids == null || this.uids.size() == 0) {
                this.uids = new ArrayList<>();
            }
            if (TextUtils.isEmpty(this.lang)) {
                this.lang = "es";
            }
            this.url = BASE_PATH + END_POINT_GET_PLACES_BY_UIDS + this.lang + "/"
                    + TextUtils.join(",", this.uids);
            return new GetPlacesByUid(this);
        }
    }
}
