/*
 * Immutable holder of a title, content text and icon string.
 */
package com.sydato.android.model

class QuickInfoItem(val title: String, val content: String, val icon: String)
