package com.sydato.persistence.guide.updater;

/**
 * Retrofit service of guide bundle updates.
 */
public interface UpdateApi {
}
