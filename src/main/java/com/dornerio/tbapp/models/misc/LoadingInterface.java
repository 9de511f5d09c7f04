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
}
