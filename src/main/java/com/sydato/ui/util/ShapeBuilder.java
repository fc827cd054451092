/*
 * Factories set only the oval flag, radius() chains onto any of them, and each build() makes a new
 * Shape from the current state.
 */
package com.sydato.ui.util;

import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;

import java.util.Arrays;

/**
 * Builds drawable shapes: a rectangle with all corners rounded by one radius (none for a plain
 * rect), or an oval.
 */
public final class ShapeBuilder {

    private float radius;
    private boolean oval;

    private ShapeBuilder() {
    }

    public static ShapeBuilder roundRect() {
        return new ShapeBuilder();
    }

    public static ShapeBuilder rect() {
        return new ShapeBuilder();
    }

    public static ShapeBuilder oval() {
        ShapeBuilder builder = new ShapeBuilder();
        builder.oval = true;
        return builder;
    }

    public ShapeBuilder radius(float radius) {
        this.radius = radius;
        return this;
    }

    public Shape build() {
        if (oval) {
            return new OvalShape();
        }
        // Eight values give an x and y radius for each corner, so radius 8 rounds every corner 8
        // by 8; the null inset and inner radii give a solid shape.
        float[] radii = new float[8];
        Arrays.fill(radii, radius);
        return new RoundRectShape(radii, null, null);
    }
}
