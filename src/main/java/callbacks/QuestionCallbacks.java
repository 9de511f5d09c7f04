package callbacks;

import com.dornerio.tbapp.models.misc.QuestionResponse;

/**
 * What a question pager screen (e.g. the reported questions pager) hears about its pages: a page
 * loaded, a retry asked for, an image tapped, a response saved, the answer feedback to sound, and
 * whether the student is premium / the solution is locked.
 */
public interface QuestionCallbacks {
    void onPageLoaded(int position);

    void onRetry();

    void onImageClicked(int position);

    void onResponseSaved(QuestionResponse response);

    /** 1: the marked answer is correct, 2: it is wrong. */
    void onAnswerFeedback(int answerFeedback);

    boolean isPremium();

    boolean isSolutionLocked();
}
