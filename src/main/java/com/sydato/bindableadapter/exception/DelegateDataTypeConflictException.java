/*
 * Unchecked error naming a data class that another delegate already claims.
 */
package com.sydato.bindableadapter.exception;

public class DelegateDataTypeConflictException extends RuntimeException {
    public DelegateDataTypeConflictException(String dataClassName) {
        super("Another delegate is already registered for " + dataClassName);
    }
}
