/*
 * Callbacks a retryable question drives: loading indicator visibility, hiding or showing content,
 * and error text.
 */
package com.dornerio.tbapp.base_question;

import com.dornerio.tbapp.base.StoppableCallback;

public interface QuestionView<T extends RetryableQuestion> extends StoppableCallback<T> {

    void setLoadingVisible(boolean loadingVisible);

    void hideContent();

    void showContent();

    void showError(String error);

}
