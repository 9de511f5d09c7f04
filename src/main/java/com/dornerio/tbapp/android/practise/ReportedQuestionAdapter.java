package com.dornerio.tbapp.android.practise;

import androidx.appcompat.app.AppCompatActivity;

import app.defaults.QuestionListType;

import java.util.ArrayList;

/**
 * The question pager over the student's reported questions (ReportedQuestionsPagerActivity): not
 * a practice session, no image zoom; the pages are shown in the given language, and the
 * question view shows each question's reports (questionContext REPORTED_QUESTION).
 */
public class ReportedQuestionAdapter extends QuestionPagerAdapter {

    public ReportedQuestionAdapter(AppCompatActivity activity, ArrayList<String> questionIds, String chapterId,
                                   String courseId, QuestionListType questionContext,
                                   SolutionVoteListener solutionVoteListener, String language,
                                   ExpertReplyListener expertReplyListener, ReportListener reportListener) {
        super(activity, questionIds, chapterId, courseId, false, questionContext, solutionVoteListener,
                null, language, expertReplyListener, reportListener);
        // Any language other than Hindi shows the English text.
        showEnglish = !"Hindi".equalsIgnoreCase(language);
    }
}
