package com.sydato.models;

/**
 * A connection invitation from one attendee to another as the API returns it.
 */
public class Invitation {
}
