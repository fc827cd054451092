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
    private final Book book;

    protected PaperCache(Context context, String bookName) {
        initPaper(context);
        this.book = Paper.book(bookName);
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
        book.destroy();
    }
}
