package com.sydato.android.app.activity.guide.details.poi.vm

/**
 * The to-do state of the shown item for its to-do button: whether it is on the list, and what a
 * click does (add when it is not, remove when it is).
 */
data class CustomListItemTodoItem(
    val isAddedToTodo: Boolean,
    val onAddTodoItemClick: () -> Unit,
    val onRemoveTodoItemClick: () -> Unit,
) {
    val isAdded: Boolean get() = isAddedToTodo

    fun onAddClicked() = onAddTodoItemClick()

    fun onRemoveClicked() = onRemoveTodoItemClick()
}
