package com.sydato.android.network;

import android.content.Context;

import com.sydato.rest.rest.BuilderAuthAPI;
import com.sydato.rest.rest.RetrofitProvider;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.POST;

/**
 * Ends the signed-in user's session on the server. It must run while the session token is still
 * held, since the request is signed with it; the answer is not waited for.
 */
public class LogoutUser {

    interface Api {
        @POST("/api/v1/logout/")
        @BuilderAuthAPI
        Call<ResponseBody> logout();
    }

    public static void logout(Context context) {
        RetrofitProvider.newBuilderApi(Api.class).logout().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }
}
