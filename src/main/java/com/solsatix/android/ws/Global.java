package com.solsatix.android.ws;

import retrofit2.Retrofit;

/**
 * Second name for the shared client: the same Retrofit instance as ApiClient.
 */
public class Global {

    public static Retrofit getClient() {
        return ApiClient.getClient();
    }
}
