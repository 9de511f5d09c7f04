/*
 * Builds the item lists that the post-payment screen and its referral section render, using
 * Retrofit services created from BaseRepo and values kept in AppPrefs. getPostPaymentData loads
 * the student's pass expiries on the IO dispatcher, plus the pass page when isTalneVik is set.
 * buildPostPaymentResult then picks rows from isSelect, isTalneVik, talneVikDuration,
 * isCoachProduct and isSelfPaced, and returns them with the global pass expiry. On the referral
 * path, getReferralData calls getReferralCardAndBranchData, which fetches the referral card,
 * requests a deeplink and then fetches the card again with that link. Each list is a List<Any> of
 * model objects, and the order in which items are added is the order they are shown in.
 */
package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import android.os.Build
import android.text.Html
import android.text.Spanned
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.events.EventGsonStudent
import com.dornerio.tbapp.models.misc.StudentPass
import com.dornerio.tbapp.models.pageScreen.PassesPageResponse
import com.dornerio.tbapp.models.postPaymentSelectScreen.TalneVikBenefitsItemType
import com.dornerio.tbapp.models.postPaymentSelectScreen.PostPaymentAnnimation
import com.dornerio.tbapp.models.postPaymentSelectScreen.PostPaymentPassTitle
import com.dornerio.tbapp.models.postPaymentSelectScreen.PostPaymentReferralPassTitle
import com.dornerio.tbapp.models.postPaymentSelectScreen.PostPaymentReferralSelectTitle
import com.dornerio.tbapp.models.postPaymentSelectScreen.PostPaymentReferralTermsAndConditions
import com.dornerio.tbapp.models.postPaymentSelectScreen.PostPaymentScreenDetails
import com.dornerio.tbapp.models.postPaymentSelectScreen.PostPaymentScreenSubText
import com.dornerio.tbapp.models.postPaymentSelectScreen.PostPaymentSelectTitle
import com.dornerio.tbapp.models.postPaymentSelectScreen.PostPaymentStartLearning
import com.dornerio.tbapp.models.referral.postEnrollmentInfo.RNERequiredParams
import com.dornerio.tbapp.models.referral.postEnrollmentInfo.RNERequiredParamsData
import com.dornerio.tbapp.models.referral.postEnrollmentInfo.response.RNEParamsResponse
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import com.dornerio.tbapp.models.referral.tnc.ReferralTnc
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.resource_module.R
import app.api2.ReferralApi
import app.api2.PassApi
import app.api2.StudentApi
import app.api2.CourseApi3
import app.goal.state.AppPrefs
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * resources is read only in buildPostPaymentResult, to fill the string templates for the
 * post-payment rows; each service below is created once for each repo instance.
 */
class PostPaymentScreenRepo(private val resources: Resources) : BaseRepo() {
    /**
     * Serves both referral card requests and the deeplink POST.
     */
    private val service: ReferralApi =
        getRetrofit().create(ReferralApi::class.java)
    /**
     * Serves the student expiry request and the terms-and-conditions sheet request.
     */
    private val studentService: StudentApi = getRetrofit().create(StudentApi::class.java)
    /**
     * Used only by getSelectCourseDataResponse, for the select-course referral title.
     */
    private val velviRaService: CourseApi3 =
        getRetrofit().create(CourseApi3::class.java)
    /**
     * Supplies the HTML title strings for the referral section, which are converted with
     * parseHtml.
     */
    private val firebaseRemoteConfig: RemoteConfigManager = RemoteConfigManager.getInstance()
    /**
     * Called only when getPostPaymentData runs with isTalneVik true.
     */
    private val tbPassService: PassApi = getRetrofit().create(PassApi::class.java)

    /**
     * Projection passed to getCourse; each key set to 1 names a field to request: hasPurchased,
     * and the product's _id, titles and courseLogo.
     */
    private fun getPurchaseProductQuery(): String {
        return """{"hasPurchased":1,"product":{"_id":1,"titles":1,"courseLogo":1}}"""
    }

