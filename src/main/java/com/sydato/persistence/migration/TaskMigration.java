package com.sydato.persistence.migration;

import com.sydato.persistence.Task;
import com.sydato.persistence.TodoItem;
import com.sydato.persistence.TodoItemContent;
import com.sydato.persistence.TodoItemRank;
import com.sydato.persistence.TodoList;
import com.sydato.persistence.TodoListDetails;
import com.sydato.sync.syncables.TimestampProvider;

/**
 * Turns one legacy task into the rows of the to-do sync tables. All tasks of one guide land in the
 * same list, whose id is derived from the guide's product identifier.
 */
public class TaskMigration {
    static final String CONTENT_TYPE_POI = "poi";

    private final Task task;
    private final GuideProvider guideProvider;
    private final long now;
    private final String listId;
    private final String itemId;
    private final int sortIndex;
    private final long received;

    public TaskMigration(Task task, GuideProvider guideProvider, TimestampProvider timestampProvider,
                         GUIDGenerator guidGenerator, int sortIndex, long received) {
        this.task = task;
        this.guideProvider = guideProvider;
        this.now = timestampProvider.getCurrentTimeMillis();
        this.listId = guidGenerator.generate("todo_list:" + task.getProductIdentifier());
        this.itemId = guidGenerator.generate();
        this.sortIndex = sortIndex;
        this.received = received;
    }

    /**
     * The list carries the guide id when the guide is on the device, else null.
     */
    public TodoList toTodoList() {
        Integer guideId = guideProvider.exists() ? guideProvider.getGuideId() : null;
        return new TodoList(listId, guideId, now, received);
    }

    /**
     * Named after the guide when it is on the device, else unnamed.
     */
    public TodoListDetails toTodoListDetails() {
        String name = guideProvider.exists() ? guideProvider.getName() : null;
        return new TodoListDetails(listId, name, now, received);
    }

    public TodoItem toTodoItem() {
        Long created = task.getCreated() != null ? task.getCreated() : now;
        return new TodoItem(itemId, listId, CONTENT_TYPE_POI, task.getPoiId(),
                Boolean.TRUE.equals(task.getCompleted()), created, received);
    }

    public TodoItemContent toTodoItemContent() {
        return new TodoItemContent(itemId, task.getName(), now, received);
    }

    public TodoItemRank toTodoItemRank() {
        return new TodoItemRank(itemId, sortIndex, now, received);
    }
}
