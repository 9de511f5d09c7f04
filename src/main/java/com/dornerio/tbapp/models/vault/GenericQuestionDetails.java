package com.dornerio.tbapp.models.vault;

/**
 * Where a question shown in the vault came from, for saving it: the practice chapter (type 0) or
 * the test (type 1), with that chapter's or test's name and id.
 */
public class GenericQuestionDetails {
    public static final int TYPE_PRACTICE = 0;
    public static final int TYPE_TEST = 1;

    public int questionType;
    public String testOrChapterName;
    public String testOrChapterId;

    public GenericQuestionDetails() {
    }

    public GenericQuestionDetails(int questionType, String testOrChapterName, String testOrChapterId) {
        this.questionType = questionType;
        this.testOrChapterName = testOrChapterName;
        this.testOrChapterId = testOrChapterId;
    }

    public int getQuestionType() {
        return questionType;
    }
}
