package com.dornerio.tbapp.base_question;

import com.dornerio.tbapp.base.Stoppable;

/**
 * A question that can be stopped and asked to run again.
 */
public interface RetryableQuestion extends Stoppable {
    void retry();
}
