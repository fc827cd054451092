package com.sydato.android.app.activity.guide.details.poi.domain

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import com.sydato.android.repo.TodoRepo
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.TodoItem
import com.sydato.persistence.guideset.guide.Guide
import javax.inject.Inject

class GetTodoItemByPoiIdUseCase @Inject constructor(
    private val todoRepo: TodoRepo,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {

    /**
     * The repository's result is passed back unchanged, null included; only the thread the lookup
     * runs on differs.
     */
    suspend operator fun invoke(poiId: String, guide: Guide): TodoItem? =
        withContext(ioDispatcher) {
            todoRepo.getTodoItemByPoiId(poiId, guide)
        }
}
