package com.dornerio.tbapp.models.misc;

/** Shows and hides a screen's progress while a request runs. */
public interface LoadingInterface {
    /** For callers that have no progress to show. */
    LoadingInterface DUMMY = new LoadingInterface() {
        @Override
        public void startLoading(String message) {
        }

        @Override
        public void endLoading() {
        }
    };

    void startLoading(String message);

    void endLoading();

    /** Shows the loader without changing its message. */
    default void show() {
    }

    /** Changes the message of a loader that is showing. */
    default void setMessage(String message) {
    }
}
