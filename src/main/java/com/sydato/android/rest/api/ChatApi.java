/*
 * Declares one authenticated Retrofit GET for the chat token. Gson fills the token and identity
 * from the JSON keys of the same names.
 */
package com.sydato.android.rest.api;

import com.google.gson.annotations.SerializedName;
import com.sydato.rest.rest.BuilderAuthAPI;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Retrofit service: the signed-in user's chat access token.
 */
public interface ChatApi {

    class ChatToken {
        @SerializedName("token")
        public String token;

        @SerializedName("identity")
        public String identity;
    }

    @GET("/api/v1/chat/token/")
    @BuilderAuthAPI
    Call<ChatToken> getChatToken();
}