    /**
     * Projection for both referral card requests; getReferralCardAndBranchData reads
     * card.discountPercent from the result, so that key feeds the deeplink parameters.
     */
    private fun getReferralCardQuery(): String {
        return """{"card":{"_id":1,"title":1,"subTitle":1,"heading":1,"descriptionThread":1,"shareInfo":{"image":1,"text":1},"referralInfo":{"title":1,"postPurchase":1},"discountPercent":1}}"""
    }

    /**
     * Projection for fetchStudentResponse; buildPostPaymentResult and addTalneVikBenefits read the
     * expiries from that response.
     */
    private fun getPassExpiryQuery(): String {
        return """{"globalPassExpiry":{"expiry":1},"passProExpiry":{"expiry":1}}"""
    }

    /**
     * The result is sent as sourceType on both referral card requests: true gives "selectInfo" and
     * false gives "tbPass".
     */
    fun getSourceType(isSelect: Boolean) = if (isSelect) "selectInfo" else "tbPass"

    /**
     * On API 24 (N) and above, FROM_HTML_MODE_COMPACT is used, which separates block elements with
     * single line breaks; older devices use the one-argument overload. Used for the remote-config
     * titles.
     */
    private fun parseHtml(data: String): Spanned =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(data, Html.FROM_HTML_MODE_COMPACT)
        } else {
            Html.fromHtml(data)
        }

    /**
     * Converts the resource templates to Spanned after their {b}, {date} or count placeholders
     * have been replaced, so the inserted <b> tags render as bold.
     */
    private fun parseHtmlText(data: String): Spanned =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(data, Html.FROM_HTML_MODE_COMPACT)
        } else {
            Html.fromHtml(data)
        }

    // Suspend function for student data fetching
    private suspend fun fetchStudentResponse(): EventGsonStudent {
        // The response carries globalPassExpiry and talneVikExpiry, which buildPostPaymentResult
        // stores in AppPrefs.
        return studentService.getAsyncStudent(getPassExpiryQuery())
    }

    // Suspend function for referral TNC
    private suspend fun fetchReferralTnc(): ReferralTnc {
        // Fetches the sheet from a fixed URL; extractTermsAndConditions then filters its rows.
        return studentService.getReferralTnc(
            "https://functions.studyhub.example/getSheetJSON?id=SHEET_ID&gid=1063717217&cache=true"
        )
    }

    /**
     * Keeps only the rows whose type equals "Terms and Conditions" exactly (case-sensitive) and
     * returns their values in sheet order; if none match, the list is empty.
     */
    private fun extractTermsAndConditions(tnc: ReferralTnc): List<Any> {
        return tnc.rows.filter { it.type == "Terms and Conditions" }
            .map { it.value }
    }

    /**
     * Appends the success animation and a pass title built from talneVikExpiry with the flag true.
     * The benefits item is added only when the response, its data and its benefits are all
     * non-null, so a null response leaves two items.
     */
    private fun addTalneVikBenefits(
        student: EventGsonStudent,
        list: MutableList<Any>,
        response: PassesPageResponse?
    ) {
        list.add(PostPaymentAnnimation("Payment Successful"))
        val expiry = student.data.talneVikExpiry.expiry
        list.add(PostPaymentPassTitle(expiry, true))
        response?.data?.benefits?.let { benefits ->
            list.add(TalneVikBenefitsItemType(benefits))
        }
    }

    private fun buildRneParams(
        isSelect: Boolean,
        courseTitle: String,
        courseId: String,
        productId: String?
    ): RNERequiredParams {
        val referralCode = AppPrefs.getReferCode()
        val userName = AppPrefs.getDecryptedName()
        val pageUri = "studyhub://app/refer-earn/pass/$productId/$referralCode/$userName"
        val parsedUri = if (isSelect) {
            "studyhub://app/refer-earn/$courseTitle/$courseId/$userName/$productId/$referralCode"
        } else {
            pageUri
        }
        // Only deeplinkPath varies; the channel and desktopUrl are fixed.
        return RNERequiredParams(
            paramsData = RNERequiredParamsData(
                channel = "ReferralSelectExplore",
                deeplinkPath = parsedUri,
                desktopUrl = "https://studyhub.example/select/61b21a6a4763e8828c856fe0/slug"
            )
        )
    }

    // Suspend function for referral card data
    private suspend fun getReferralCardData(
        courseId: String, courseType: String, sourceType: String, url: String = ""
    ): ReferralCardResponse {
        // The async is awaited at once, so the request runs on the IO dispatcher but not alongside
        // other work; an exception from the call reaches the caller.
        return withContext(getIoDispatcher()) {
            val referralCardResponse = async {
                // url is sent as branchLink; the empty default is used by the first request in
                // getReferralCardAndBranchData.
                service.getReferredCardComponent(
                    courseId,
                    courseType,
                    sourceType,
                    AppPrefs.getMyReferralId(),
                    branchLink = url,
                    projection = getReferralCardQuery()
                )
            }
            referralCardResponse.await()
        }
    }

    // Suspend function for course data
    private suspend fun getSelectCourseDataResponse(courseId: String, isSelect: Boolean = false): CourseResponse {
        // Same pattern as getReferralCardData. getReferralData calls this without isSelect, so
        // isSkillCourse is sent as false there.
        return withContext(getIoDispatcher()) {
            val courseResponse = async {
                velviRaService.getCourse(
                    courseId,
                    projection = getPurchaseProductQuery(),
                    isSkillCourse = isSelect
                )
            }
            courseResponse.await()
        }
    }

    /**
     * Returns exactly two items: a pass or select referral title, then the terms marker. Three
     * requests run first (card, deeplink, card), plus the course request for select, so any
     * failure throws before a list is returned.
     */
    suspend fun getReferralData(
        isSelect: Boolean,
        courseId: String,
        courseType: String,
        courseTitle: String
    ): List<Any> {
        val list = mutableListOf<Any>()
        // Fetched before the branch because both title variants carry the card response.
        val referralCardData = getReferralCardAndBranchData(isSelect, courseId, courseType)

        if (!isSelect) {
            val passTitle = parseHtml(firebaseRemoteConfig.postPaymentPassScreenTitle())
            list.add(PostPaymentReferralPassTitle(passTitle, referralCardData))
        } else {
            // The course is fetched only for select purchases; the pass title needs only the
            // remote-config text.
            val courseData = getSelectCourseDataResponse(courseId)
            val selectTitleText = firebaseRemoteConfig.postPaymentSelectScreenTitle()
            val parsedSelectTitleText = parseHtml(selectTitleText)
            list.add(
                PostPaymentReferralSelectTitle(
                    courseData, parsedSelectTitleText, referralCardData
                )
            )
        }

        // A marker item with a fixed string; the terms themselves come from getTermsAndConditions.
        list.add(PostPaymentReferralTermsAndConditions("TermsAndConditions"))
        return list
    }

    /**
     * Runs three requests in sequence, because the deeplink needs the discount from the first
     * card, and the returned card needs the deeplink URL.
     */
    suspend fun getReferralCardAndBranchData(
        isSelect: Boolean, courseId: String, courseType: String
    ): ReferralCardResponse {
        val sourceType = getSourceType(isSelect)
        // Both card requests send an empty courseType; this method's courseType goes only to
        // fetchBranchDeeplink.
        val initialReferralCardData = getReferralCardData(
            courseId, "", sourceType
        )

        // Null when data or card is null. buildRneParams then writes "null" into the path.
        val discount = initialReferralCardData.data?.card
            ?.discountPercent
        // The arguments are positional. fetchBranchDeeplink then hands courseType, courseId and
        // discount to buildRneParams as its courseTitle, courseId and productId.
        val branchResponse = fetchBranchDeeplink(
            isSelect, courseId, courseType, discount
        )
        // With no URL in the response, branchUrl is empty, so the second request sends the same
        // arguments as the first.
        val branchUrl = branchResponse.rneParamsResponseData?.url ?: ""

        // Only this second response is returned; the first is used just for the discount.
        val finalReferralCardData = getReferralCardData(
            courseId, "", sourceType, branchUrl
        )

        return finalReferralCardData
    }

    suspend fun fetchBranchDeeplink(
        isSelect: Boolean, courseId: String, courseType: String, productId: String?
    ): RNEParamsResponse {
        // Posts the parameters to a fixed function URL and returns the parsed response without
        // checking it.
        return service.postReferralData(
            "https://functions.studyhub.example/branchDeeplink",
            buildRneParams(isSelect, courseType, courseId, productId)
        )
    }

    /**
     * Returns the values of the matching sheet rows, or an empty list when no row matches; request
     * failures propagate.
     */
    suspend fun getTermsAndConditions(): List<Any> {
        return withContext(getIoDispatcher()) {
            val data = async { fetchReferralTnc() }
            extractTermsAndConditions(data.await())
        }
    }

    /**
     * The Pair holds the rows to render and the global pass expiry string, which is returned even
     * when the rows come from the Pass Pro branch.
     */
    suspend fun getPostPaymentData(
        baseUrl: String,
        seoTitle: String,
        isSelect: Boolean,
        plan: String,
        talneVikDuration: Int,
        defaultPassDays: String,
        isSelfPaced: Boolean,
        isCoachProduct: Boolean,
        isTalneVik: Boolean
    ): Pair<List<Any>, String> {
        return withContext(getIoDispatcher()) {
            // Student data is requested concurrently with the pass page
            val data = async { fetchStudentResponse() }
            // The pass-page async is awaited inside the branch, so only the student request
            // started above overlaps with it.
            val passProfilePageResponse = if (isTalneVik) {
                async { tbPassService.getPassScreenData() }.await()
            } else {
                // Without Pass Pro no pass page is fetched. addTalneVikBenefits then adds no
                // benefits item.
                null
            }

            // data.await() is called after the pass page has arrived; a failure in either request
            // fails the whole call.
            buildPostPaymentResult(
                data.await(),
                baseUrl,
                seoTitle,
                isSelect,
                plan,
                talneVikDuration,
                defaultPassDays,
                isSelfPaced,
                isCoachProduct,
                isTalneVik,
                passProfilePageResponse
            )
        }
    }

    /**
     * Apart from the AppPrefs write, this only reads its arguments and resources. Select purchases
     * take a three-way branch on talneVikDuration; other purchases take either the Pass Pro rows
     * or the pass rows.
     */
    private fun buildPostPaymentResult(
        student: EventGsonStudent,
        baseUrl: String,
        seoTitle: String,
        isSelect: Boolean,
        plan: String,
        talneVikDuration: Int,
        defaultPassDays: String,
        isSelfPaced: Boolean,
        isCoachProduct: Boolean,
        isTalneVik: Boolean,
        passProfilePageResponse: PassesPageResponse?
    ): Pair<List<Any>, String> {
        val list = mutableListOf<Any>()
        // Both expiries are stored in AppPrefs on every call, in every branch, before any rows are
        // added; only the global expiry is returned.
        val passExpiry = student.data.let {
            val globalExpiry = it.globalPassExpiry.expiry
            val talneVikExpiry = it.talneVikExpiry.expiry
            AppPrefs.setTalneVikExpiryFromPass(
                StudentPass(null, globalExpiry, talneVikExpiry)
            )
            globalExpiry
        }

        // Every select layout starts with the success animation and the seoTitle header.
        if (isSelect) {
            list.add(PostPaymentAnnimation("Payment Successful"))
            list.add(PostPaymentSelectTitle(seoTitle, isSelfPaced))

            // A talneVikDuration of -1 takes the plain start-learning layout. A value of 1 takes
            // the study-plan layout. Any other value takes the start-learning layout that ends
            // with PostPaymentStartLearning.
            if (talneVikDuration != -1) {
                if (talneVikDuration == 1) {
                    // Self-paced courses get only the video and certificate rows; this branch
                    // never adds a pass-validity row.
                    if (isSelfPaced) {
                        list.add(
                            PostPaymentScreenDetails(
                                icon1 = R.drawable.ic_play_video,
                                title = parseHtmlText(
                                    resources.getString(R.string.skill_course_statement_1)
                                        .replace("{b}", "<b>").replace("{/b}", "</b>")
                                )
                            )
                        )
                        list.add(
                            PostPaymentScreenDetails(
                                icon1 = R.drawable.ic_certificate,
                                title = parseHtmlText(
                                    resources.getString(R.string.skill_course_statement_2)
                                        .replace("{b}", "<b>")
                                        .replace(
                                            "{/b}", "</b>"
                                        )
                                )
                            )
                        )
                    } else {
                        // plan is formatted by DateUtils2.formatDate and inserted in bold in place
                        // of {date}.
                        list.add(
                            PostPaymentScreenDetails(
                                icon1 = R.drawable.ic_play_video,
                                title = parseHtmlText(
                                    resources.getString(R.string.live_class_start_soon).replace(
                                        "{date}", "<b>${DateUtils2.formatDate(plan)}</b>"
                                    )
                                )
                            )
                        )
                        // A coach product shows enhance_preparation; otherwise personal_coach is
                        // shown.
                        if (isCoachProduct) {
                            list.add(
                                PostPaymentScreenDetails(
                                    icon1 = R.drawable.ic_students_orange,
                                    title = parseHtmlText(
                                        resources.getString(R.string.enhance_preparation)
                                            .replace("{b}", "<b>").replace("{/b}", "</b>")
                                    )
                                )
                            )
                        } else {
                            list.add(
                                PostPaymentScreenDetails(
                                    icon1 = R.drawable.ic_students_orange,
                                    title = parseHtmlText(
                                        resources.getString(R.string.personal_coach)
                                            .replace("{b}", "<b>").replace("{/b}", "</b>")
                                    )
                                )
                            )
                        }

                        // The row is skipped when defaultPassDays is empty or exactly "0 Day";
                        // other spellings such as "0 Days" still show it. For example, "30 Days"
                        // becomes <b>30 Days Studyhub Pass</b>.
                        if (defaultPassDays.isNotEmpty() && defaultPassDays != "0 Day") {
                            list.add(
                                PostPaymentScreenDetails(
                                    icon1 = R.drawable.ic_testbook_pass_orange,
                                    title = parseHtmlText(
                                        resources.getString(R.string.testbook_pass_validity)
                                            .replace(
                                                "{date}",
                                                "<b>$defaultPassDays Studyhub Pass</b>"
                                            )
                                    )
                                )
                            )
                        }
                    }
                    // Both the self-paced and the live course layouts end with the study-plan
                    // link, passing true.
                    list.add(
                        PostPaymentScreenSubText(
                            resources.getString(R.string.study_plan),
                            R.drawable.ic_arrow_blue_rounded,
                            baseUrl,
                            seoTitle,
                            true
                        )
                    )
                } else {
                    // Any duration other than -1 and 1, for example 2 or 3, comes here.
                    list.add(
                        PostPaymentScreenDetails(
                            icon1 = R.drawable.ic_play_video,
                            title = parseHtmlText(
                                resources.getString(R.string.start_learning).replace("{b}", "<b>")
                                    .replace("{/b}", "</b>")
                            )
                        )
                    )

                    if (isCoachProduct) {
                        list.add(
                            PostPaymentScreenDetails(
                                icon1 = R.drawable.ic_students_orange,
                                title = parseHtmlText(
                                    resources.getString(R.string.enhance_preparation)
                                        .replace("{b}", "<b>").replace("{/b}", "</b>")
                                )
                            )
                        )
                    } else {
                        // This branch uses personal_coach_shortly, where the duration-1 branch
                        // uses personal_coach.
                        list.add(
                            PostPaymentScreenDetails(
                                icon1 = R.drawable.ic_students_orange,
                                title = parseHtmlText(
                                    resources.getString(R.string.personal_coach_shortly)
                                        .replace("{b}", "<b>").replace("{/b}", "</b>")
                                )
                            )
                        )
                    }
                    if (defaultPassDays.isNotEmpty() && defaultPassDays != "0 Day") {
                        list.add(
                            PostPaymentScreenDetails(
                                icon1 = R.drawable.ic_testbook_pass_orange,
                                title = parseHtmlText(
                                    resources.getString(R.string.testbook_pass_validity)
                                        .replace(
                                            "{date}",
                                            "<b>$defaultPassDays Studyhub Pass</b>"
                                        )
                                )
                            )
                        )
                    }

                    // Only this layout ends with PostPaymentStartLearning instead of a
                    // PostPaymentScreenSubText link.
                    list.add(PostPaymentStartLearning(seoTitle, baseUrl))
                }
            } else {
                // Duration -1: a start-learning row, a coach row and a start_learning_cta link.
                list.add(
                    PostPaymentScreenDetails(
                        icon1 = R.drawable.ic_play_video,
                        title = parseHtmlText(
                            resources.getString(R.string.start_learning).replace("{b}", "<b>")
                                .replace("{/b}", "</b>")
                        )
                    )
                )

                if (isCoachProduct) {
                    list.add(
                        PostPaymentScreenDetails(
                            icon1 = R.drawable.ic_students_orange,
                            title = parseHtmlText(
                                resources.getString(R.string.enhance_preparation)
                                    .replace("{b}", "<b>").replace("{/b}", "</b>")
                            )
                        )
                    )
                    // In this layout the pass-validity row appears only for coach products.
                    if (defaultPassDays.isNotEmpty() && defaultPassDays != "0 Day") {
                        list.add(
                            PostPaymentScreenDetails(
                                icon1 = R.drawable.ic_testbook_pass_orange,
                                title = parseHtmlText(
                                    resources.getString(R.string.testbook_pass_validity).replace(
                                        "{date}", "<b>$defaultPassDays Studyhub Pass</b>"
                                    )
                                )
                            )
                        )
                    }
                } else {
                    list.add(
                        PostPaymentScreenDetails(
                            icon1 = R.drawable.ic_students_orange,
                            title = parseHtmlText(
                                resources.getString(R.string.personal_coach_shortly)
                                    .replace("{b}", "<b>").replace("{/b}", "</b>")
                            )
                        )
                    )
                }

                // The link is added in both coach branches, passing true as in the other select
                // layouts.
                list.add(
                    PostPaymentScreenSubText(
                        resources.getString(R.string.start_learning_cta),
                        R.drawable.ic_arrow_blue_rounded,
                        baseUrl,
                        seoTitle,
                        true
                    )
                )
            }
        } else {
            // Pass Pro rows are only added when talneVikDuration is 3. For any other duration the
            // list stays empty, even without the success animation.
            if (isTalneVik) {
                if (talneVikDuration == 3) {
                    addTalneVikBenefits(student, list, passProfilePageResponse)
                }
            } else {
                // A non-select purchase without Pass Pro shows the global pass expiry and three
                // pass rows.
                list.add(PostPaymentAnnimation("Payment Successful"))
                val expiry = student.data.globalPassExpiry.expiry
                list.add(PostPaymentPassTitle(expiry))

                // Each AppPrefs value is turned into text with toString and replaced into the
                // template as it is.
                val testCount = AppPrefs.getTargetCount().toString()
                val courseCount = AppPrefs.getSelfPacedCount().toString()
                val targetInfo = AppPrefs.getTargetInfo().toString()

                // The placeholders are replaced before HTML parsing, so any markup in the inserted
                // values is rendered as HTML.
                val Context = resources.getString(R.string.post_payment_pass_info)
                    .replace("{testCount}", testCount)
                    .replace("{courseCount}", courseCount)
                    .replace("{examsCount}", targetInfo)

                list.add(
                    PostPaymentScreenDetails(
                        icon1 = R.drawable.ic_pass, title = parseHtmlText(Context)
                    )
                )
                // The download and doubts rows use fixed resource strings with no placeholders.
                list.add(
                    PostPaymentScreenDetails(
                        R.drawable.ic_video_blue,
                        title = parseHtmlText(
                            resources.getString(
                                R.string.select_download_text
                            )
                        )
                    )
                )

                list.add(
                    PostPaymentScreenDetails(
                        R.drawable.ic_msg_blue, title = parseHtmlText(
                            resources.getString(
                                R.string.select_doubts_text
                            )
                        )
                    )
                )

                // This pass link passes false, where every select-layout link passes true.
                list.add(
                    PostPaymentScreenSubText(
                        resources.getString(R.string.start_learning_cta),
                        R.drawable.ic_arrow_blue_rounded,
                        baseUrl,
                        seoTitle,
                        false
                    )
                )
            }
        }
        // For Pass Pro with a duration other than 3, the list is empty but passExpiry is still
        // returned.
        return Pair(list, passExpiry)
    }
}
