package com.sydato.android.feature.todo.domain

import com.sydato.android.R
import com.sydato.android.repo.TodoRepo
import com.sydato.persistence.guideset.guide.Guide
import javax.inject.Inject

/**
 * Adds a to-do item for a POI to the guide's list.
 */
class CreateTodoItemUseCase @Inject constructor(
    private val todoRepo: TodoRepo,
) {

    /**
     * New items always start unchecked; [onGuaranteeCreation] runs once the item is stored.
     */
    suspend operator fun invoke(
        poiId: String,
        text: String?,
        checked: Boolean,
        guide: Guide,
        onGuaranteeCreation: () -> Unit,
    ) {
        if (todoRepo.createTodoItem(guide, text.orEmpty(), poiId.toLongOrNull())) {
            onGuaranteeCreation()
        }
    }

    /**
     * A to-do for a custom list item: null once it is stored, else the message to show.
     */
    suspend operator fun invoke(text: String, guide: Guide, assignedContent: Long): Int? =
        if (todoRepo.createTodoItem(guide, text, assignedContent)) null else R.string.UNKNOWN_ERROR
}
