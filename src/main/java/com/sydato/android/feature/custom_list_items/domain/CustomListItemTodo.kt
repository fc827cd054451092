package com.sydato.android.feature.custom_list_items.domain

import com.sydato.persistence.TodoItem

/**
 * Pairs a to-do item with a POI id, which may be null.
 */
data class CustomListItemTodo(
    val poiId: Long?,
    val todoItem: TodoItem?,
)
