package com.dornerio.tbapp.base;

/**
 * Work that a screen starts and stops with its own life. Implementations give their loading step
 * under whichever of start, refresh or dispose they name it; a start reaches it through the
 * defaults.
 */
public interface Stoppable {
    void stop();

    default void start() {
        refresh();
    }

    default void refresh() {
        dispose();
    }

    default void dispose() {
    }
}
