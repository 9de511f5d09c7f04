/*
 * Describes one question row of a test's solutions. It carries the student's outcome flags, time
 * figures, chip and level indexes, and the test context needed to reopen the question. The
 * read-only properties in the class body rename constructor values for the screen, and each
 * returns exactly what was passed in.
 */
package com.dornerio.tbapp.models.tests.solutions

import androidx.annotation.Keep
import com.dornerio.tbapp.models.tests.asm.SpecificExam
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.saved.SavedQuestionAllLangContent

@Keep
data class TestSolutionQuestionItem(
    val quesId: String = "",
    val quesNo: Int = 0,
    val question: String = "",
    val metaData: String? = null,
    val count_correct: Boolean = false,
    val count_partial: Boolean = false,
    val count_wrong: Boolean = false,
    val count_skipped: Boolean = false,
    val count_overtime: Boolean = false,
    val difficultyLevelIndex: Int? = null,
    val marksChipLevelIndex: Int? = null,
    val bestTime: Double = 0.0,
    val avgTime: Double = 0.0,
    val studentResponseTime: Double = 0.0,
    val studentTimeStatus: Int? = null,
    val isCMILang: Boolean = false,
    val answerContent: SavedQuestionAllLangContent? = null,
    var bookmarked: Boolean = false,
    val sectionName: String = "",
    val testName: String? = null,
    val category: String? = null,
    val examId: String? = null,
    val solutionType: String? = null,
    val startSectionId: String? = null,
    val startQuestionId: String? = null,
    val savedQuestionHit: Boolean = false,
    val specificExamsList: List<Any>? = null,
    val questionType: String? = null,
    val answerContentSelectedLangIcon: Boolean = false,
    val isPersonalityQuestion: Boolean = false,
    val isASM: Boolean = false,
    val testId: String = "",
    val testType: String = "",
    val selectedLang: String = "",
    var isBookmarked: Boolean? = null
) {
    /**
     * The same content as answerContent.
     */
    val savedQuestionAllLangContent: SavedQuestionAllLangContent? get() = answerContent
    /**
     * isCorrect through isOverTime read the matching count_ flags unchanged.
     */
    val isCorrect: Boolean get() = count_correct
    val isPartiallyCorrect: Boolean get() = count_partial
    val isWrong: Boolean get() = count_wrong
    val isSkipped: Boolean get() = count_skipped
    val isOverTime: Boolean get() = count_overtime
    /**
     * iconToShow is studentTimeStatus and stays null when no time status was given.
     */
    val iconToShow: Int? get() = studentTimeStatus
    /**
     * textToShow returns the marks chip index, not a text.
     */
    val textToShow: Int? get() = marksChipLevelIndex
    /**
     * topperTime and yourTime are bestTime and studentResponseTime, in the same units.
     */
    val topperTime: Double get() = bestTime
    val yourTime: Double get() = studentResponseTime
    /**
     * graphColorToShow returns the difficulty level index, or null when none is given.
     */
    val graphColorToShow: Int? get() = difficultyLevelIndex
    /**
     * isTipsAvailable reads isCMILang.
     */
    val isTipsAvailable: Boolean get() = isCMILang
    /** The exams the test is for (the specific exams the repository passes). */
    val exams: List<SpecificExam>? get() = specificExamsList?.filterIsInstance<SpecificExam>()
}
