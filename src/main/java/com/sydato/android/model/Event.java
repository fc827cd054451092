/*
 * Represents a guide event, with its start and end parsed into Date values. One constructor takes
 * values that are already at hand. The other loads one row of the guidebook_event table by id.
 * Both parse the ISO-8601 start and end strings through DateUtil in the given time zone, and use
 * the device's default zone when none is given.
 */
package com.sydato.android.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.sydato.util.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class Event extends GBObject {
    public ArrayList<String> tracks = new ArrayList<String>();

    public int guide_id;
    public String description;
    public String image;
    public String startTime;
    public Date startDate;
    public Date endDate;
    public boolean addToSchedule;
    public boolean allDay = false;
    /**
     * Starts at NOT_ATTENDING (-1), which is distinct from NO_ALERT (0).
     */
    public int alert = NOT_ATTENDING; // not attending

    public static final int NO_ALERT = 0;
    public static final int NOT_ATTENDING = -1;

    public int id;

    /**
     * Only the raw start string is kept in startTime; the end string is parsed into endDate and
     * then discarded.
     */
    public Event(String name, String snippet, String id, String catTrack, String location, String startTime, String endTime, TimeZone timeZone) {
        this.type = "event";
        this.name = name;
        this.snippet = snippet;
        this.idString = id;
        this.catTrack = catTrack;
        this.location = location;
        this.startTime = startTime;

        // A null zone still yields dates, parsed in the device zone, and logs an error so the
        // missing zone is visible.
        if(timeZone != null){
            this.startDate = DateUtil.iso8601ToDate(startTime, timeZone);
        } else {
            this.startDate = DateUtil.iso8601ToDate(startTime, TimeZone.getDefault());
            Log.e("Guidebook", "no time zone provided while creating events for searchAdapter");
        }

        if(timeZone != null){
            this.endDate = DateUtil.iso8601ToDate(endTime, timeZone);
        } else {
            this.endDate = DateUtil.iso8601ToDate(endTime, TimeZone.getDefault());
            Log.e("Guidebook", "no time zone provided while creating events for searchAdapter");
        }
    }

    /**
     * Loads an event from the database by its id.
     *
     * @param db
     * @param timeZone
     * @param idString
     */
    public Event(SQLiteDatabase db, TimeZone timeZone, String idString) {

        Cursor cursor = db.query("guidebook_event",
                new String[]{"id", "guide_id", "name", "description", "image",
                        "startTime", "endTime", "locations", "addToSchedule", "allowRating", "allday"},
                "id = ?",
                new String[]{idString},
                null,
                null,
                null
        );
        cursor.moveToFirst();

        // An unknown id leaves every field at its default (id 0, type not set, alert
        // NOT_ATTENDING), and the cursor is closed before returning.
        if (cursor.getCount() == 0) {
            cursor.close();
            return;
        } else {
            // type
            this.type = "event";

            // id
            this.id = Integer.parseInt(cursor.getString(cursor.getColumnIndex("id")));
            // idString is rebuilt from the parsed int, so a stored id of "0042" becomes "42".
            this.idString = String.valueOf(this.id);
            Log.d("Guidebook", "Event id: " + this.id);
            this.guide_id = Integer.parseInt(cursor.getString(cursor.getColumnIndex("guide_id")));

            // name + description
            this.name = cursor.getString(cursor.getColumnIndex("name"));
            this.description = cursor.getString(cursor.getColumnIndex("description"));

            // image
            this.image = cursor.getString(cursor.getColumnIndex("image"));

            // Start and End
            String startTimeString = cursor.getString(cursor.getColumnIndex("startTime"));
            this.startTime = startTimeString;
            // Same fallback to the device zone as the other constructor, but without logging.
            if (timeZone != null) {
                this.startDate = DateUtil.iso8601ToDate(startTimeString, timeZone);
            } else {
                this.startDate = DateUtil.iso8601ToDate(startTimeString, TimeZone.getDefault());
            }

            String endTimeString = cursor.getString(cursor.getColumnIndex("endTime"));
            if (timeZone != null) {
                this.endDate = DateUtil.iso8601ToDate(endTimeString, timeZone);
            } else {
                this.endDate = DateUtil.iso8601ToDate(endTimeString, TimeZone.getDefault());
            }
            this.locationId = cursor.getString(cursor.getColumnIndex("locations"));
            // Each flag is true only when the column text is exactly "1"; "0", "true" or any other
            // text gives false.
            this.addToSchedule = cursor.getString(cursor.getColumnIndex("addToSchedule")).equals("1");
            this.allowRating = cursor.getString(cursor.getColumnIndex("allowRating")).equals("1");
            this.allDay = cursor.getString(cursor.getColumnIndex("allday")).equals("1");

            cursor.close();
        }
    }
}
