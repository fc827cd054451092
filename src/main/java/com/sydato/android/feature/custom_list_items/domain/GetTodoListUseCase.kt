package com.sydato.android.feature.custom_list_items.domain

import com.sydato.android.repo.TodoRepo
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.GuidebookDatabase
import com.sydato.persistence.Persistence
import com.sydato.persistence.TodoItem
import com.sydato.persistence.TodoItemDao
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * The to-do items of the guide's list, read again whenever the list changes; none without a list.
 */
class GetTodoListUseCase @Inject constructor(
    private val todoRepo: TodoRepo,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {
    suspend operator fun invoke(guideId: Int): Flow<List<TodoItem>> =
        todoRepo.getTodoListFlow(guideId).map { todoList ->
            if (todoList == null) {
                emptyList()
            } else {
                GuidebookDatabase(Persistence.getApplication()).newAppSession().todoItemDao.queryBuilder()
                    .where(TodoItemDao.Properties.TodoListId.eq(todoList.id))
                    .list()
            }
        }.flowOn(ioDispatcher)
}
