package com.dornerio.tbapp.base_question;

/**
 * Calls from a question page's script to the pager adapter that shows it (an option tapped,
 * bookmark, report, ask a friend, solution and expert-reply votes, image taps). Declared in Java
 * like QuestionListener.
 */
public interface QuestionAdapterCallbacks {
    /** The option with [option] as its prompt ("A", "B", ...) was tapped on page [position]. */
    void markOption(int position, String option);

    void reportQuestion(int position);

    void askAFriend(int position);

    void setBookmark(int position, boolean bookmarked);

    void stopParentScroll();

    void onLikeSolution(String solutionId);

    void onDislikeSolution(String solutionId);

    void onInactiveLikeDislikeSolution(String solutionId);

    void onLikeExpertReply(String replyId, String recordingUrl);

    void onDislikeExpertReply(String replyId, String recordingUrl);

    void onImageClicked(int position);
}
