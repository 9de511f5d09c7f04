/*
 * Holds the tag strings, plus stateless helpers that turn a module's server times, progress status
 * and duration into card text, so screens read them from one object in any order. Every time check
 * goes through the private parse, which gives null for a blank or unparseable server string.
 * Availability compares the server's current time with a module's start and falls back to the
 * device clock when the current time is missing. Progress is read from ProgressModule.status:
 * "complete" in any case means attempted, "incomplete" means started, and any non-blank status
 * means seen. Durations arrive in nanoseconds and are cut to whole minutes before they are shown.
 */
package com.dornerio.tbapp.repo.repositories.dependency

import android.content.res.Resources
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.selvoLia.Entity
import com.dornerio.tbapp.models.selvoLia.ProgressModule
import com.dornerio.tbapp.models.selvoLia.download.DownloadStateActions
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.repo.repositories.VideoDownloadRepo
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The click tags that course-module screens route taps by, with the dates, states, CTA texts and
 * metadata lines of module cards. A tag's value is its name; the names that stand for one tag
 * (x, x(), getX(), ClassDateHelper.x()) give the same value.
 */
object ClickTagConstants {

    // region dashboard module keys (SelvoLia dashboard, Resume card)
    const val selectLiveClass = "selectLiveClass"
    const val liveClass = "liveClass"
    const val doubtClass = "doubtClass"
    const val videoClass = "videoClass"
    const val notes = "notes"
    const val test = "test"
    const val lessonTest = "lessonTest"
    const val moduleTest = "moduleTest"
    const val quiz = "quiz"
    const val quizAnalysis = "quizAnalysis"
    const val moduleQuiz = "moduleQuiz"
    const val practice = "practice"
    const val practiceModule = "practiceModule"
    const val valneTro = "valneTro"
    const val lesson = "lesson"
    const val assignment = "assignment"
    const val video = "video"
    const val recordedClass = "recordedClass"
    const val testAnalysis = "testAnalysis"
    const val mockTest = "mockTest"
    const val secondCourseQuiz = "secondCourseQuiz"
    const val practiceQuestions = "practiceQuestions"
    const val testSeries = "testSeries"
    const val testSeriesQuiz = "testSeriesQuiz"
    const val practiceAll = "practiceAll"
    const val analysis = "analysis"
    const val reattempt = "reattempt"
    const val currentAffairs = "currentAffairs"

    /**
     * These accessors return the constants above, except the four Alt and revamped tags, which
     * exist only here as literals; quizModule() returns moduleQuiz ("moduleQuiz"), not the
     * constant quizModule ("quizModule").
     */
    object tags {
        fun selectLiveClass() = ClickTagConstants.selectLiveClass
        fun liveClass() = ClickTagConstants.liveClass
        fun doubtClass() = ClickTagConstants.doubtClass
        fun videoClass() = ClickTagConstants.videoClass
        fun notes() = ClickTagConstants.notes
        fun practice() = ClickTagConstants.practice
        fun practiceModule() = ClickTagConstants.practiceModule
        fun lesson() = ClickTagConstants.lesson
        fun assignment() = ClickTagConstants.assignment
        fun valneTro() = ClickTagConstants.valneTro
        fun moduleTest() = ClickTagConstants.moduleTest
        fun moduleTestAlt() = "moduleTestAlt"
        fun quizModule() = ClickTagConstants.moduleQuiz
        fun quizModuleAlt() = "quizModuleAlt"
        fun quizRevamped() = "quizRevamped"
        fun revampedTest() = "revampedTest"
    }

    /**
     * videoClickTag() returns "videoClass", not the constant video ("video"); the other names
     * match their constants.
     */
    fun quizClickTag() = quiz
    fun notesClickTag() = notes
    fun testClickTag() = test
    fun practiceClickTag() = practice
    fun videoClickTag() = videoClass
    fun liveClassClickTag() = liveClass
    fun doubtClassClickTag() = doubtClass
    fun lessonClickTag() = lesson
    fun assignmentClickTag() = assignment

    /**
     * Without JvmName, the getter of this property would compile to getNotesClickTag() and clash
     * on the JVM with the function of that name further down; the same holds for videoClickTag.
     */
    @get:JvmName("notesClickTagValue")
    val notesClickTag get() = notes
    @get:JvmName("videoClickTagValue")
    val videoClickTag get() = videoClass

