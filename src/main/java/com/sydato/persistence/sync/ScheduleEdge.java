package com.sydato.persistence.sync;

import android.content.Context;
import android.content.SharedPreferences;

import com.sydato.persistence.BaseSessionState;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * One schedule table kept in step with the server. Rows changed locally ("updated" after the last
 * sync up) go up; rows with a server version ("received") newer than the newest held come down and
 * replace the local ones. Nothing is sent while no user is signed in.
 */
public abstract class ScheduleEdge<T> {
    private static final String PREFS = "schedule_sync";

    private final Context context;
    private final BaseSessionState sessionState;
    private final AbstractDao<T, Long> dao;
    private final String name;

    protected ScheduleEdge(Context context, BaseSessionState sessionState, AbstractDao<T, Long> dao, String name) {
        this.context = context.getApplicationContext();
        this.sessionState = sessionState;
        this.dao = dao;
        this.name = name;
    }

    public AbstractDao<T, Long> getDao() {
        return dao;
    }

    protected abstract Property updatedProperty();

    protected abstract Property receivedProperty();

    protected abstract Long received(T item);

    protected abstract Call<List<T>> down(long since);

    protected abstract Call<List<T>> up(List<T> items);

    /** The newest server version held locally, 0 when none. */
    public long newestVersion() {
        List<T> newest = dao.queryBuilder().where(receivedProperty().isNotNull())
                .orderDesc(receivedProperty()).limit(1).list();
        return newest.isEmpty() ? 0 : received(newest.get(0));
    }

    /** @return false when the user is signed out or the server could not be reached. */
    public boolean syncUp() {
        if (!sessionState.isUserLoggedIn()) {
            return false;
        }
        long since = prefs().getLong(name, 0);
        long now = System.currentTimeMillis();
        List<T> changed = dao.queryBuilder().where(updatedProperty().gt(since)).list();
        if (changed.isEmpty()) {
            return true;
        }
        List<T> stored = execute(up(changed));
        if (stored == null) {
            return false;
        }
        dao.insertOrReplaceInTx(stored);
        onStored(stored);
        prefs().edit().putLong(name, now).apply();
        return true;
    }

    /** @return false when the user is signed out or the server could not be reached. */
    public boolean syncDown() {
        if (!sessionState.isUserLoggedIn()) {
            return false;
        }
        List<T> items = execute(down(newestVersion()));
        if (items == null) {
            return false;
        }
        dao.insertOrReplaceInTx(items);
        onStored(items);
        return true;
    }

    /** Runs after the server's rows are stored, for what they carry besides their columns. */
    protected void onStored(List<T> items) {
    }

    protected static <R> R execute(Call<R> call) {
        try {
            Response<R> response = call.execute();
            return response.isSuccessful() ? response.body() : null;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
