package com.sydato.android.rest.response;

/**
 * The body the server answers a like or unlike with; callers only check that one came, the new
 * count is computed from the cached values.
 */
public class LikeResponse {
}
