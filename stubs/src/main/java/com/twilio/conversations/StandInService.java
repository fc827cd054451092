package com.twilio.conversations;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.twilio.util.ErrorInfo;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in (not part of the Twilio SDK, which no registry serves here): the conversations service
 * that the stand-in clients share, in memory. It knows the users who signed in (by the identity
 * their access token grants) and those added to a conversation, and carries each message to every
 * participant's client. Nothing leaves the process.
 */
final class StandInService {

    private static StandInService instance;

    private final Map<String, String> friendlyNames = new LinkedHashMap<>();
    private final Map<String, ConversationData> conversations = new LinkedHashMap<>();
    private final List<ListenerEntry> listeners = new ArrayList<>();

    static synchronized StandInService get() {
        if (instance == null) {
            instance = new StandInService();
        }
        return instance;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static ErrorInfo error(int code, String message) {
        return new ErrorInfo(code, message);
    }

    /** The identity a token's grants name, or null. */
    private static String identityOf(String token) {
        try {
            String[] parts = token.split("\\.");
            // Only the token's payload is decoded and its grants read; neither its signature nor
            // its expiry is checked, whereas Twilio's service refuses a token it cannot verify or
            // one that has expired.
            String payload = new String(Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP), StandardCharsets.UTF_8);
            String identity = new JSONObject(payload).getJSONObject("grants").optString("identity", "");
            return identity.isEmpty() ? null : identity;
        } catch (Exception e) {
            return null;
        }
    }

    void createClient(String token, CallbackListener<ConversationsClient> listener) {
        String identity = token == null ? null : identityOf(token);
        if (identity == null) {
            post(() -> listener.onError(error(20101, "Invalid Access Token")));
            return;
        }
        synchronized (this) {
            if (!friendlyNames.containsKey(identity)) {
                friendlyNames.put(identity, identity);
            }
        }
        ClientImpl client = new ClientImpl(identity);
        post(() -> listener.onSuccess(client));
    }

    private static final class MessageData implements Message {
        final String sid;
        final long index;
        final String author;
        final String body;
        final Date created = new Date();

        MessageData(String sid, long index, String author, String body) {
            this.sid = sid;
            this.index = index;
            this.author = author;
            this.body = body;
        }

        @Override public String getSid() { return sid; }
        @Override public long getMessageIndex() { return index; }
        @Override public String getAuthor() { return author; }
        @Override public String getBody() { return body; }
        @Override public Date getDateCreatedAsDate() { return created; }
    }

    private static final class ConversationData {
        final String sid;
        final String friendlyName;
        String uniqueName;
        final Set<String> participants = new LinkedHashSet<>();
        final List<MessageData> messages = new ArrayList<>();
        final Map<String, Long> lastRead = new LinkedHashMap<>();

        ConversationData(String sid, String friendlyName) {
            this.sid = sid;
            this.friendlyName = friendlyName;
        }
    }

    private static final class ListenerEntry {
        final ClientImpl client;
        final String conversationSid;
        final ConversationListener listener;

        ListenerEntry(ClientImpl client, String conversationSid, ConversationListener listener) {
            this.client = client;
            this.conversationSid = conversationSid;
            this.listener = listener;
        }
    }

    private final class UserImpl implements User {
        final String identity;

        UserImpl(String identity) {
            this.identity = identity;
        }

        @Override public String getIdentity() { return identity; }

        @Override
        public String getFriendlyName() {
            synchronized (StandInService.this) {
                return friendlyNames.get(identity);
            }
        }

        @Override
        public void setFriendlyName(String friendlyName, StatusListener listener) {
            synchronized (StandInService.this) {
                friendlyNames.put(identity, friendlyName);
            }
            if (listener != null) {
                post(listener::onSuccess);
            }
        }
    }

    private final class ClientImpl implements ConversationsClient {
        final String identity;
        boolean shutDown;

        ClientImpl(String identity) {
            this.identity = identity;
        }

        @Override public String getMyIdentity() { return identity; }

        @Override public User getMyUser() { return new UserImpl(identity); }

        @Override
        public List<Conversation> getMyConversations() {
            List<Conversation> mine = new ArrayList<>();
            synchronized (StandInService.this) {
                for (ConversationData data : conversations.values()) {
                    if (data.participants.contains(identity)) {
                        mine.add(new ConversationImpl(this, data));
                    }
                }
            }
            return mine;
        }

        @Override
        public void getConversation(String sidOrUniqueName, CallbackListener<Conversation> listener) {
            ConversationData found = null;
            synchronized (StandInService.this) {
                for (ConversationData data : conversations.values()) {
                    if ((data.sid.equals(sidOrUniqueName) || sidOrUniqueName.equals(data.uniqueName)) && data.participants.contains(identity)) {
                        found = data;
                    }
                }
            }
            ConversationData result = found;
            post(() -> {
                if (result == null) {
                    listener.onError(error(50350, "Conversation not found"));
                } else {
                    listener.onSuccess(new ConversationImpl(this, result));
                }
            });
        }

