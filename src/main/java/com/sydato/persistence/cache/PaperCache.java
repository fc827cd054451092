/*
 * Wraps two Paper books opened from one store name: the main book holds items under keys from
 * generateKey, and a book with ":meta" appended holds the last-checked time. Subclasses supply
 * only the key rule.
 */
package com.sydato.persistence.cache;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import io.paperdb.Book;
import io.paperdb.Paper;

/**
 * A named Paper store of objects, each under the key generateKey gives it.
 */
public abstract class PaperCache<T> {
    private static final String LAST_TIME_CHECKED = "last_time_checked";

    protected final Context context;
    private final Book book;
    private final Book meta;

    protected PaperCache(Context context, String bookName) {
        // Paper must be initialized before a book is opened, so this runs first, using the
        // application context.
        initPaper(context);
        this.context = context;
        this.book = Paper.book(bookName);
        this.meta = Paper.book(bookName + ":meta");
    }

    public static void initPaper(Context context) {
        Paper.init(context.getApplicationContext());
    }

    protected abstract String generateKey(T item);

    public T read(String key) {
        return book.read(key);
    }

    public void write(T item) {
        book.write(generateKey(item), item);
    }

    /**
     * Null entries are skipped instead of reaching generateKey; an item whose key is already
     * stored replaces the stored item.
     */
    public void write(List<T> items) {
        for (T item : items) {
            if (item != null) {
                write(item);
            }
        }
    }

    public void delete(String key) {
        book.delete(key);
    }

    public List<T> readAll() {
        List<T> items = new ArrayList<>();
        for (String key : book.getAllKeys()) {
            items.add(book.<T>read(key));
        }
        return items;
    }

    public void clear() {
        // Destroys only the main book; the meta book and its last-checked time stay.
        book.destroy();
    }

    public void deleteAll() {
        book.destroy();
    }

    /** Records now as the time this store was last brought up to date with the server. */
    public void updateLastTimeChecked() {
        meta.write(LAST_TIME_CHECKED, System.currentTimeMillis());
    }
}
