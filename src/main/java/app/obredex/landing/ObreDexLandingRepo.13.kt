package app.obredex.landing

import app.goal.state.AppPrefs
import com.dornerio.tbapp.network.BaseRepo

// Field selections sent along with the landing page API requests.
class ObreDexLandingRepo : BaseRepo() {

    /**
     * A counter of 0 returns true, and so does a negative multiple such as -3, because Kotlin's %
     * keeps the sign of the dividend and -3 % 3 is 0. Only remainders of exactly 0 pass, so 1, 2,
     * 4 and 5 return false.
     */
    fun isCounterMultipleOfThree(): Boolean {
        return AppPrefs.getCounter() % 3 == 0
    }

    /**
     * Requests only goal.properties.aovType. goalDetailsQuery also includes this field, so this
     * smaller selection is for callers that need nothing else.
     */
    private fun goalAovQuery(): String {
        return "{\"goal\":{\"properties\":{\"aovType\":1}}}"
    }

    /**
     * Each string is a JSON projection in which a value of 1 selects that field. Nested objects
     * select subfields, so editing one needs valid JSON escaping and balanced braces.
     */
    private fun goalDetailsQuery(): String {
        return "{\"goal\":{\"_id\":1,\"stats\":1,\"studentStories\":1,\"properties\":{\"customerGluCampaign\":1,\"aovType\":1,\"pitchCarousel\":1,\"showExams\":1,\"showSticky\":1,\"target\":1,\"title\":1,\"subtitle\":1,\"description\":1,\"icon\":1,\"features\":1,\"bgImage\":1,\"faqs\":1,\"sectionPitch\":1,\"pitches\":1,\"facultyTitle\":1,\"pitch\":1,\"currPdf\":1,\"studyPlan\":1,\"brochurePdf\":1,\"heading\":1,\"primaryTitle\":1,\"descriptionTitle\":1,\"pitchTitle\":1,\"showPassPitch\":1,\"allowedPaymentPartners\":1,\"isClientEMIAvailable\":1,\"goalStory\":{\"prePurchaseResource\":1}},\"currPdf\":1,\"brochurePdf\":1,\"studyPlanPdf\":1}}"
    }

    /**
     * Modules are narrowed to type and id, and the only lesson property selected is name.
     */
    private fun lessonsQuery(): String {
        return "{\"lessons\":{\"properties\":{\"name\":1},\"instructors\":1,\"modules\":{\"type\":1,\"id\":1},\"_id\":1}}"
    }

    private fun ongoingSeriesQuery(): String {
        return "{\"ongoingSeries\":{\"_id\":1,\"marketingDetails\":{\"seriesImage\":1},\"properties\":{\"title\":1,\"features\":1}}}"
    }

    private fun registeredTestsQuery(): String {
        return "{\"registeredTests\":1,\"tests\":{\"hasAccess\":1,\"purchaseInfo\":1,\"id\":1,\"title\":1,\"onClickPopup\":1,\"onClickPopupForReattempt\":1,\"course\":1,\"isFree\":1,\"specificExams\":1,\"questionCount\":1,\"duration\":1,\"availTill\":1,\"availFrom\":1,\"totalMark\":1,\"isLive\":1,\"isQuiz\":1,\"startTime\":1,\"endTime\":1,\"totalAttempts\":1,\"status\":1,\"servesOn\":1,\"category\":1,\"categoryName\":1,\"languages\":1,\"pdfLanguages\":1,\"isScholarship\":1,\"analysisAfter\":1,\"isAnalysisGenerated\":1,\"pdfId\":1,\"isPdfAvailable\":1,\"isTestAvailable\":1,\"examDate\":1,\"registeredCount\":1,\"scholarshipId\":1,\"image\":1,\"servesFrom\":1,\"purchaseInfo\":1}}"
    }

    private fun subjectsQuery(): String {
        return "{\"subjects\":{\"_id\":1,\"meta\":1,\"properties\":{\"title\":1,\"\":1}}}"
    }

    /**
     * The spaces inside this string are valid JSON whitespace and do not change which fields are
     * selected.
     */
    private fun testSeriesQuery(): String {
        return "{\"testSeries\": {\"details\":{\"id\":1,\"name\":1,\"paidTestCount\":1,\"freeTestCount\":1,\"icon\":1,\"sections\":{\"freeTestCount\":1,\"paidTestCount\":1, \"name\":1}}}}"
    }

    private fun classesQuery(): String {
        return "{\"classes\":{\"coachingName\":1,\"_id\":1,\"titles\":1,\"courseLogo\":1,\"preCourseLogo\":1,\"classInfo\":{\"classFeature\":1},\"classProperties\":{\"instructors\":1,\"languageInfo\":1,\"languagesTags\":1,\"courseBadge\":1,\"courseCardBadgeDetails\":1}}}"
    }

    private fun facultiesQuery(): String {
        return "{\"faculties\":{\"_id\":1,\"properties\":{\"name\":1,\"photo\":1,\"name\":1,\"shortBio\":1,\"achievement\":1},\"marketingProperties\":{\"pitch\":1}}}"
    }
}