    /**
     * The no-argument getVideoClickTag and getLiveClassClickTag give the dashboard keys. The
     * overloads taking paid give the unpurchased-list tags such as "VIDEO", so the chosen overload
     * decides which family of tags a caller routes by.
     */
    fun getQuizClickTag() = quiz
    fun getNotesClickTag() = notes
    fun getTestClickTag() = test
    fun getPracticeClickTag() = practice
    fun getVideoClickTag() = videoClass
    fun getLiveClassClickTag() = liveClass
    fun getDoubtClassClickTag() = doubtClass
    fun getLessonClickTag() = lesson
    fun getAssignmentClickTag() = assignment

    /** A course video opened from its lesson. */
    fun getClickTag() = videoClass

    /**
     * Exposes the ClassDateHelper object as a static field, so Java can reach it as
     * ClickTagConstants.ClassDateHelper. ClassDateHelper holds no fields, so loading it from here
     * needs nothing of this object to be set up first.
     */
    @JvmField val ClassDateHelper = com.dornerio.tbapp.repo.repositories.dependency.ClassDateHelper
    // endregion

    // region module tags of plan, about-the-course, search and list screens
    fun testTag() = "testTag"
    /**
     * Each getX() forwards to x(), so every literal is written once. A few tags exist only in
     * getter form, such as getQuizStateTag, and the quizStateTag property calls that.
     */
    fun getTestTag() = testTag()
    fun notesTag() = "notesTag"
    fun getNotesTag() = notesTag()
    fun quizTag() = "quizTag"
    fun getQuizTag() = quizTag()
    fun practiceTag() = "practiceTag"
    fun getPracticeTag() = practiceTag()
    fun lessonTag() = "lessonTag"
    fun getLessonTag() = lessonTag()
    fun liveClassTag() = "liveClassTag"
    fun getLiveClassTag() = liveClassTag()
    fun doubtClassTag() = "doubtClassTag"
    fun getDoubtClassTag() = doubtClassTag()
    /** The video-class tag, [videoClass] (downloads listed from a module list are routed by it). */
    fun videoClassTag() = videoClass
    fun getVideoClassTag() = videoClassTag()
    fun selectLiveClassTag() = "selectLiveClassTag"
    fun getSelectLiveClassTag() = selectLiveClassTag()
    fun quizAnalysisTag() = "quizAnalysisTag"
    fun getQuizAnalysisTag() = quizAnalysisTag()
    fun testStateTag() = "testStateTag"
    fun getTestStateTag() = testStateTag()
    fun getQuizStateTag() = "quizStateTag"
    fun getPracticeStateTag() = "practiceStateTag"
    fun assignmentTag() = "assignmentTag"
    fun getAssignmentTag() = assignmentTag()
    fun lessonsTag() = "lessonsTag"
    fun getLessonsTag() = lessonsTag()
    fun videoTag() = "videoTag"
    fun getVideoTag() = videoTag()
    fun testModuleTag() = "testModuleTag"
    fun getTestModuleTag() = testModuleTag()
    fun startTestTag() = "startTestTag"
    fun getStartTestTag() = startTestTag()
    fun startQuizTag() = "startQuizTag"
    fun getStartQuizTag() = startQuizTag()
    /**
     * These return const vals declared further down; const values are inlined at compile time, so
     * declaration order does not matter.
     */
    fun getCytaNoTag() = cytaNoTag
    fun getValneTroTag() = valneTroTag
    fun testAnalysisTag() = testAnalysisTag
    fun testQuestionsTag() = testQuestionsTag
    fun dailyQuizAnalysisTag() = dailyQuizAnalysisTag
    fun dailyQuizAttemptTag() = dailyQuizAttemptTag
    fun getTestQuizTag() = "testQuizTag"
    fun getStartPaymentTag() = "startPaymentTag"
    fun getMultilangVideoTag() = "multilangVideoTag"
    fun getLectureVideoTag() = "lectureVideoTag"
    fun getClassVideoTag() = "classVideoTag"
    fun quizModuleTag() = "quizModuleTag"
    fun practiceModuleTag() = "practiceModuleTag"
    fun testTagAlt() = "testTagAlt"
    fun quizPromoTag() = "quizPromoTag"
    fun testRevampTag() = "testRevampTag"
    fun notesTestTag() = "notesTestTag"
    fun practiceTagAlt() = "practiceTagAlt"
    fun codingProblemTag() = "codingProblemTag"
    fun ignoredTag() = "ignoredTag"
    fun practiceAttemptedTag() = "practiceAttemptedTag"
    fun lockedQuizTag() = "lockedQuizTag"
    fun lockedTestTag() = "lockedTestTag"
    fun getUnavailableQuizTag() = "unavailableQuizTag"
    fun getVideoQuizTag() = "videoQuizTag"
    fun getVideoPracticeTag() = "videoPracticeTag"
    fun dorlaVia() = "dorlaVia"
    fun specificSkillTag() = "specificSkillTag"
    fun skillTestTag() = "skillTestTag"
    fun dailyQuizAttemptWithCourseTag() = "dailyQuizAttemptWithCourseTag"
    fun demoModuleTag() = "demoModuleTag"
    fun testQuestionsFreeTag() = "testQuestionsFreeTag"
    fun quizAttemptTag() = "quizAttemptTag"
    fun quizAttemptFreeTag() = "quizAttemptFreeTag"
    fun freeDemoPracticeTag() = "freeDemoPracticeTag"
    fun sm() = "sm"

