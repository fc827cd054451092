/*
 * Immutable value pair of a space uid and an optional home page, compared by value.
 */
package com.sydato.android.controller.urilauncher;

import androidx.annotation.Nullable;

import java.util.Objects;

public class SpaceUri {

    public final String spaceUid;
    @Nullable
    public final String homePage;

    public SpaceUri(String spaceUid, @Nullable String homePage) {
        this.spaceUid = spaceUid;
        this.homePage = homePage;
    }

    /**
     * A null spaceUid means none was given; homePage may be null as well.
     */
    public boolean hasSpaceUid() {
        return spaceUid != null;
    }

    public String getSpaceUid() {
        return spaceUid;
    }

    @Nullable
    public String getHomePage() {
        return homePage;
    }

    /**
     * Equal only when both fields match, nulls included. hashCode uses the same two fields, so
     * equal instances behave alike as map keys.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final SpaceUri spaceUri = (SpaceUri) o;
        return Objects.equals(spaceUid, spaceUri.spaceUid) &&
                Objects.equals(homePage, spaceUri.homePage);
    }

    @Override
    public int hashCode() {
        return Objects.hash(spaceUid, homePage);
    }
}
