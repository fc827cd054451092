package com.sydato.models;

/**
 * A connection between two attendees as the API returns it.
 */
public class Connection {
}
