package com.sydato.android.model;

/**
 * One entry offered by the map's search field (a place or category matching the typed text).
 */
public class MapSearchDataItem {
}
