package com.dornerio.tbapp.base_question;

import com.dornerio.tbapp.base.Stoppable;

/**
 * A question that can be stopped and asked to run again.
 */
public interface RetryableQuestion extends Stoppable {
    /** Runs the question again: the same as a start. */
    default void retry() {
        start();
    }
}
