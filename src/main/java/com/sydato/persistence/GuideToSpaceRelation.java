/*
 * Holds one stored guide's space list as a single comma-separated string, and addSpace extends it
 * without duplicates. Each call splits the current string, appends the new uid if it is absent and
 * joins the list back. The string field is the only state, so a value given to setSpaceUids is
 * seen by the next call.
 */
package com.sydato.persistence;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Which spaces a stored guide (by product identifier) was downloaded into. The space uids are kept
 * as one comma-separated column.
 */
public class GuideToSpaceRelation {
    private Long id;
    private String productIdentifier;
    private String spaceUids;

    public GuideToSpaceRelation() {
    }

    public GuideToSpaceRelation(Long id, String productIdentifier, String spaceUids) {
        this.id = id;
        this.productIdentifier = productIdentifier;
        this.spaceUids = spaceUids;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getProductIdentifier() {
        return productIdentifier;
    }

    public void setProductIdentifier(String productIdentifier) {
        this.productIdentifier = productIdentifier;
    }

    public String getSpaceUids() {
        return spaceUids;
    }

    public void setSpaceUids(String spaceUids) {
        this.spaceUids = spaceUids;
    }

    /**
     * A null or empty string gives an empty list; "a,b" gives [a, b].
     */
    private List<String> spaceUidList() {
        List<String> uids = new ArrayList<>();
        if (!TextUtils.isEmpty(spaceUids)) {
            for (String uid : spaceUids.split(",")) {
                uids.add(uid);
            }
        }
        return uids;
    }

    /**
     * A space already related is not added twice.
     */
    public void addSpace(String spaceUid) {
        // For example, "a,b" plus "c" becomes "a,b,c", while "a,b" plus "a" is left unchanged. A
        // null uid changes nothing.
        List<String> uids = spaceUidList();
        if (spaceUid != null && !uids.contains(spaceUid)) {
            uids.add(spaceUid);
            spaceUids = TextUtils.join(",", uids);
        }
    }

    public void addSpace(Space space) {
        if (space != null) {
            addSpace(space.getUid());
        }
    }
}
