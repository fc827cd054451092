package com.sydato.android.repo

import com.sydato.analytics.AnalyticsTrackerUtil
import com.sydato.analytics.TrackerEventBuilder
import com.sydato.android.repo.datasource.TodoLocalDataSource
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.Persistence
import com.sydato.persistence.TodoItem
import com.sydato.persistence.TodoList
import com.sydato.persistence.guideset.guide.Guide
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

@Singleton
class TodoRepo @Inject constructor(
  private val localDataSource: TodoLocalDataSource,
  @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {

  suspend fun getTodoItemByPoiId(poiId: String, guide: Guide): TodoItem? =
    withContext(ioDispatcher) {
      return@withContext localDataSource.getTodoItemByPoiId(poiId, guide)
    }

  suspend fun getTodoListFlow(guideId: Int): Flow<TodoList?> =
    withContext(ioDispatcher) {
      return@withContext localDataSource.getTodoListFlow(guideId)
    }

  suspend fun setHidden(todoItem: TodoItem, guide: Guide) =
    withContext(ioDispatcher) {
      localDataSource.setHidden(todoItem, guide)
    }

  suspend fun clearCompletedTodoItems(guide: Guide) =
    withContext(ioDispatcher) {
      localDataSource.clearCompletedTodoItems(guide)
    }

  suspend fun setTodoAsCompleted(todoItem: TodoItem, isCompleted: Boolean, guide: Guide) =
    withContext(ioDispatcher) {
      localDataSource.setTodoAsCompleted(todoItem, isCompleted, guide)
    }

  suspend fun createTodoItem(guide: Guide, title: String, poiId: Long? = null): Boolean =
    withContext(ioDispatcher) {
      // A null item from the data source means nothing was created, so the method returns false
      // and sends no event.
      val todoItem = localDataSource.createTodoItem(guide, title, poiId) ?: return@withContext false

      if (poiId == null) {
        trackTodoCreatedForCustom(todoItem, guide)
      } else {
        trackTodoCreatedForPoi(poiId, guide.guideId)
      }
      return@withContext true
    }

  private fun trackTodoCreatedForCustom(item: TodoItem, guide: Guide) {
    // The owner id here comes straight from the guide passed by the caller.
    AnalyticsTrackerUtil.trackEvent(
      TrackerEventBuilder()
        .setEvent("TodoCreated")
        .addProperty("guide_id", guide.guideId)
        .addProperty("content_id", item.id)
        .addProperty("content_type", "Custom")
        .build(), guide.ownerId
    )
  }

  private fun trackTodoCreatedForPoi(poiId: Long, guideId: Int) {
    // The POI path has only the guide id, so it loads the guide through the session for that id to
    // read its ownerId.
    val guide = Persistence.GUIDE_SESSION
      .get(guideId.toLong())
      .guideDao
      .load(guideId.toLong())

    AnalyticsTrackerUtil.trackEvent(
      TrackerEventBuilder()
        .setEvent("TodoCreated")
        .addProperty("guide_id", guideId)
        .addProperty("content_id", poiId)
        .addProperty("content_type", "POI")
        .build(), guide!!.ownerId!!.toInt()
    )
  }

}
