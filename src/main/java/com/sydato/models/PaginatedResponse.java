package com.sydato.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of a list answer: its items and the complete URL of the next page (null on the last).
 */
public class PaginatedResponse<T> {

    @SerializedName("next")
    private String next;
    @SerializedName("results")
    private List<T> results;

    public String getNext() {
        return next;
    }

    public List<T> getResults() {
        return results;
    }
}
