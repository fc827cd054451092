package com.sydato.android.rest.response;

/**
 * The body the server answers an action (delete, report) with; callers only check that one came.
 */
public class ActionResponse {
}
