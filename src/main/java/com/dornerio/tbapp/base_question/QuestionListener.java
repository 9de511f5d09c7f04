package com.dornerio.tbapp.base_question;

/**
 * Calls from a rendered test question (its page script and buttons) to the screen showing it.
 * Declared in Java so each screen may choose the nullability of the texts it receives.
 */
public interface QuestionListener {
    void onImageClicked(int position);

    void reportQuestion(int position);

    void showDetailedTimeIndicatorDialog();

    void calculatorClicked();

    void hideSolutionClicked();

    void viewSolutionClicked();

    void onAnswered(int questionIndex, String answer, String[] options);

    void onTipsVideoClicked(String videoId, String paidQuiz, String slug, String quizId, String type, String header);

    void onLikeSolution(String solutionId);

    void onDislikeSolution(String solutionId);

    void onInactiveLikeDislikeSolution(String solutionId);

    boolean shouldMarkOption(int position);

    void stopParentScroll();

    void showDialogPopup(int position);

    void setBookmark(int position, boolean bookmarked);

    void testingClick(int position, String value);
}
