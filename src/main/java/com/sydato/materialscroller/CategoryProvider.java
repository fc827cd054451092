package com.sydato.materialscroller;

/**
 * Names the category (e.g. the initial letter) of a list position, for a fast-scroll indicator.
 */
public interface CategoryProvider {
    String getCategoryForPosition(int position);
}
