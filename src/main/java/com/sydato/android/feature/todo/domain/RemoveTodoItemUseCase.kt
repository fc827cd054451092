package com.sydato.android.feature.todo.domain

import com.sydato.android.repo.TodoRepo
import com.sydato.persistence.TodoItem
import com.sydato.persistence.guideset.guide.Guide
import javax.inject.Inject

/**
 * Takes a to-do item off the guide's list.
 */
class RemoveTodoItemUseCase @Inject constructor(
    private val todoRepo: TodoRepo,
) {

    suspend operator fun invoke(todoItem: TodoItem, guide: Guide) {
        todoRepo.setHidden(todoItem, guide)
    }
}
