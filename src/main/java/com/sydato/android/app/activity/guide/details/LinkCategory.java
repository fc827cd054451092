package com.sydato.android.app.activity.guide.details;

import com.sydato.persistence.GuideBundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A named group of links shown together on a details screen.
 */
public class LinkCategory {

    private final String name;
    private List<Link> links;

    public LinkCategory(String name, List<Link> links) {
        this.name = name;
        this.links = links;
    }

    /**
     * Parses the links column of guide content: an array of categories, each with a "name" and
     * its "links". Links are ordered by rank and told their position in their category.
     */
    public static List<LinkCategory> parseList(JSONArray payload, GuideBundle guideBundle) throws JSONException {
        List<LinkCategory> categories = new ArrayList<>();
        for (int i = 0; i < payload.length(); i++) {
            JSONObject category = payload.getJSONObject(i);
            JSONArray linkPayloads = category.getJSONArray("links");
            List<Link> links = new ArrayList<>();
            for (int j = 0; j < linkPayloads.length(); j++) {
                links.add(Link.parse(linkPayloads.getJSONObject(j), guideBundle));
            }
            Collections.sort(links);
            for (int j = 0; j < links.size(); j++) {
                links.get(j).setPosition(j, links.size());
            }
            categories.add(new LinkCategory(category.optString("name"), links));
        }
        return categories;
    }

    public String getName() {
        return name;
    }

    public List<Link> getLinks() {
        return links;
    }

    public void setLinks(List<Link> links) {
        this.links = links;
    }
}
