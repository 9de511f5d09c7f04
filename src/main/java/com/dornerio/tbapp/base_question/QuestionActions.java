package com.dornerio.tbapp.base_question;

/** A question being reattempted: besides the question calls, the reattempt result and mode. */
public interface QuestionActions extends QuestionListener {
    void reattemptCorrect();

    void reattemptPartialCorrect();

    void reattemptIncorrect();

    void turnReattemptOn();

    void turnReattemptOff();
}