    /**
     * The JvmName renames avoid JVM clashes between each property's default getter, for example
     * getTestTag(), and the function of the same name above.
     */
    @get:JvmName("testTagValue") val testTag get() = testTag()
    @get:JvmName("notesTagValue") val notesTag get() = notesTag()
    @get:JvmName("quizTagValue") val quizTag get() = quizTag()
    @get:JvmName("practiceTagValue") val practiceTag get() = practiceTag()
    @get:JvmName("lessonTagValue") val lessonTag get() = lessonTag()
    @get:JvmName("liveClassTagValue") val liveClassTag get() = liveClassTag()
    @get:JvmName("doubtClassTagValue") val doubtClassTag get() = doubtClassTag()
    @get:JvmName("videoClassTagValue") val videoClassTag get() = videoClassTag()
    @get:JvmName("selectLiveClassTagValue") val selectLiveClassTag get() = selectLiveClassTag()
    @get:JvmName("testStateTagValue") val testStateTag get() = testStateTag()
    @get:JvmName("quizStateTagValue") val quizStateTag get() = getQuizStateTag()
    const val testInactiveTag = "testInactiveTag"
    const val quizInactiveTag = "quizInactiveTag"
    const val practiceInactiveTag = "practiceInactiveTag"
    const val valneTroTag = "valneTroTag"
    const val cytaNoTag = "cytaNoTag"
    const val cytaNoSecondTag = "cytaNoSecondTag"
    const val testAnalysisTag = "testAnalysisTag"
    const val testQuestionsTag = "testQuestionsTag"
    const val testQuestionsPremiumTag = "testQuestionsPremiumTag"
    const val dailyQuizAnalysisTag = "dailyQuizAnalysisTag"
    const val dailyQuizAttemptTag = "dailyQuizAttemptTag"
    const val dailyQuizAttemptSecondTag = "dailyQuizAttemptSecondTag"
    const val courseVideoSuperTag = "courseVideoSuperTag"
    const val courseVideoTag = "courseVideoTag"
    const val courseVideoSectionTag = "courseVideoSectionTag"
    const val courseVideoSearchTag = "courseVideoSearchTag"
    const val ixbeVexNotesTag = "ixbeVexNotesTag"
    const val lessonExploreTag = "lessonExploreTag"
    const val lessonExploreExcludedTag = "lessonExploreExcludedTag"
    const val videoDownloadClickTag = "videoDownloadClickTag"
    const val saveForLaterClickTag = "saveForLaterClickTag"
    const val ppNotesClickTag = "ppNotesClickTag"
    const val statsClickTag = "statsClickTag"
    const val saveForLaterTestClickTag = "saveForLaterTestClickTag"
    const val goToTestScheduleClickTag = "goToTestScheduleClickTag"
    const val quizReportClickTag = "quizReportClickTag"
    // endregion

