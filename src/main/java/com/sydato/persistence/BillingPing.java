package com.sydato.persistence;

import java.util.Date;

/**
 * A billing ping kept until the billing service has accepted it: the guide (product identifier)
 * and space a session was started in, the signed-in user if any, and when the session started.
 */
public class BillingPing {
    private Long id;
    private String productIdentifier;
    private String spaceUid;
    private Long userId;
    private Date startTime;

    public BillingPing() {
    }

    public BillingPing(Long id) {
        this.id = id;
    }

    public BillingPing(Long id, String productIdentifier, String spaceUid, Long userId, Date startTime) {
        this.id = id;
        this.productIdentifier = productIdentifier;
        this.spaceUid = spaceUid;
        this.userId = userId;
        this.startTime = startTime;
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

    public String getSpaceUid() {
        return spaceUid;
    }

    public void setSpaceUid(String spaceUid) {
        this.spaceUid = spaceUid;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }
}
