package com.solsatix.android.dialogs;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Wraps a Retrofit callback; after cancel() later responses and failures are ignored.
 */
public class CancellableCallback<T> implements Callback<T> {

    private final Callback<T> callback;
    private boolean cancelled = false;

    public CancellableCallback(Callback<T> callback) {
        this.callback = callback;
    }

    public void cancel() {
        cancelled = true;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (!cancelled)
            callback.onResponse(call, response);
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (!cancelled)
            callback.onFailure(call, t);
    }
}