    // region next-activity, lesson-entity, career program and launcher keys
    const val goToLiveClassModule = "goToLiveClassModule"
    const val goToClassModule = "goToClassModule"
    const val goToDoubtModule = "goToDoubtModule"
    const val goToLessonModule = "goToLessonModule"
    const val goToNotesModule = "goToNotesModule"
    const val goToTestModule = "goToTestModule"
    const val goToProNotes = "goToProNotes"
    const val goToQuizModule = "goToQuizModule"
    const val goToQuizAnalysis = "goToQuizAnalysis"
    const val goToTestModuleForBuyCourse = "goToTestModuleForBuyCourse"
    const val goToQuizModuleForBuyCourse = "goToQuizModuleForBuyCourse"
    const val goToPracticeModule = "goToPracticeModule"
    const val goToCytaNoModule = "goToCytaNoModule"
    const val goToClassExplore = "goToClassExplore"
    const val goToAssignmentModule = "goToAssignmentModule"
    const val toShowValneTroDialog = "toShowValneTroDialog"
    const val videoModule = "videoModule"
    const val videoLesson = "videoLesson"
    const val videoSession = "videoSession"
    const val notesModule = "notesModule"
    const val testAnalysisModule = "testAnalysisModule"
    const val testModule = "testModule"
    const val mockTestModule = "mockTestModule"
    const val quizModule = "quizModule"
    const val dailyQuizModule = "dailyQuizModule"
    const val classQuizModule = "classQuizModule"
    const val practiceSetModule = "practiceSetModule"
    const val courseModule = "courseModule"
    const val lessonsModule = "lessonsModule"
    const val LIVE = "LIVE"
    const val LESSONS = "LESSONS"
    const val LESSONS_Explore = "LESSONS_Explore"
    const val PRESCRIBED = "PRESCRIBED"
    const val EbUnPlayVideos = "EbUnPlayVideos"
    const val ClassNotes = "ClassNotes"
    const val WeeklyTest = "WeeklyTest"
    const val WeeklyTests = "WeeklyTests"
    const val DailyQuizzes = "DailyQuizzes"
    const val QuizAnalysis = "QuizAnalysis"
    const val AttemptDailyQuiz = "AttemptDailyQuiz"
    const val AttemptDailyQuiz2 = "AttemptDailyQuiz2"
    const val CytaNo = "CytaNo"
    const val CytaNoExplore = "CytaNoExplore"
    const val CarrerProgram = "CarrerProgram"
    // A lesson's rows carry these (ModuleListRepo.createItem: videoClassTag(), notesTag(),
    // practiceTag(), quizTag(), testTag()); the lesson's screens open the rows by them.
    const val OPEN_VIDEO = videoClass
    /**
     * A const val cannot call notesTag(), so the literal is repeated here. START_MCQ,
     * START_QUIZ_ANALYSIS and START_COURSE_TEST repeat practiceTag(), quizTag() and testTag() the
     * same way, and each must be changed together with its function to keep matching the lesson
     * rows.
     */
    const val OPEN_NOTES = "notesTag"
    /**
     * OPEN_CODING, START_MCQ_WITHOUT_TOPIC, START_DETAILED_TEST_ANALYSIS and START_REATTEMPT match
     * none of the row tags that createItem sets.
     */
    const val OPEN_CODING = "OPEN_CODING"
    const val START_MCQ = "practiceTag"
    const val START_MCQ_WITHOUT_TOPIC = "START_MCQ_WITHOUT_TOPIC"
    const val START_QUIZ_ANALYSIS = "quizTag"
    const val START_COURSE_TEST = "testTag"
    const val START_DETAILED_TEST_ANALYSIS = "START_DETAILED_TEST_ANALYSIS"
    const val START_REATTEMPT = "START_REATTEMPT"
    // endregion

    // region unpurchased module list
    const val VIDEO = "VIDEO"
    const val DEMO_VIDEO = "DEMO_VIDEO"
    const val LIVE_VIDEO = "LIVE_VIDEO"
    const val DEMO_LIVE_VIDEO = "DEMO_LIVE_VIDEO"
    const val NOTES = "NOTES"
    const val QUIZ_ANALYSIS = "QUIZ_ANALYSIS"
    const val RT_PDF = "RT_PDF"
    const val TEST = "TEST"
    const val TP_VIDEO = "TP_VIDEO"
    const val TP_QUIZ = "TP_QUIZ"
    const val ASSIGNMENT_QUIZ = "ASSIGNMENT_QUIZ"
    const val BUY = "BUY"
    const val DOWNLOAD = "DOWNLOAD"
    const val TEST_ANALYSIS = "TEST_ANALYSIS"
    const val COURSE = "COURSE"
    const val ASSIGNMENT = "ASSIGNMENT"

