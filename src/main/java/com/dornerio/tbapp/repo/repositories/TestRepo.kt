/*
 * Loads a test's instructions and turns them into view items for an instructions screen, and
 * passes target and section-choice requests to the API on the IO dispatcher. getTestInstructions
 * calls toInstructionViewType, which fills the repository's fields: ASM and scholarship flags,
 * times, languages, optional sections and their subsection map. The getters read those fields
 * afterwards, so they hold defaults until that call returns. The target calls return the raw API
 * data, and filterOutSelectedTarget narrows the converted list.
 */
package com.dornerio.tbapp.repo.repositories

import app.api2.TestApi2
import app.goal.state.AppPrefs
import app.ui.span.HtmlFormatter
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.PostResponseBody
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.models.tests.instructions.OptionalSection
import com.dornerio.tbapp.models.tests.instructions.OptionalSectionResponseBody
import com.dornerio.tbapp.models.tests.instructions.Subsection
import com.dornerio.tbapp.models.tests.instructions.TestInstructionInfo
import com.dornerio.tbapp.models.tests.instructions.TestInstructionTitle
import com.dornerio.tbapp.models.tests.instructions.TestInstructionViewType
import com.dornerio.tbapp.models.tests.instructions.TestInstructionsResponse
import com.dornerio.tbapp.models.tests.unenrolledTargets.TargetResponseData
import com.dornerio.tbapp.models.tests.unenrolledTargets.TargetsResponse
import com.dornerio.tbapp.network.BaseRepo
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class TestRepo : BaseRepo() {

    /**
     * The API interface is built from the Retrofit instance that BaseRepo provides.
     */
    private val service: TestApi2 = getRetrofit().create(TestApi2::class.java)

    private var hasOptionalSections: Boolean = false
    private var chooseOptionalSecInTest: Boolean = false

    private val optionalSections: MutableList<OptionalSection> = ArrayList()
    /**
     * Keyed by each optional section's serial number, converted to Int.
     */
    private val subsectionsMap: HashMap<Int, List<Subsection>> = HashMap()

    private var scholarshipId: String = ""
    private var startTime: String? = null
    var curTime: String? = null
        private set

    var isScholarship: Boolean = false
        private set
    var isAsm: Boolean = false
        private set
    private val languages = ArrayList<String>()

    /**
     * Set only at the end of toInstructionViewType, so reading it before getTestInstructions
     * completes throws UninitializedPropertyAccessException.
     */
    lateinit var instructionsResponse: TestInstructionsResponse

    /**
     * Builds the view list in order: the title item first, then one info item per instruction. The
     * remaining fields are cached on the repository as side effects.
     */
    private fun toInstructionViewType(response: TestInstructionsResponse): TestInstructionViewType {
        val viewObjects = ArrayList<Any>()
        response.data?.isASM?.let {
            isAsm = it
        }

        response.data?.startTime?.let {
            // live is true only when startTime parses as a valid date string.
            response.data?.live = AppUtils.isValidDateString(it)
        }

        response.data?.chooseOptionalSecInTest?.let {
            chooseOptionalSecInTest = it
        }

        // Sums maxM over all sections and skips null values, so sections of 40 and 60 give 100.0,
        // shown as "Maximum Marks: 100.0" because it is a Float.
        var totalMarks = 0F
        response.data?.sections?.forEach {
            it.maxM?.let {
                totalMarks += it
            }
        }

        curTime = response.curTime
        startTime = response.data?.startTime
        response.data?.isScholarship?.let {
            this.isScholarship = it
        }
        response.data?.scholarshipId?.let {
            this.scholarshipId = it
        }
        // The title item is added only when both title and duration are present. Duration is
        // truncated by toInt, so 90.5 shows as "Duration: 90 Mins.".
        response.data?.title?.let { title ->

            response.data?.duration?.let { duration ->
                viewObjects.add(TestInstructionTitle(title, "Duration: " + duration.toInt() + " Mins.", "Maximum Marks: $totalMarks"))
            }
        }

        response.data?.instructions?.forEach { instruction ->
            instruction.value?.let {
                viewObjects.add(TestInstructionInfo(cleanHtml(it)))
            }
        }

        response.data?.languages?.forEach {
            // Null and empty language codes are dropped.
            if (it != null && it.isNotEmpty())
                languages.add(it)
        }

        response.data?.containOptionalSections?.let {
            if (it) {
                hasOptionalSections = true
                response.data?.optionalSections?.forEach {
                    // A section without a serial number is skipped entirely. Subsections are
                    // mapped only when present, and a repeated serial number replaces the earlier
                    // map entry.
                    it.sectionSerialNumber?.let { number ->
                        optionalSections.add(it)
                        it.subsections?.let {
                            subsectionsMap.put(number.toInt(), it)
                        }
                    }

                }
            }
        }

        instructionsResponse = response
        return TestInstructionViewType(viewObjects).apply {
            // A missing flag counts as no forced update.
            forceAndroidUpdate = response.data?.forceAndroidUpdate ?: false
        }
    }

    // Unescapes the HTML, trims it and strips an outer <p ...>...</p> wrapper.
    private fun cleanHtml(text: String): String {
        val unescaped = HtmlFormatter.unescapeHtml(text)
        // The predicate trims every character up to a space, so control characters at both ends go
        // as well.
        var out = unescaped.trim { it <= ' ' }.toString()
        if (out.startsWith("<p") && out.endsWith("</p>")) {
            // The lazy regex removes only the first opening tag and its attributes, so "<p
            // class=\"x\">Hi</p>" becomes "Hi</p>".
            val tempBuffer = StringBuffer(out.replace("""^<p(.*?)>""".toRegex(), ""))
            val paragraphEnd = tempBuffer.lastIndexOf("</p>")
            if (paragraphEnd > -1) {
                // Four is the length of "</p>", so only the last closing tag is cut, which leaves
                // "Hi" in the example.
                tempBuffer.replace(paragraphEnd, paragraphEnd + 4, "")
            }
            out = tempBuffer.toString()
        }
        return out
    }

    /**
     * Copies every element of data into an untyped list and returns an empty list when the
     * response or its data is null.
     */
    private fun toTargetObjects(response: TargetsResponse?): List<Any> {
        val items = ArrayList<Any>()
        response?.data?.forEach {
            items.add(it)
        }
        return items
    }

    suspend fun addTarget(id: String): PostResponseBody? = withContext(ioDispatcher) {
            async {
                service.addTargets(id)
            }.await()
    }

    fun getSubsectionsMap() = subsectionsMap

    fun isChooseOptionalSecInTest() = chooseOptionalSecInTest

    fun isContainOptionalSections() = hasOptionalSections

    fun getOptionalSections() = optionalSections

    /** True once a sub-section has been picked in every optional section. */
    fun isOptionalSectionSelected() = optionalSections.all { it.isSelected }

    /** ASM tests run full screen, so the sheets they open keep the navigation bar hidden. */
    fun shouldHideNavigation() = isAsm

    fun getScholarshipId() = scholarshipId

    fun getStartTime() = startTime

    /**
     * Returns the section choices' data, or null when the call yields no body.
     */
    suspend fun getTestBucketInfo(id: String, sectionId: Int) = withContext(ioDispatcher) {
        async { service.getSectionChoices(id, sectionId) }.await()?.data
    }

    suspend fun getTestInstructions(id: String, sectionId: Int): TestInstructionViewType = withContext(ioDispatcher) {
        toInstructionViewType(async {
            // The JSON string tells the server which fields of the test to return.
            service.getTestInstructions(id, getInstructionFieldsJson(), sectionId)
        }.await())
    }


    fun getLanguages() = languages

    suspend fun getUnenrolledTargetDetails(id: String) = withContext(ioDispatcher) {
        toTargetObjects(async { service.getTargetSuggestion(id) }.await())
    }

    fun isScholarshipAvailable() = isScholarship

    /**
     * Reads AppPrefs on every access rather than caching the value.
     */
    val isLoggedIn: Boolean
        get() = AppPrefs.hasValidPass()

    suspend fun notInterestedInTarget(id: String) = withContext(ioDispatcher) {
        async { service.deleteTargetSuggestion(id) }.await()
    }

    /**
     * serialNo is sent to the API as the attemptNo argument.
     */
    suspend fun postOptionalSectionResponse(id: String, body: OptionalSectionResponseBody, sectionId: Int, serialNo: Int): PostResponseBody =
            withContext(ioDispatcher) {
                async { service.postOptionalSectionResponse(id, body, sectionId, attemptNo = serialNo) }.await()
            }

    suspend fun postSectionChoices(id: String, choiceId: String, sectionId: Int) = withContext(ioDispatcher) {
        async { service.postSectionChoices(id, choiceId, sectionId) }.await()
    }

    suspend fun saveTbPassMeta(tbPassMeta: Student.TBPassMeta) {
        withContext(ioDispatcher) {
            AppPrefs.setGlobalPassExpiry(tbPassMeta)
        }
    }

    /**
     * Keeps only TargetResponseData items whose id differs from the selected one. Items of any
     * other type are dropped too.
     */
    fun filterOutSelectedTarget(data: List<Any>, selectedTargetId: String) : List<Any> {
        val out = ArrayList<Any>()
        data.forEach {
            if (it is TargetResponseData && it.id != selectedTargetId) {
                out.add(it)
            }
        }
        return out
    }

    /**
     * Each field is set to 1 to include it. For sections, only maxM is requested, which is all the
     * marks total needs.
     */
    private fun getInstructionFieldsJson(): String = "{\"chooseOptionalSecInTest\": 1, \"containOptionalSections\": 1, " +
            "\"instructions\": 1, \"duration\": 1, \"startTime\": 1, \"isASM\": 1, " +
            "\"endTime\": 1, \"isScholarship\": 1, \"scholarshipId\": 1, \"sections\": {\"maxM\" :1}, \"title\": 1, \"languages\": 1, \"scholarshipId\": 1, " +
            "\"optionalSections\": 1, \"forceAndroidUpdate\": 1}"

}
