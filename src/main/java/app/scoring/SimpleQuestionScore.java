/*
 * Concrete QuestionScore that adds nothing; its constructor passes parent, rank and index straight
 * to the base.
 */
package app.scoring;

import app.sections.Section;

public class SimpleQuestionScore extends QuestionScore {

    public SimpleQuestionScore(
            Section parent, int rank, int index) {
        super(parent, rank, index);
    }

}