    /** [paid] is false for a demo module and null when unknown. */
    fun getVideoClickTag(paid: Boolean?) = if (paid == false) DEMO_VIDEO else VIDEO

    /**
     * paid false gives DEMO_LIVE_VIDEO; true or null gives LIVE_VIDEO.
     */
    fun getLiveClassClickTag(paid: Boolean?) = if (paid == false) DEMO_LIVE_VIDEO else LIVE_VIDEO

    /**
     * Doubt classes route by the same tags as live classes.
     */
    fun getDoubtClassClickTag(paid: Boolean?) = getLiveClassClickTag(paid)

    /**
     * Notes route by NOTES whatever paid is.
     */
    fun getNotesClickTag(paid: Boolean?) = NOTES

    /** Practice opens its questions, or its analysis once attempted. */
    fun getPracticeClickTag(paid: Boolean?, progress: ProgressModule?) =
        if (isAttempted(progress)) TEST_ANALYSIS else DOWNLOAD

    /** Demo quizzes open unlocked; others open their promotion until available, then the quiz. */
    fun getQuizClickTag(paid: Boolean?, progress: ProgressModule?, curTime: String, availableFrom: String) = when {
        // The order of checks decides the tag. An attempted quiz goes to QUIZ_ANALYSIS even when
        // it is a demo or not yet available. An unattempted demo gets TP_QUIZ before any time
        // check. Otherwise a quiz whose availableFrom is still ahead of curTime gets TP_VIDEO, and
        // one already available gets RT_PDF.
        isAttempted(progress) -> QUIZ_ANALYSIS
        paid == false -> TP_QUIZ
        !isQuizActive(curTime, availableFrom) -> TP_VIDEO
        else -> RT_PDF
    }

    /**
     * Tests always route by TEST.
     */
    fun getTestClickTag(paid: Boolean?, progress: ProgressModule?, curTime: String, availableFrom: String) = TEST
    // endregion

    // region lesson badges
    fun firstTag() = "firstTag"
    fun secondTag() = "secondTag"
    fun thirdTag() = "thirdTag"
    /**
     * liveTag relies on this mapping: will be live is firstTag, was live is secondTag and live now
     * is thirdTag.
     */
    fun getWillBeLiveTag() = firstTag()
    fun getWasLiveTag() = secondTag()
    fun getLiveNowTag() = thirdTag()
    /**
     * Used when a live class has no parseable start time.
     */
    fun getNotAvailableTag() = "notAvailableTag"
    // endregion

    // region times and states
    private fun parse(serverTime: String?): Date? =
        serverTime?.takeIf { it.isNotBlank() }?.let { runCatching { AppUtils.parseServerTime(it) }.getOrNull() }

    /**
     * Returns "" when the time is blank or cannot be parsed; month names follow the device's
     * default locale.
     */
    private fun format(serverTime: String?, pattern: String): String =
        parse(serverTime)?.let { SimpleDateFormat(pattern, Locale.getDefault()).format(it) }.orEmpty()

    /** Available once the server's current time has reached the module's start. */
    private fun isAvailable(curTime: String?, availableFrom: String?): Boolean {
        // A missing or unparseable server time falls back to the device clock.
        val now = parse(curTime) ?: Date()
        // A module with no parseable start counts as available.
        val from = parse(availableFrom) ?: return true
        // Equal times count as available: curTime 10:00 with availableFrom 10:00 gives true.
        return !now.before(from)
    }

    /**
     * Every per-type check below applies the same rule as isAvailable.
     */
    fun isAvailableNow(curTime: String?, availableFrom: String?): Boolean = isAvailable(curTime, availableFrom)
    fun isQuizActive(curTime: String, availableFrom: String) = isAvailable(curTime, availableFrom)
    fun isNotesActive(curTime: String, availableFrom: String) = isAvailable(curTime, availableFrom)
    fun isPracticeActive(curTime: String, availableFrom: String) = isAvailable(curTime, availableFrom)
    fun isTestActive(curTime: String, availableFrom: String) = isAvailable(curTime, availableFrom)
    fun isVideoActive(curTime: String, availableFrom: String) = isAvailable(curTime, availableFrom)
    fun isDoubtClassActive(curTime: String, availableFrom: String) = isAvailable(curTime, availableFrom)

