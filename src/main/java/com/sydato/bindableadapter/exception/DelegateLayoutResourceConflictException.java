/*
 * Unchecked error for a layout resource another delegate already uses, shown in hex.
 */
package com.sydato.bindableadapter.exception;

public class DelegateLayoutResourceConflictException extends RuntimeException {
    public DelegateLayoutResourceConflictException(int layoutResource) {
        super("Another delegate already uses layout resource 0x" + Integer.toHexString(layoutResource));
    }
}
