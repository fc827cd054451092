package com.sydato.android.attendance.util;

import com.sydato.persistence.guideset.guide.Guide;

/**
 * The "AttendeeData" JavaScript interface of web module pages; it belongs to the guide the page
 * was opened in (null when the page has none).
 */
public class AttendeeDataInterface {

    private final Guide guide;

    public AttendeeDataInterface(Guide guide) {
        this.guide = guide;
    }
}
