package com.sydato.android.app.activity.guide.details;

import java.util.List;

/**
 * A named group of links shown together on a details screen.
 */
public class LinkCategory {

    private final String name;
    private final List<Link> links;

    public LinkCategory(String name, List<Link> links) {
        this.name = name;
        this.links = links;
    }

    public String getName() {
        return name;
    }

    public List<Link> getLinks() {
        return links;
    }
}
