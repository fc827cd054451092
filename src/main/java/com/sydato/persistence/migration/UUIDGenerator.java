package com.sydato.persistence.migration;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * GUIDs as UUID strings: random ones, and name-based (version 3) ones.
 */
public class UUIDGenerator implements GUIDGenerator {
    @Override
    public String generate() {
        return UUID.randomUUID().toString();
    }

    @Override
    public String generate(String name) {
        return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)).toString();
    }
}
