/*
 * Unchecked error naming a data class and view class whose delegate is already registered.
 */
package com.sydato.bindableadapter.exception;

public class DelegateAlreadyRegisteredException extends RuntimeException {
    public DelegateAlreadyRegisteredException(String dataClassName, String viewClassName) {
        super("A delegate for " + dataClassName + " shown by " + viewClassName + " is already registered");
    }
}
