/*
 * Reacts to Firebase instance-token refreshes and can report a token to the backend.
 * sendTokentoServer builds a JSON object holding the token, then enqueues an authorized request
 * through the shared Retrofit client using the logged-in user's bearer token, logging the HTTP
 * status on response and printing the stack trace on failure.
 */
package com.solsatix.android.services;

import android.util.Log;

import com.solsatix.android.LoginActivity;
import com.solsatix.android.models.jsonmodels.NutritionTarget;
import com.solsatix.android.ws.ApiClient;
import com.solsatix.android.ws.ApiInterface;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InstanceIDService extends FirebaseInstanceIdService{
    @Override
    public void onTokenRefresh() {
        // Asks Firebase for the current instance token; the returned value is not used.
        FirebaseInstanceId.getInstance().getToken();
    }


    private void sendRegistrationToServer(String token) {
        // A null token is ignored, so no request is made.
        if(token!=null){
            sendTokentoServer(token);
        }
    }

    private   void sendTokentoServer(String token){
        JsonObject jsonObject =new JsonObject();
        jsonObject.addProperty("token",token);
        // LoginActivity.user must already be set, because its token forms the Authorization
        // header; the call runs asynchronously and its callbacks only log.
        Call<NutritionTarget> sendtodaytargetcall = ApiClient.getClient().create(ApiInterface.class).getTodayTarget("Bearer " + LoginActivity.user.getToken());
        sendtodaytargetcall.enqueue(new Callback<NutritionTarget>() {
            @Override
            public void onResponse(Call<NutritionTarget> call, Response<NutritionTarget> response) {
                int responseCode=response.code();
                Log.i("alert",""+responseCode);

            }

            @Override
            public void onFailure(Call<NutritionTarget> call, Throwable t) {
                t.printStackTrace();

            }
        });
    }

}
