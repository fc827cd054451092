package com.sydato.android.manager.chat;

/**
 * Keeps the chat access token and the chat identity it was issued for.
 */
public interface ChatManagerPersister {

    String getToken();

    String getIdentity();

    void save(String token, String identity);

    void clear();
}