        @Override
        public void createConversation(String friendlyName, CallbackListener<Conversation> listener) {
            ConversationData data;
            synchronized (StandInService.this) {
                data = new ConversationData("CH" + (conversations.size() + 1), friendlyName);
                conversations.put(data.sid, data);
            }
            ConversationData created = data;
            post(() -> listener.onSuccess(new ConversationImpl(this, created)));
        }

        @Override
        public void getAndSubscribeUser(String identity, CallbackListener<User> listener) {
            boolean known;
            synchronized (StandInService.this) {
                known = friendlyNames.containsKey(identity);
            }
            post(() -> {
                if (known) {
                    listener.onSuccess(new UserImpl(identity));
                } else {
                    listener.onError(error(50200, "User not found"));
                }
            });
        }

        @Override
        public void shutdown() {
            shutDown = true;
            synchronized (StandInService.this) {
                listeners.removeIf(entry -> entry.client == this);
            }
        }
    }

    private final class ConversationImpl implements Conversation {
        final ClientImpl client;
        final ConversationData data;

        ConversationImpl(ClientImpl client, ConversationData data) {
            this.client = client;
            this.data = data;
        }

        @Override public String getSid() { return data.sid; }
        @Override public String getFriendlyName() { return data.friendlyName; }

        @Override
        public String getUniqueName() {
            synchronized (StandInService.this) {
                return data.uniqueName;
            }
        }

        @Override
        public void setUniqueName(String uniqueName, StatusListener listener) {
            synchronized (StandInService.this) {
                // Any unique name is accepted here, even one that another conversation already
                // has, whereas Twilio's service rejects a unique name already in use; when two
                // conversations share a name, getConversation returns the one created later among
                // those this user takes part in.
                data.uniqueName = uniqueName;
            }
            post(listener::onSuccess);
        }

        @Override
        public void addParticipantByIdentity(String identity, Attributes attributes, StatusListener listener) {
            synchronized (StandInService.this) {
                if (!friendlyNames.containsKey(identity)) {
                    friendlyNames.put(identity, identity);
                }
                data.participants.add(identity);
            }
            post(listener::onSuccess);
        }

        @Override
        public List<Participant> getParticipantsList() {
            List<Participant> participants = new ArrayList<>();
            synchronized (StandInService.this) {
                for (String identity : data.participants) {
                    participants.add(() -> identity);
                }
            }
            return participants;
        }

        @Override
        public void sendMessage(Message.Options options, CallbackListener<Message> listener) {
            MessageData message;
            List<ListenerEntry> targets = new ArrayList<>();
            synchronized (StandInService.this) {
                if (!data.participants.contains(client.identity)) {
                    post(() -> listener.onError(error(50400, "User not participant of conversation")));
                    return;
                }
                message = new MessageData("IM" + data.sid + "-" + data.messages.size(), data.messages.size(), client.identity, options.body);
                data.messages.add(message);
                data.lastRead.put(client.identity, message.index);
                for (ListenerEntry entry : listeners) {
                    if (entry.conversationSid.equals(data.sid)) {
                        targets.add(entry);
                    }
                }
            }
            post(() -> {
                listener.onSuccess(message);
                for (ListenerEntry entry : targets) {
                    entry.listener.onMessageAdded(message);
                }
            });
        }

        @Override
        public void getLastMessages(int count, CallbackListener<List<Message>> listener) {
            List<Message> last;
            synchronized (StandInService.this) {
                last = new ArrayList<>(data.messages.subList(Math.max(0, data.messages.size() - count), data.messages.size()));
            }
            post(() -> listener.onSuccess(last));
        }

        @Override
        public void addListener(ConversationListener listener) {
            synchronized (StandInService.this) {
                listeners.add(new ListenerEntry(client, data.sid, listener));
            }
        }

        @Override
        public void removeListener(ConversationListener listener) {
            synchronized (StandInService.this) {
                listeners.removeIf(entry -> entry.listener == listener);
            }
        }

        private long unread() {
            Long read = data.lastRead.get(client.identity);
            return data.messages.size() - (read == null ? 0 : read + 1);
        }

        @Override
        public void setAllMessagesRead(CallbackListener<Long> listener) {
            synchronized (StandInService.this) {
                data.lastRead.put(client.identity, (long) data.messages.size() - 1);
            }
            if (listener != null) {
                post(() -> listener.onSuccess(0L));
            }
        }

        @Override
        public void getUnreadMessagesCount(CallbackListener<Long> listener) {
            long unread;
            synchronized (StandInService.this) {
                unread = unread();
            }
            post(() -> listener.onSuccess(unread));
        }
    }
}
