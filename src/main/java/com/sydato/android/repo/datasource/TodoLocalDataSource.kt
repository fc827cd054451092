package com.sydato.android.repo.datasource

import android.content.Context
import com.sydato.persistence.DaoSession
import com.sydato.persistence.GuidebookDatabase
import com.sydato.persistence.TodoItem
import com.sydato.persistence.TodoItemContent
import com.sydato.persistence.TodoItemDao
import com.sydato.persistence.TodoList
import com.sydato.persistence.TodoListDao
import com.sydato.persistence.guideset.guide.Guide
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

/**
 * The to-do items of each guide, kept in the app database: one TodoList per guide, its TodoItems
 * (a POI's item names the POI as content) and each item's text in TodoItemContent.
 */
@Singleton
class TodoLocalDataSource @Inject constructor(
    private val context: Context,
) {
    /** Bumped on every write, so list flows re-read the stored list. */
    private val version = MutableStateFlow(0)

    private fun session(): DaoSession = GuidebookDatabase(context).newAppSession()

    private fun todoListOf(session: DaoSession, guideId: Int): TodoList? =
        session.todoListDao.queryBuilder()
            .where(TodoListDao.Properties.GuideId.eq(guideId))
            .limit(1)
            .unique()

    private fun itemsOf(session: DaoSession, guide: Guide): List<TodoItem> {
        val list = todoListOf(session, guide.guideId) ?: return emptyList()
        return session.todoItemDao.queryBuilder()
            .where(TodoItemDao.Properties.TodoListId.eq(list.id))
            .list()
    }

    fun getTodoItemByPoiId(poiId: String, guide: Guide): TodoItem? {
        val contentId = poiId.toLongOrNull() ?: return null
        return itemsOf(session(), guide).firstOrNull {
            it.contentType == CONTENT_TYPE_POI && it.contentId == contentId
        }
    }

    fun getTodoListFlow(guideId: Int): Flow<TodoList?> =
        version.map { todoListOf(session(), guideId) }

    /**
     * The item leaves the guide's list: it, its text and its rank are removed.
     */
    fun setHidden(todoItem: TodoItem, guide: Guide) {
        val session = session()
        session.todoItemDao.deleteByKey(todoItem.id)
        session.todoItemContentDao.deleteByKey(todoItem.id)
        session.todoItemRankDao.deleteByKey(todoItem.id)
        version.value++
    }

    fun clearCompletedTodoItems(guide: Guide) {
        val session = session()
        itemsOf(session, guide).filter { it.completed == true }.forEach {
            session.todoItemDao.deleteByKey(it.id)
            session.todoItemContentDao.deleteByKey(it.id)
            session.todoItemRankDao.deleteByKey(it.id)
        }
        version.value++
    }

    fun setTodoAsCompleted(todoItem: TodoItem, isCompleted: Boolean, guide: Guide) {
        todoItem.completed = isCompleted
        session().todoItemDao.insertOrReplace(todoItem)
        version.value++
    }

    /**
     * Adds an item to the guide's list (creating the list on first use). A blank title creates
     * nothing and gives null.
     */
    fun createTodoItem(guide: Guide, title: String, poiId: Long?): TodoItem? {
        if (title.isBlank()) return null
        val session = session()
        val now = System.currentTimeMillis()
        val list = todoListOf(session, guide.guideId)
            ?: TodoList(UUID.randomUUID().toString(), guide.guideId, now, null).also {
                session.todoListDao.insert(it)
            }
        val item = TodoItem(
            UUID.randomUUID().toString(),
            list.id,
            if (poiId != null) CONTENT_TYPE_POI else CONTENT_TYPE_CUSTOM,
            poiId,
            false,
            now,
            null,
        )
        session.todoItemDao.insert(item)
        session.todoItemContentDao.insert(TodoItemContent(item.id, title, now, null))
        version.value++
        return item
    }

    companion object {
        const val CONTENT_TYPE_POI = "poi"
        const val CONTENT_TYPE_CUSTOM = "custom"
    }
}
