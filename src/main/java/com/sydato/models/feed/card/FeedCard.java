package com.sydato.models.feed.card;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.JsonAdapter;

import android.os.Parcelable;

import java.lang.reflect.Type;

/**
 * A card of the activity feed. Where the server answers with a card of any kind, its JSON
 * "card_type" names the kind ("post", "comment", "admin_post", "sponsor").
 */
@JsonAdapter(FeedCard.Deserializer.class)
public abstract class FeedCard implements Parcelable {

    /** The card's kind as the server and tracking name it. */
    public abstract String getCardType();

    static final class Deserializer implements JsonDeserializer<FeedCard> {
        @Override
        public FeedCard deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            JsonObject object = json.getAsJsonObject();
            String cardType = object.has("card_type") ? object.get("card_type").getAsString() : "post";
            switch (cardType) {
                case "post":
                    return context.deserialize(json, Post.class);
                case "comment":
                    return context.deserialize(json, Comment.class);
                case "admin_post":
                    return context.deserialize(json, AdminPost.class);
                case "sponsor":
                    return context.deserialize(json, Sponsor.class);
                default:
                    throw new JsonParseException("Unknown card type: " + cardType);
            }
        }
    }
}
