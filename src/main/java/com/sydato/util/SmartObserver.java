package com.sydato.util;

/**
 * Receives the new value each time a {@link SmartObservable} changes.
 */
public interface SmartObserver<T> {
    void update(T data);
}