    /** A pre-launch class is never active. */
    fun isLiveClassActive(curTime: String, availableFrom: String, isPrelaunch: Boolean) =
        !isPrelaunch && isAvailable(curTime, availableFrom)

    /**
     * The class time stands in as availableFrom.
     */
    fun isClassActive(curTime: String, classTime: String, isPrelaunch: Boolean) =
        isLiveClassActive(curTime, classTime, isPrelaunch)

    /** The date is shown while it is still ahead. */
    fun getDateVisibility(serverTime: String): Boolean = parse(serverTime)?.after(Date()) == true
    /**
     * Compares with the device clock, not the server's current time; an unparseable time gives
     * false.
     */
    fun getVisibleDate(serverTime: String): Boolean = getDateVisibility(serverTime)

    /**
     * Day, short month and 12-hour time with an AM/PM marker, without a year; "" when the time
     * cannot be parsed.
     */
    fun formatClassDate(serverTime: String) = format(serverTime, "dd MMM, hh:mm a")
    fun getClassDate(serverTime: String) = formatClassDate(serverTime)
    fun formatDoubtClassDate(serverTime: String) = formatClassDate(serverTime)
    fun formatVideoDate(serverTime: String) = formatClassDate(serverTime)
    fun formatStartDate(serverTime: String) = formatClassDate(serverTime)
    /**
     * Day, short month and four-digit year; a null time gives "".
     */
    fun formatModuleDate(serverTime: String?) = format(serverTime, "dd MMM yyyy")
    fun formatNotesDate(serverTime: String) = formatModuleDate(serverTime)
    fun formatQuizDate(serverTime: String) = formatModuleDate(serverTime)
    fun formatTestDate(serverTime: String) = formatModuleDate(serverTime)

    /** e.g. "06 Mar 2024 | 10:00 AM". */
    fun formatStartTime(serverTime: String) = format(serverTime, "dd MMM yyyy | hh:mm a")
    // endregion

    // region progress, metadata and CTAs
    fun isModuleSeen(progress: ProgressModule?): Boolean = !progress?.status.isNullOrBlank()

    /**
     * A null progress or status gives false, because Kotlin's nullable String.equals compares null
     * with "complete".
     */
    private fun isAttempted(progress: ProgressModule?) = progress?.status.equals("complete", true)

    /**
     * A started module is told apart from a seen one only by the exact status "incomplete",
     * matched in any case.
     */
    private fun isStarted(progress: ProgressModule?) = progress?.status.equals("incomplete", true)

    /** A duration in nanoseconds as "45 mins" or "1 hr 20 mins". */
    fun formatDuration(resources: Resources, duration: Number?): String {
        // A null duration counts as 0 and shows "0 mins"; partial minutes are dropped.
        val minutes = TimeUnit.NANOSECONDS.toMinutes(duration?.toLong() ?: 0L)
        val hours = minutes / 60
        val rest = minutes % 60
        // 4_800_000_000_000 ns is 80 minutes, giving hours 1 and rest 20, so "1 hr 20 mins". A
        // whole hour gives "1 hr", and the hour unit stays "hr" for any count.
        return when {
            hours == 0L -> "$rest mins"
            rest == 0L -> "$hours hr"
            else -> "$hours hr $rest mins"
        }
    }

    /**
     * The Long durations pass through as Number into the same nanosecond formatting.
     */
    fun durationText(resources: Resources, duration: Number?) = formatDuration(resources, duration)
    fun getVideoMetaData(resources: Resources, duration: Long) = formatDuration(resources, duration)
    fun getLiveClassMetaData(resources: Resources, duration: Long) = formatDuration(resources, duration)
    fun getDoubtClassMetaData(resources: Resources, duration: Long) = formatDuration(resources, duration)
    fun getNotesMetaData(resources: Resources) = "Notes"

    /**
     * One module gives "1 Activity"; none or a null entity gives "0 Activities".
     */
    fun getLessonMetaData(resources: Resources, entity: Entity?): String {
        val count = entity?.modules?.size ?: 0
        return if (count == 1) "1 Activity" else "$count Activities"
    }

    /**
     * A null entity or qCount shows "0 Qs".
     */
    fun getPracticeMetaData(resources: Resources, entity: Entity?): String = "${entity?.qCount ?: 0} Qs"

