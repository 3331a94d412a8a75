package com.solsatix.android.ws;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One shared Retrofit client for ApiInterface. BASE_URL is set from R.string.api_base_url by the
 * Application; the client is rebuilt when BASE_URL changes. Callbacks run on the main thread,
 * where the screens update their views.
 */
public class ApiClient {

    public static String BASE_URL = "http://localhost:8089/";
    private static Retrofit retrofit = null;
    private static String retrofitBaseUrl = null;

    public static synchronized Retrofit getClient() {
        if (retrofit == null || !BASE_URL.equals(retrofitBaseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
            retrofitBaseUrl = BASE_URL;
        }
        return retrofit;
    }
}
