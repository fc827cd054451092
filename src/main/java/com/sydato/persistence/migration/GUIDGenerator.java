package com.sydato.persistence.migration;

/**
 * Makes the ids of sync rows.
 */
public interface GUIDGenerator {
    /** A new, unique id. */
    String generate();

    /** The same id for the same name, so rows derived from one thing share it. */
    String generate(String name);
}
