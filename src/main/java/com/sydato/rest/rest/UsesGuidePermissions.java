package com.sydato.rest.rest;

import com.sydato.models.GBPermission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a Retrofit method that only succeeds while the signed-in user holds the named guide
 * permission.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface UsesGuidePermissions {
    GBPermission value();
}
