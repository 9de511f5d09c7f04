package com.dornerio.tbapp.base;

/** A screen driven by a presenter of type T, which hands itself in once it is made. */
public interface StoppableCallback<T> {
    void setPresenter(T presenter);

    /** The same as [setPresenter]; some presenters hand themselves in under this name. */
    default void onReceive(T presenter) {
        setPresenter(presenter);
    }
}