    /** "10 Qs • 15 mins", or "Attempted" once there is an attempt. */
    fun getQuizMetaData(resources: Resources, questionCount: String?, duration: Number?, attemptInfo: Any?): String =
        if (attemptInfo != null) "Attempted" else questionsAndTime(resources, questionCount, duration)

    /**
     * Marks show only for status "complete" in any case with marks neither null nor the text
     * "null": status "COMPLETE", marks "40", maxMarks "50" gives "Marks: 40/50". Otherwise the
     * card falls back to questions and time.
     */
    fun getTestMetaData(
        resources: Resources, status: String?, marks: String?, maxMarks: String?, duration: Number?, questionCount: String?
    ): String =
        if (status.equals("complete", true) && marks != null && marks != "null") "Marks: $marks/$maxMarks"
        else questionsAndTime(resources, questionCount, duration)

    private fun questionsAndTime(resources: Resources, questionCount: String?, duration: Number?): String {
        // A null count or the text "null" shows as "0". A count of "10" with 900_000_000_000 ns
        // gives "10 Qs • 15 mins".
        val questions = questionCount?.takeIf { it != "null" } ?: "0"
        return "$questions Qs \u2022 ${formatDuration(resources, duration)}"
    }

    private fun liveCta(
        isDemoClass: Boolean?, progress: ProgressModule?, curTime: String, availableFrom: String,
        startTime: String, duration: Long, isLiveCurrently: Boolean, isBrokenCurrently: Boolean
    ): String {
        val now = parse(curTime) ?: Date()
        // startTime is preferred; availableFrom is used when startTime cannot be parsed.
        val start = parse(startTime) ?: parse(availableFrom)
        // The duration is in nanoseconds, so it is turned into milliseconds before being added to
        // the start.
        val end = start?.let { Date(it.time + TimeUnit.NANOSECONDS.toMillis(duration)) }
        return when {
            // A broken session shows "Rejoin" before any time check.
            isBrokenCurrently -> "Rejoin"
            // The join window runs from start up to, but not including, end. With start 10:00 and
            // 3_600_000_000_000 ns, 10:30 gives "Join Now", 09:50 gives "Upcoming", and 11:00
            // gives "Watch Again" for a seen class or "Watch" otherwise. isLiveCurrently forces
            // "Join Now" even before start.
            isLiveCurrently || (start != null && end != null && !now.before(start) && now.before(end)) -> "Join Now"
            start != null && now.before(start) -> "Upcoming"
            isModuleSeen(progress) -> "Watch Again"
            else -> "Watch"
        }
    }

    /**
     * Live and doubt classes share the same CTA logic in liveCta.
     */
    fun getLiveClassCta(
        isDemoClass: Boolean?, resources: Resources, progress: ProgressModule?, curTime: String, availableFrom: String,
        startTime: String, duration: Long, isLiveCurrently: Boolean, isBrokenCurrently: Boolean
    ) = liveCta(isDemoClass, progress, curTime, availableFrom, startTime, duration, isLiveCurrently, isBrokenCurrently)

    fun getDoubtClassCta(
        isDemoClass: Boolean?, resources: Resources, progress: ProgressModule?, curTime: String, availableFrom: String,
        startTime: String, duration: Long, isLiveCurrently: Boolean, isBrokenCurrently: Boolean
    ) = liveCta(isDemoClass, progress, curTime, availableFrom, startTime, duration, isLiveCurrently, isBrokenCurrently)

    /** The badge of a live class: will be live, live now or was live. */
    private fun liveTag(curTime: String, startTime: String, duration: Long, isLiveCurrently: Boolean?): String {
        val now = parse(curTime) ?: Date()
        // Unlike liveCta, there is no fallback to availableFrom here; an unparseable startTime
        // gives the not-available badge.
        val start = parse(startTime) ?: return getNotAvailableTag()
        val end = Date(start.time + TimeUnit.NANOSECONDS.toMillis(duration))
        return when {
            // isLiveCurrently is nullable, so null counts as not live. With start 10:00 and one
            // hour, 10:59 is live now and 11:00 was live.
            isLiveCurrently == true || (!now.before(start) && now.before(end)) -> getLiveNowTag()
            now.before(start) -> getWillBeLiveTag()
            else -> getWasLiveTag()
        }
    }

