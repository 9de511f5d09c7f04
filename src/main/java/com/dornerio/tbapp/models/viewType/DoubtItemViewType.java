/*
 * A mutable row model shared by doubts, answers and comments in a doubt feed. It also has a
 * separate block for the current user's own answer. Screens fill it by writing the public fields
 * or calling the setters. Boxed Boolean and Integer fields stay null when unset, while primitive
 * flags default to false or 0. clone() copies the fields of the top-level object only.
 * getShareableLink builds its web link from id alone.
 */
package com.dornerio.tbapp.models.viewType;

import com.dornerio.tbapp.models.misc.Details;
import com.dornerio.tbapp.models.misc.DorlaVia;
import com.dornerio.tbapp.models.misc.User;
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilter;

/**
 * One row of a doubt feed: a doubt, an answer or a comment (told apart by {@link #type}), with the
 * counts, flags and author that its card shows.
 */
public class DoubtItemViewType implements Cloneable {
    public String id;
    public String type;
    public String pageType;
    /**
     * Defaults to an empty string, like goalName and answerWritingCategory, so these can be
     * compared without a null check.
     */
    public String screen = "";
    public String entityId;
    public String entityType;
    public String answerId;
    public String commentId;
    public String subjectId;
    public String goalId;
    public String goalName = "";
    public String answerWritingCategory = "";
    public String maSubjectName;
    public String tags;
    public String on;
    public String date;
    public Details details;
    public DorlaVia dorlaVia;
    public SubjectFilter subjectFilter;
    public User user;
    /**
     * These boxed counts and flags stay null when not supplied. Unboxing one into an int or
     * boolean then throws NullPointerException.
     */
    public Integer upVotes;
    public Boolean upvoted;
    public Integer answersCount;
    public Integer commentsCount;
    public Boolean answered;
    public Boolean solved;
    public Boolean addedToMyDoubt;
    public Boolean requiresReview;
    public Boolean bestAnswerExists;
    public Boolean similarDoubt;
    public Double score;
    /**
     * Primitive, so it reads 0 when never set.
     */
    public int studentsDoubtCreditCount;
    public boolean myDoubt;
    public boolean moderatorAns;
    public boolean isBestAnswer;
    public boolean isFromExamScreen;
    public boolean isLastItem;
    public boolean firstElement;
    public boolean lastElement;
    public boolean canBeDeleted;
    public boolean canBeReported;
    public boolean allCommentsFetched;
    public boolean fromGalraVelDashboard;
    public boolean fromMainsAnswerWriting;

    /**
     * Fields describing the current user's own answer to this doubt, kept apart from the answer
     * fields above.
     */
    public Integer myAnswerCount;
    public String myAnswerId;
    public String myAnswerOn;
    public Details myAnswerDetails;
    public User myAnswerUser;
    public boolean myAnswercanBeDeleted;
    public boolean myAnswercanBeReported;

    public boolean isMyDoubt() {
        return myDoubt;
    }

    public boolean isModeratorAns() {
        return moderatorAns;
    }

    /**
     * Returns the boxed value, so it may be null; using it directly as a condition throws when
     * unset.
     */
    public Boolean isSolved() {
        return solved;
    }

    /**
     * Like isSolved, this returns a possibly null Boolean.
     */
    public Boolean isSimilarDoubt() {
        return similarDoubt;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public void setGoalId(String goalId) {
        this.goalId = goalId;
    }

    public void setGoalName(String goalName) {
        this.goalName = goalName;
    }

    public void setAnswerWritingCategory(String answerWritingCategory) {
        this.answerWritingCategory = answerWritingCategory;
    }

    public void setFromGalraVelDashboard(boolean fromGalraVelDashboard) {
        this.fromGalraVelDashboard = fromGalraVelDashboard;
    }

    public void setFromMainsAnswerWriting(boolean fromMainsAnswerWriting) {
        this.fromMainsAnswerWriting = fromMainsAnswerWriting;
    }

    /** A shallow copy: the nested details, user and filters are shared with this item. */
    @Override
    public Object clone() {
        // Object.clone copies field values, so nested objects and boxed values are shared, not
        // duplicated.
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // This class implements Cloneable, so the exception cannot occur; it is rethrown
            // unchecked rather than declared.
            throw new AssertionError(e);
        }
    }

    /** The web link of this doubt: its exam-screen page or its discussion page. */
    public String getShareableLink(boolean fromExamScreen) {
        // A null id gives the bare base path rather than text ending in "null".
        String doubtId = id == null ? "" : id;
        // The parameter alone picks the path; the isFromExamScreen field is not read here.
        return fromExamScreen
                ? "https://learnhub.example/doubts/" + doubtId
                : "https://learnhub.example/discuss/d/" + doubtId;
    }
}
