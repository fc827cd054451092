package com.sydato.ui.util;

import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;

import java.util.Arrays;

/**
 * Builds drawable shapes: a rectangle with all corners rounded by one radius.
 */
public final class ShapeBuilder {

    private float radius;

    private ShapeBuilder() {
    }

    public static ShapeBuilder roundRect() {
        return new ShapeBuilder();
    }

    public ShapeBuilder radius(float radius) {
        this.radius = radius;
        return this;
    }

    public Shape build() {
        float[] radii = new float[8];
        Arrays.fill(radii, radius);
        return new RoundRectShape(radii, null, null);
    }
}