    /**
     * The badge comes from curTime, startTime, duration and isLiveCurrently through liveTag, the
     * same way for live and doubt classes.
     */
    fun getLiveClassTag(
        resources: Resources, progress: ProgressModule?, curTime: String, availableFrom: String, startTime: String,
        duration: Long, isLiveCurrently: Boolean?, isBrokenCurrently: Boolean?
    ) = liveTag(curTime, startTime, duration, isLiveCurrently)

    fun getDoubtClassTag(
        resources: Resources, progress: ProgressModule?, curTime: String, availableFrom: String, startTime: String,
        duration: Long, isLiveCurrently: Boolean?, isBrokenCurrently: Boolean?
    ) = liveTag(curTime, startTime, duration, isLiveCurrently)

    private fun attemptCta(progress: ProgressModule?, curTime: String, availableFrom: String, done: String) = when {
        // The availability check comes first, so an attempted module whose start is still ahead
        // shows "Upcoming", not its done text.
        !isAvailable(curTime, availableFrom) -> "Upcoming"
        isAttempted(progress) -> done
        // Any status other than complete or incomplete, or none at all, gives "Start".
        isStarted(progress) -> "Resume"
        else -> "Start"
    }

    /**
     * Quizzes and tests show "View Analysis" once attempted; practice shows "Reattempt".
     */
    fun getQuizCta(isDemoClass: Boolean?, resources: Resources, progress: ProgressModule?, curTime: String, availableFrom: String, stage: String?) =
        attemptCta(progress, curTime, availableFrom, "View Analysis")

    fun getTestCta(isDemoClass: Boolean?, resources: Resources, progress: ProgressModule?, curTime: String, availableFrom: String, stage: String?) =
        attemptCta(progress, curTime, availableFrom, "View Analysis")

    fun getPracticeCta(isDemoClass: Boolean?, resources: Resources, progress: ProgressModule?, curTime: String, availableFrom: String, stage: String?) =
        attemptCta(progress, curTime, availableFrom, "Reattempt")

    /**
     * Any non-blank status, "incomplete" included, turns "Read" into "Read Again".
     */
    fun getNotesCta(isDemoClass: Boolean?, resources: Resources, progress: ProgressModule?, curTime: String, availableFrom: String, stage: String?) =
        if (!isAvailable(curTime, availableFrom)) "Upcoming" else if (isModuleSeen(progress)) "Read Again" else "Read"

    /**
     * Videos follow the same rule as notes, with "Watch" and "Watch Again".
     */
    fun getVideoCta(isDemoClass: Boolean?, resources: Resources, progress: ProgressModule?, curTime: String, availableFrom: String, stage: String?) =
        if (!isAvailable(curTime, availableFrom)) "Upcoming" else if (isModuleSeen(progress)) "Watch Again" else "Watch"
    // endregion

    // region attachments and downloads
    /** The attachment a card shows: the first one. */
    fun <T> getAttachmentToShow(attachments: List<T>?): T? = attachments?.firstOrNull()

    /**
     * Returns a new ArrayList, so a caller can change it without touching the source list; null
     * gives an empty list.
     */
    fun <T> getAllAttachments(attachments: List<T>?): ArrayList<T> = ArrayList(attachments.orEmpty())

    /** The stored download state of a video; -1 without a stored download. */
    fun getDownloadState(repo: VideoDownloadRepo, videoId: String?): Int =
        videoId?.let { repo.getDownloadedStatus(it) } ?: -1

    /**
     * A null videoId gives progress 0 without asking the repo.
     */
    fun getDownloadProgress(repo: VideoDownloadRepo, videoId: String?): Int =
        videoId?.let { repo.getDownloadProgress(it) } ?: 0

    /**
     * What a video's download menu offers: download it when nothing is stored (-1), else remove
     * the stored download (the secondary action).
     */
    fun getDownloadActions(moduleId: String?, downloadState: Int): ArrayList<DownloadStateActions> =
        if (downloadState < 0) {
            // Any negative state gets the download action with state 0.
            arrayListOf(DownloadStateActions(actionName = "Download", actionIcon = R.drawable.download_icon, moduleId = moduleId, state = 0))
        } else {
            // Any non-negative state gets the delete action with state 2, whatever stage of
            // download it records.
            arrayListOf(DownloadStateActions(actionName = "Delete download", actionIcon = R.drawable.ic_baseline_delete_outline_24, moduleId = moduleId, state = 2))
        }
    // endregion
}
