/*
 * Unchecked error naming a data class for which no delegate is registered.
 */
package com.sydato.bindableadapter.exception;

public class DelegateNotFoundException extends RuntimeException {
    public DelegateNotFoundException(String dataClassName) {
        super("No delegate registered for " + dataClassName);
    }
}
