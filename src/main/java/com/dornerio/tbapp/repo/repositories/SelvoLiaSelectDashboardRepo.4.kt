package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassAnalysisQuestionAttemptedAndAnalysisData
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassAnalysisRankAndScoreData
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassAttendance
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassLeaderboardItemDetails
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassLeaderboardItemList
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassProgressData
import com.dornerio.tbapp.models.selvoLia.selectDashboard.LearningNotStarted
import com.dornerio.tbapp.models.selvoLia.selectDashboard.SelectDashboardLeaderboardData
import com.dornerio.tbapp.models.selvoLia.selectDashboard.WatchLogs
import com.dornerio.tbapp.models.selvoLia.selectDashboard.classLeaderboard.ClassLeaderboard
import com.dornerio.tbapp.models.selvoLia.selectDashboard.classLeaderboard.StuMapsData
import com.dornerio.tbapp.network.BaseRepo
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import kotlin.math.ceil
import app.goal.state.AppPrefs

class SelvoLiaSelectDashboardRepo : BaseRepo() {

    fun buildClassDashboard(
        purchasedSelectClassDashboardData: MutableList<Any>,
        studentsStats: SelectDashboardLeaderboardData,
        leaderboard: ClassLeaderboard,
        attendance: ClassAttendance,
        classId: String,
        showComparison: Boolean,
        isFromExamScreen: Boolean,
        hideNotStarted: Boolean
    ) {
        // Very first we want to create data for UI
        // so create empty arrays for them

        // Values
        var myRank: String
        var totalRank: String
        var myTestScore: String
        var bestInBatchTestScore: Double
        var testScoreComparison: String
        var myTotalStudyHours: String
        var bestInBatchStudyHours: String
        var studyHoursComparison: String
        var watchLogsList: MutableList<WatchLogs> = ArrayList()
        var todaysDate: Date = Calendar.getInstance().time
        // Sets the minimum value for the watch-log chart scale, in minutes.
        var maxWatchLogDuration = 50
        var weeklyAverage: String
        var weeklyAverageStartDate: String
        var weeklyAverageEndDate: String
        var increaseInWeeklyAverage: Boolean

        var bestInBactchQuestionAttmptedCount: Int
        var batchInAccuracy: Double
        var questionComparison: String
        var accuracyComparison: String


        // Number formatter
        val otherSymbols = DecimalFormatSymbols(Locale.US)
        val df = DecimalFormat("##.#", otherSymbols)
        df.roundingMode = RoundingMode.HALF_DOWN

        val leaderboardDataList = ArrayList<ClassLeaderboardItemDetails>()
        val bestInBatchLeaderboardData = ArrayList<ClassLeaderboardItemDetails>()

        // Create Arrays for adding data by updating UI
        val classAnalysisList = ArrayList<Any>()

        // Value
        myRank = if (leaderboard.data?.boardInfo?.stuMarks?.rank != null)
            leaderboard.data?.boardInfo?.stuMarks?.rank!!.toInt().toString()
        else
            "0"

        totalRank = if(leaderboard.data?.boardInfo?.length != null)
            "/${leaderboard.data?.boardInfo?.length!!.toInt()}"
        else
            "0"

        myTestScore = if (studentsStats.data?.overallStats?.totalScore != null)
            df.format(studentsStats.data?.overallStats?.totalScore!!.toDouble())
        else
            "0.0"

        testScoreComparison = if (studentsStats.data?.comparison?.scoresCollected != null) {
            if (studentsStats.data?.comparison?.scoresCollected!!.toDouble() >= 0)
                """<span style="color:#4788f4"><b>+${df.format(studentsStats.data?.comparison?.scoresCollected!!.toDouble())}</b></span><span style="color:#89959b"> last 7 days</span>"""
            else
                """<span style="color:#4788f4"><b>${df.format(studentsStats.data?.comparison?.scoresCollected!!.toDouble())}</b></span><span style="color:#89959b"> last 7 days</span>"""
        } else
            ""

        bestInBatchTestScore = if (leaderboard.data?.maxTScore?.value != null)
            // The value is rounded through the formatter and parsed back, so the best score
            // carries at most one decimal place.
            df.format(leaderboard.data?.maxTScore?.value!!.toDouble()).toDouble()
        else
            0.0
        val myWatchDrIntValue = studentsStats.data?.overallStats?.watchDr?.toInt() ?: 0
        myTotalStudyHours = if (studentsStats.data?.overallStats?.watchDr != null)
            formatDuration(myWatchDrIntValue.toDouble(), df)
        else
            "0.0 Hrs"

        bestInBatchStudyHours = if (leaderboard.data?.maxTimeSpent?.value != null)
            formatDuration(leaderboard.data?.maxTimeSpent?.value!!.toInt().toDouble(), df)
        else
            "0.0 Hrs"

        studyHoursComparison = if (studentsStats.data?.comparison?.timeSpent != null) {
            if (studentsStats.data?.comparison?.timeSpent!!.toInt() >= 0)
                """<span style="color:#4788f4"><b>+${formatDuration(studentsStats.data?.comparison?.timeSpent!!.toInt().toDouble(), df)}</b></span><span style="color:#89959b"> last 7 days</span>"""
            else
                """<span style="color:#4788f4"><b>${formatDuration(studentsStats.data?.comparison?.timeSpent!!.toInt().toDouble(), df)}</b></span><span style="color:#89959b"> last 7 days</span>"""
        } else
            """0.0 Hrs"""

        var myAttendance  = attendance.data?.presentDays?.toInt() ?: 0
        val classAttendance = attendance.data?.totalDays?.toInt() ?: 0
        // Despite the name, this holds the student's own attempted-question count from
        // overallStats, not a batch best; it feeds the NA checks and myQuestionAttemptedCount.
        var bestInBatchQuestionAttmptedCount = studentsStats.data?.overallStats?.quesCount?.toInt() ?: 0

        // No rank, a zero rank or no attempted questions hide the rank and score
        if(leaderboard.data?.boardInfo?.stuMarks?.rank == null || leaderboard.data?.boardInfo?.stuMarks?.rank == 0 || bestInBatchQuestionAttmptedCount == 0) {
            totalRank = ""
            myTestScore = "NA"
            myRank = "NA"
        }

        // Fill weekLOg Data
        if (studentsStats.data?.comparison?.watchLogs != null) {
            for (logs in studentsStats.data?.comparison?.watchLogs!!) {
                if (logs?.duration != null && !logs.date.isNullOrEmpty()) {
                    if (logs.duration != null)
                        // Durations are treated as seconds and converted to minutes, for example
                        // 150 becomes 2.5.
                        logs.durationInDouble = (logs.duration!!.toInt() / 60.toDouble())
                    if (logs.duration != null)
                        // The chart's maximum never drops below the initial 50 minutes; a longer
                        // day raises it to that day's duration rounded up to a whole minute, for
                        // example 73.4 becomes 74.
                        maxWatchLogDuration = maxOf(ceil(logs.durationInDouble!!).toInt(), maxWatchLogDuration)
                    if (logs.date != null) {
                        // logs?.date + "T03:14:35.805Z" need to add this for date to parse
                        if (DateUtils2.isSameDay(todaysDate, AppUtils.parseServerTime(logs.date + "T03:14:35.805Z")))
                            logs.today = true
                        // This overwrites the raw date with the "dd MMM" display form, so the
                        // today check above must run first while the raw value is still parseable.
                        logs.date = AppUtils.formatDateWithPattern(AppUtils.parseServerTime(logs.date + "T03:14:35.805Z"), "dd MMM")
                    }
                    logs.fromSuper = false
                    watchLogsList.add(logs)
                }
            }
        }

        weeklyAverage = """0.0 Hrs"""
        weeklyAverageStartDate = ""
        weeklyAverageEndDate = ""
        increaseInWeeklyAverage = false

        if (studentsStats.data?.comparison?.weekComp != null) {
            if (studentsStats.data?.comparison?.weekComp?.weeklyDurComp != null) {
                // The sign of the weekly difference is kept in this flag, and the shown duration
                // uses its absolute value.
                increaseInWeeklyAverage = studentsStats.data?.comparison?.weekComp?.weeklyDurComp!!.toDouble() >= 0
                weeklyAverage = formatDuration(abs(studentsStats.data?.comparison?.weekComp?.weeklyDurComp!!.toDouble()), df)
            }
            if (!studentsStats.data?.comparison?.weekComp?.startDate.isNullOrEmpty())
                weeklyAverageStartDate = AppUtils.getReadableDateString(AppUtils.parseServerTime(studentsStats.data?.comparison?.weekComp?.startDate + "T03:14:35.805Z"), "dd MMM")

            if (!studentsStats.data?.comparison?.weekComp?.endDate.isNullOrEmpty())
                weeklyAverageEndDate = AppUtils.getReadableDateString(AppUtils.parseServerTime(studentsStats.data?.comparison?.weekComp?.endDate + "T03:14:35.805Z"), "dd MMM")
        }

        // Values end
        // Model for class analysis
        val classAnalysis = ClassAnalysisRankAndScoreData()

        // The exam screen gets blank rank and score, and it also omits the question, progress and
        // leaderboard cards below.
        if(!isFromExamScreen) {
            classAnalysis.myTestScore = myTestScore
            classAnalysis.myRank = myRank
        } else {
            classAnalysis.myTestScore = ""
            classAnalysis.myRank = ""
        }

        classAnalysis.testScoreComparison = testScoreComparison
        classAnalysis.bestInBatchTestScore = bestInBatchTestScore.toString()
        classAnalysis.myAttendance = myAttendance.toString() + "/" + classAttendance.toString()
        classAnalysis.myTotalStudyHours = myTotalStudyHours
        classAnalysis.bestInBatchStudyHours = bestInBatchStudyHours
        classAnalysis.studyHoursComparison = studyHoursComparison
        classAnalysis.watchLogs = watchLogsList
        classAnalysis.totalRank = totalRank
        classAnalysis.maxWatchLogDuration = maxWatchLogDuration
        classAnalysis.weeklyAverage = weeklyAverage
        classAnalysis.weeklyAverageStartDate = weeklyAverageStartDate
        classAnalysis.weeklyAverageEndDate = weeklyAverageEndDate
        classAnalysis.increaseInWeeklyAverage = increaseInWeeklyAverage
        classAnalysis.showComparison = showComparison
        classAnalysisList.add(classAnalysis)

        bestInBactchQuestionAttmptedCount = if(leaderboard.data?.maxQsAtt?.value != null)
            leaderboard.data?.maxQsAtt?.value!!.toInt()
        else
            0

        batchInAccuracy = if (leaderboard.data?.maxAccuracy?.value != null)
            // maxAccuracy is a fraction and is scaled to a percentage, for example 0.8567 becomes
            // 85.7.
            df.format(100 * leaderboard.data?.maxAccuracy?.value!!.toDouble()).toDouble()
        else
            0.0

        val accuracy = studentsStats.data?.overallStats?.accuracy?.toDouble() ?: 0.0

        val postAccuracy = if(studentsStats.data?.overallStats?.accuracy != null)
            df.format(100 * accuracy).toDouble()
        else
            0.0

        questionComparison = if (studentsStats.data?.comparison?.quesCount != null) {
            if (studentsStats.data?.comparison?.quesCount!!.toInt() >= 0)
                """<span style="color:#4788f4"><b>+${studentsStats.data?.comparison?.quesCount!!.toInt()}</b></span><span style="color:#89959b"> last 7 days</span>"""
            else
                """<span style="color:#4788f4"><b>${studentsStats.data?.comparison?.quesCount!!.toInt()}</b></span><span style="color:#89959b"> last 7 days</span>"""
        } else
            ""

        val quesCompInt = studentsStats.data?.comparison?.quesCount?.toInt() ?: 0

        accuracyComparison = if (studentsStats.data?.comparison?.correctQs != null) {

            // Back-derives last week's accuracy from the seven-day deltas: overall correct count
            // (accuracy times attempted) minus correctQs from the last 7 days, divided by attempts
            // before the window (attempted minus quesCount). Example: accuracy 0.8 over 50
            // questions with 10 correct out of 20 in the window gives 0.8 - (40 - 10) / 30 = -0.2,
            // shown as -20%. When all attempts fall inside the window the divisor is zero and the
            // Double result is NaN or infinite.
            val priorAccuracy = accuracy - (((accuracy * bestInBatchQuestionAttmptedCount) - studentsStats.data?.comparison?.correctQs!!.toInt()) / (bestInBatchQuestionAttmptedCount - quesCompInt))
            if (priorAccuracy == 0.0)
                """<span style="color:#4788f4"><b>0%</b></span><span style="color:#89959b"> last 7 days</span>"""
            else
                """<span style="color:#4788f4"><b>${(priorAccuracy * 100).toInt()}%</b></span><span style="color:#89959b"> last 7 days</span>"""
        } else
            ""

        if(!isFromExamScreen) {
            // Model for question analysis
            val classQuestionAnalysis = ClassAnalysisQuestionAttemptedAndAnalysisData()
            classQuestionAnalysis.myQuestionAttemptedCount = bestInBatchQuestionAttmptedCount
            classQuestionAnalysis.batchInBatchQuestionAttmptedCount = bestInBactchQuestionAttmptedCount
            classQuestionAnalysis.myAccuracy = postAccuracy
            classQuestionAnalysis.batchInBatchAccuracy = batchInAccuracy
            classQuestionAnalysis.questionComparison = questionComparison
            classQuestionAnalysis.accuracyComparison = accuracyComparison
            classQuestionAnalysis.showComparison = showComparison
            classAnalysisList.add(classQuestionAnalysis)
        }

        var myProgress = 0.00
        var classProgress = 0.00
        // Progress is computed only when totalModules is positive and some attendance days exist,
        // which rules out division by zero; otherwise it stays at 0. Example: 3 of 8 modules gives
        // 37.5.
        if (attendance.data?.modulesCompleted != null && attendance.data?.totalModules != null && attendance.data?.totalModules!!.toInt() > 0 && classAttendance > 0)
            myProgress = df.format(attendance.data?.modulesCompleted?.toInt()!! * 100 / attendance.data?.totalModules?.toDouble()!!).toDouble()

        if (attendance.data?.modulesReleased != null && attendance.data?.totalModules != null && attendance.data?.totalModules!!.toInt() > 0 && classAttendance > 0)
            classProgress = df.format(attendance.data?.modulesReleased?.toInt()!! * 100 / attendance.data?.totalModules?.toDouble()!!).toDouble()

        var stuMap = HashMap<String, StuMapsData>()
        if (leaderboard.data?.stuMap != null)
            stuMap = leaderboard.data!!.stuMap!!

        var myStudentId = AppPrefs.getStudent()._id
        // Model for class Progress
        val classProgressData = ClassProgressData()
        classProgressData.myProgress = myProgress
        classProgressData.classProgress = classProgress
        classProgressData.imageUrl = if (stuMap.containsKey(myStudentId)) (stuMap[myStudentId]?.image.toString()) else ""

        if (isFromExamScreen == false)
            classAnalysisList.add(classProgressData)

        // Zero watch duration shows the not-started card unless hideNotStarted is set, and in that
        // case nothing from classAnalysisList is added. Any nonzero duration adds all analysis
        // cards instead.
        if (myWatchDrIntValue == 0 && !hideNotStarted) {
            purchasedSelectClassDashboardData.add(LearningNotStarted())
        } else if(myWatchDrIntValue != 0) {
            purchasedSelectClassDashboardData.addAll(classAnalysisList)
        }

        if(isFromExamScreen == false) {
            // Model for class leaderboard

            val currentBoardSize = if(leaderboard.data?.currBoardInfo?.length != null)
                leaderboard.data?.currBoardInfo?.length!!.toInt()
            else
                0

            if(leaderboard.data?.currBoardInfo?.stuMarks != null){
                val current = leaderboard.data?.currBoardInfo?.stuMarks!!

                val singleLeaderboardData2 = ClassLeaderboardItemDetails()

                singleLeaderboardData2.score = if(current.marks != null && current.rank != null && current.rank != 0 && bestInBatchQuestionAttmptedCount != 0) df.format(current.marks) else "NA"
                singleLeaderboardData2.rank = if(current.rank != null && current.rank != 0 && bestInBatchQuestionAttmptedCount != 0) current.rank.toString() else "NA"
                // An empty sid falls back to the locally stored student id.
                singleLeaderboardData2.sid = if(!current.sid.isNullOrEmpty()) current.sid.toString() else AppPrefs.getStudent()._id
                // myStudentId is replaced by the sid from the current board entry, and the loops
                // below rely on it to skip the student's own row, which has already been added at
                // the top with myStats set.
                myStudentId = singleLeaderboardData2.sid
                singleLeaderboardData2.name = if (stuMap.containsKey(singleLeaderboardData2.sid)) stuMap[singleLeaderboardData2.sid]?.name.toString() else ""
                singleLeaderboardData2.imageUrl = if (stuMap.containsKey(singleLeaderboardData2.sid)) stuMap[singleLeaderboardData2.sid]?.image.toString() else ""
                singleLeaderboardData2.myStats = true
                leaderboardDataList.add(singleLeaderboardData2)
                // Added my data
            }

            if (leaderboard.data?.currentLeaders != null) {
                for (current in leaderboard.data?.currentLeaders!!) {
                    val singleLeaderboardData = ClassLeaderboardItemDetails()
                    singleLeaderboardData.score = if(current.marks == null) "0" else df.format(current.marks)
                    singleLeaderboardData.rank = if(current.rank != null) current.rank.toString() else "0"
                    singleLeaderboardData.sid = if(current.sid != null) current.sid.toString() else ""
                    singleLeaderboardData.name = if (stuMap.containsKey(singleLeaderboardData.sid)) stuMap[singleLeaderboardData.sid]?.name.toString() else ""
                    singleLeaderboardData.imageUrl = if (stuMap.containsKey(singleLeaderboardData.sid)) stuMap[singleLeaderboardData.sid]?.image.toString() else ""
                    // Leaders matching the student's own sid are skipped so the student appears
                    // only once, as the first row.
                    if (myStudentId != singleLeaderboardData.sid) {
                        leaderboardDataList.add(singleLeaderboardData)
                    }
                }
            }

            val bestInBatchLeaderboardSize = if(leaderboard.data?.boardInfo?.length != null)
                leaderboard.data?.boardInfo?.length!!.toInt()
            else
                0

            if(leaderboard.data?.boardInfo?.stuMarks != null){
                val current = leaderboard.data?.boardInfo?.stuMarks!!

                val singleBestInBatchLeaderboardData = ClassLeaderboardItemDetails()
                singleBestInBatchLeaderboardData.score = if(current.marks != null && current.rank != null && current.rank != 0) df.format(current.marks) else "NA"
                singleBestInBatchLeaderboardData.rank = if(current.rank != null && current.rank != 0) current.rank.toString() else "NA"
                singleBestInBatchLeaderboardData.sid = if(!current.sid.isNullOrEmpty()) current.sid.toString() else AppPrefs.getStudent()._id
                singleBestInBatchLeaderboardData.name = if (stuMap.containsKey(singleBestInBatchLeaderboardData.sid)) stuMap[singleBestInBatchLeaderboardData.sid]?.name.toString() else ""
                singleBestInBatchLeaderboardData.imageUrl = if (stuMap.containsKey(singleBestInBatchLeaderboardData.sid)) stuMap[singleBestInBatchLeaderboardData.sid]?.image.toString() else ""
                singleBestInBatchLeaderboardData.myStats = true
                bestInBatchLeaderboardData.add(singleBestInBatchLeaderboardData) // Added my data
            }

            if (leaderboard.data?.leaderboard != null) {
                for (current in leaderboard.data?.leaderboard!!) {
                    val singleBestInBatchLeaderboardData = ClassLeaderboardItemDetails()

                    singleBestInBatchLeaderboardData.score = if(current.marks == null) "0" else df.format(current.marks)
                    singleBestInBatchLeaderboardData.rank = if(current.rank != null) current.rank.toString() else "0"
                    singleBestInBatchLeaderboardData.sid = if(current.sid != null) current.sid.toString() else ""
                    singleBestInBatchLeaderboardData.name= if (stuMap.containsKey(singleBestInBatchLeaderboardData.sid)) stuMap[singleBestInBatchLeaderboardData.sid]?.name.toString() else ""
                    singleBestInBatchLeaderboardData.imageUrl = if (stuMap.containsKey(singleBestInBatchLeaderboardData.sid)) stuMap[singleBestInBatchLeaderboardData.sid]?.image.toString() else ""
                    // This reuses myStudentId, which came from the current board, so an overall
                    // board sid that differs from it would not be filtered here.
                    if (myStudentId != singleBestInBatchLeaderboardData.sid) {
                        bestInBatchLeaderboardData.add(singleBestInBatchLeaderboardData)
                    }
                }
            }

        // Both leaderboards are added only when the overall leaderboard list is non-empty; an
        // empty overall list hides the current board too.
        if(!leaderboard.data?.leaderboard.isNullOrEmpty())
            purchasedSelectClassDashboardData.add(ClassLeaderboardItemList(leaderboardDataList, currentBoardSize, bestInBatchLeaderboardData, bestInBatchLeaderboardSize, 4, classId, true))
        }
    }
}
