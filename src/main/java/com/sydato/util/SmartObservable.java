package com.sydato.util;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds one value and tells every registered observer the new value whenever it is set or
 * cleared (cleared = null).
 */
public class SmartObservable<T> {
    private final List<SmartObserver<T>> observers = new CopyOnWriteArrayList<>();
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
        notifyObservers();
    }

    public void clearData() {
        setData(null);
    }

    public void addObserver(SmartObserver<T> observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void removeObserver(SmartObserver<T> observer) {
        observers.remove(observer);
    }

    protected void notifyObservers() {
        for (SmartObserver<T> observer : observers) {
            observer.update(data);
        }
    }
}
