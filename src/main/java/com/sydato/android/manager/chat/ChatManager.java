package com.sydato.android.manager.chat;

import android.content.Context;

import com.sydato.android.rest.api.ChatApi;
import com.sydato.persistence.BaseSessionState;
import com.sydato.persistence.util.GlobalsUtil;
import com.twilio.conversations.CallbackListener;
import com.twilio.conversations.ConversationsClient;
import com.twilio.util.ErrorInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The signed-in user's chat session: the access token the conversations client signs in with.
 * It is fetched on login (and at app start when a user is signed in) and dropped on logout.
 */
public class ChatManager {

    public static final ChatManager INSTANCE = new ChatManager();

    private ChatApi api;
    private ChatManagerPersister persister;

    private ChatManager() {
    }

    /**
     * Takes the API and the token store; a user already signed in is logged in to chat.
     */
    public void init(Context context, ChatApi chatApi, ChatManagerPersister chatPersister) {
        this.api = chatApi;
        this.persister = chatPersister;
        // A new process has no conversations client yet.
        this.client = null;
        this.clientToken = null;
        if (BaseSessionState.getInstance().isUserLoggedIn()) {
            login(context, null);
        }
    }

    /**
     * Fetches a chat token for the signed-in user and keeps it. The listener, if any, gets the
     * chat identity or the failure.
     */
    public void login(Context context, final CallbackListener<String> listener) {
        if (api == null) {
            return;
        }
        api.getChatToken().enqueue(new Callback<ChatApi.ChatToken>() {
            @Override
            public void onResponse(Call<ChatApi.ChatToken> call, Response<ChatApi.ChatToken> response) {
                ChatApi.ChatToken body = response.body();
                if (response.isSuccessful() && body != null && body.token != null) {
                    persister.save(body.token, body.identity);
                    if (listener != null) {
                        listener.onSuccess(body.identity);
                    }
                } else if (listener != null) {
                    listener.onError(null);
                }
            }

            @Override
            public void onFailure(Call<ChatApi.ChatToken> call, Throwable t) {
                if (listener != null) {
                    listener.onError(null);
                }
            }
        });
    }

    /**
     * The chat token kept for the signed-in user; null before a chat login.
     */
    public String getToken() {
        return persister != null ? persister.getToken() : null;
    }

    public void logout() {
        if (persister != null) {
            persister.clear();
        }
        if (client != null) {
            client.shutdown();
            client = null;
        }
    }

    private ConversationsClient client;
    private String clientToken;

    /**
     * The conversations client of the signed-in user, signed in with the kept token (fetched
     * first when there is none). On sign-in the user's name becomes their chat name. The listener
     * gets an error when there is no chat session to be had.
     */
    public void getClient(final Context context, final CallbackListener<ConversationsClient> listener) {
        final String token = persister != null ? persister.getToken() : null;
        if (token == null) {
            if (api == null) {
                listener.onError(new ErrorInfo(0, "Chat is not set up"));
                return;
            }
            login(context, new CallbackListener<String>() {
                @Override
                public void onSuccess(String identity) {
                    getClient(context, listener);
                }

                @Override
                public void onError(ErrorInfo errorInfo) {
                    listener.onError(errorInfo);
                }
            });
            return;
        }
        if (client != null && token.equals(clientToken)) {
            listener.onSuccess(client);
            return;
        }
        ConversationsClient.create(context, token, ConversationsClient.Properties.newBuilder().createProperties(),
                new CallbackListener<ConversationsClient>() {
                    @Override
                    public void onSuccess(ConversationsClient result) {
                        if (client != null) {
                            client.shutdown();
                        }
                        client = result;
                        clientToken = token;
                        if (GlobalsUtil.CURRENT_USER != null) {
                            result.getMyUser().setFriendlyName(GlobalsUtil.CURRENT_USER.getName(), null);
                        }
                        listener.onSuccess(result);
                    }

                    @Override
                    public void onError(ErrorInfo errorInfo) {
                        listener.onError(errorInfo);
                    }
                });
    }
}
