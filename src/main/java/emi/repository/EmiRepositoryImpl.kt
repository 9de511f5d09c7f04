/*
 * Fetches a course's pending instalment plans and course details, optionally coupon details, and
 * turns them into an EmiPlanResult of display models plus amounts. Both public suspend functions
 * run on ioDispatcher and hand their responses to buildPlanResult, which calls addCourseModel,
 * applyCouponPlans and applyInstalmentDetails in that order. Those steps mutate the shared
 * CourseResponse and the class's fields (amounts, run indices, interval, instalment count), and
 * later steps read what earlier ones wrote. Fields are not cleared between calls, so a value that
 * a path does not assign keeps whatever an earlier call left.
 */
package emi.repository

import android.content.res.Resources
import app.api2.CourseApi5
import app.payment.instalment.daysUntilDue
import app.payment.instalment.formattedDueDate
import app.payment.instalment.frequencyLabel
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import com.dornerio.tbapp.models.coupon.CouponData
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.velviRa.Emi
import com.dornerio.tbapp.models.masterclassmodule.GenericModel
import com.dornerio.tbapp.models.payment.instalment.Instalment
import com.dornerio.tbapp.models.payment.instalment.InstalmentDetails
import com.dornerio.tbapp.models.payment.instalment.InstalmentResponse
import com.dornerio.tbapp.repo.repositories.VelviRaRepo
import com.dornerio.tbapp.repo.repositories.DraveToRepository
import com.dornerio.tbapp.repo.repositories.PDFViewerRepo
import com.dornerio.tbapp.select.R
import com.dornerio.tbapp.select.emistandalone.data.model.CouponInfo
import com.dornerio.tbapp.select.emistandalone.data.model.EmiPlanResult
import com.dornerio.tbapp.select.emistandalone.data.model.HideShowListModel
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt

/**
 * Builds EMI plan results from instalment, course and coupon data.
 */
class EmiRepositoryImpl(
    private val resources: Resources,
) : VelviRaRepo(), EmiRepository {

    /**
     * Service built from the retrofit instance that VelviRaRepo supplies; used only for the
     * pending-EMI request.
     */
    private val tbSelectService = retrofit.create(CourseApi5::class.java)
    /**
     * Both repositories are created on first use and then reused across calls.
     */
    private val courseRepository by lazy { PDFViewerRepo() }
    private val couponRepository by lazy { DraveToRepository() }

    private var selectedInterval: String = ""
    /**
     * Counts consecutive unpaid overdue instalments in the current pass; -1 means no such run is
     * open.
     */
    private var overdueIndex = -1
    /**
     * Counts consecutive instalments due within the next few days; -1 means no such run is open.
     */
    private var dueIndex = -1
    /**
     * Undiscounted price that calculateDiscountPercent compares against payableAmount.
     */
    private var totalAmount = 0
    private var payableAmount = 0
    /**
     * Amount to show as due now, chosen by addInstalmentModels or applyEmiStructures.
     */
    private var dueAmount = 0.0
    private var courseResponse: CourseResponse? = null
    /**
     * True when the relevant instalment plan's status is anything but "created"; the result's
     * isPayInFullCase is its negation.
     */
    private var instalmentActive = false
    /**
     * Assigned only by applyEmiStructures, so a running-instalment result carries the count from
     * an earlier call.
     */
    private var instalmentCount = 0

    /**
     * Both requests are started before either is awaited, so they overlap; no plan id or coupon is
     * passed on, so buildPlanResult uses its defaults.
     */
    override suspend fun getStudentEmi(courseId: String): EmiPlanResult {
        return withContext(ioDispatcher) {
            val emiDeferred = safeAsync {
                tbSelectService.getPendingEmi(courseId, 0)
            }
            val courseDeferred = safeAsync { courseRepository.getCourseDetails(courseId) }

            val instalmentResponse = emiDeferred.await()
            val courseResponse = courseDeferred.await()
            // Only the first detail decides; a null response or an empty details list gives false
            // through the == true comparison.
            instalmentActive = instalmentResponse?.details?.firstOrNull()?.let { it.status != "created" } == true
            buildPlanResult(courseId, null, null, instalmentResponse, courseResponse, null)
        }
    }

    /**
     * The instalment response is awaited before the course request starts, because the coupon
     * decision below depends on it; the coupon fetch then overlaps the course fetch.
     */
    override suspend fun getFirstEmiPlans(courseId: String, emiPlanId: String, couponCode: String): EmiPlanResult {
        return withContext(ioDispatcher) {
            val emiDeferred = safeAsync {
                tbSelectService.getPendingEmi(courseId, 0, coupon = couponCode)
            }
            val instalmentResponse = emiDeferred.await()
            val courseDeferred = safeAsync { courseRepository.getCourseDetails(courseId) }

            // Prefers the detail for the requested plan and falls back to the first one.
            val details = instalmentResponse?.details?.firstOrNull { it.emiPlanId == emiPlanId }
                ?: instalmentResponse?.details?.firstOrNull()
            instalmentActive = details != null && details.status != "created"

            // Coupon details are only fetched when no instalment plan is already running
            val couponDeferred = if (!instalmentActive && !couponCode.isNullOrBlank()) {
                safeAsync { couponRepository.getCouponCodeResponse(couponCode, "", "", courseId) }
            } else {
                null
            }

            val courseResponse = courseDeferred.await()
            val couponResponse = couponDeferred?.await()
            buildPlanResult(courseId, emiPlanId, couponCode, instalmentResponse, courseResponse, couponResponse)
        }
    }

    /**
     * Order matters: applyCouponPlans replaces product.emis and sets the amounts before
     * applyInstalmentDetails reads them, and the discount is computed only after both have run.
     */
    private fun buildPlanResult(
        courseId: String,
        emiPlanId: String?,
        couponCode: String?,
        instalmentResponse: InstalmentResponse?,
        courseResponse: CourseResponse?,
        couponResponse: CouponCodeResponse?,
    ): EmiPlanResult {
        val models = mutableListOf<Any>()
        val couponData = couponResponse?.couponCodeDetails?.couponData
        // Stored so that applyEmiStructures can write the chosen emis back through the field.
        this.courseResponse = courseResponse
        courseResponse?.apply {
            this.couponCode = couponCode.orEmpty()
            // Captures the course's own emis before applyCouponPlans may swap in coupon emis.
            emisWithoutCoupon = this.data.product.emis
            itemType = this.data.product.type
            itemId = this.data.product.id
        }
        addCourseModel(courseResponse, models)
        applyCouponPlans(couponData, models, courseId, courseResponse, emiPlanId, instalmentResponse)
        applyInstalmentDetails(instalmentResponse, couponData, models, courseResponse, emiPlanId, courseId)
        // Example: total 12000 and payable 9000 give (12000 − 9000) / 12000 × 100 = 25.
        val discount = calculateDiscountPercent(payableAmount.toDouble(), totalAmount.toDouble())
        return EmiPlanResult(
            models = models,
            totalAmount = totalAmount,
            payableAmount = payableAmount,
            dueAmount = dueAmount,
            selectedInterval = selectedInterval,
            discountPercent = discount,
            courseResponse = this.courseResponse,
            isPayInFullCase = !instalmentActive,
            instalmentCount = instalmentCount,
        )
    }

    private fun addCourseModel(courseResponse: CourseResponse?, models: MutableList<Any>) {
        if (courseResponse?.data != null) {
            models += getCourseItem(courseResponse)
        }
    }

    private fun applyInstalmentDetails(
        instalmentResponse: InstalmentResponse?,
        couponData: List<CouponData>?,
        models: MutableList<Any>,
        courseResponse: CourseResponse?,
        emiPlanId: String?,
        courseId: String,
    ) {
        // The status check looks at the first detail, whatever emiPlanId was requested.
        val hasInstalments = instalmentResponse?.details?.isNotEmpty() == true &&
            instalmentResponse?.details?.firstOrNull()?.status != "created"
        if (hasInstalments) {
            val planWithActiveInstalment = instalmentResponse?.details?.firstOrNull { it.emiPlanId == emiPlanId }
                ?: instalmentResponse?.details?.firstOrNull()
            // A plan without payments yields an empty list, which addInstalmentModels cannot
            // handle.
            val instalmentDetail = planWithActiveInstalment?.instalmentPayments?.toMutableList() ?: mutableListOf()
            addInstalmentModels(instalmentDetail, models)
            courseResponse?.instalmentDetails = planWithActiveInstalment
            selectedInterval = planWithActiveInstalment?.interval.orEmpty()
        } else {
            // Coupon emis for this course take precedence; if there is no matching entry, or its
            // emis are null, the course's own emis are used.
            val matchedEmis = couponData?.firstOrNull { it.id == courseId }?.emis
                ?: courseResponse?.data?.product?.emis
            applyEmiStructures(matchedEmis, emiPlanId.orEmpty(), models)
            val selectedEmi = matchedEmis?.firstOrNull { it.emiId == emiPlanId } ?: matchedEmis?.firstOrNull()
            selectedInterval = selectedEmi?.frequencyLabel(resources).orEmpty()
        }
    }

    /**
     * Labels each instalment, joins neighbouring instalments of the same status into stroke
     * groups, then picks the due amount. The list must be non-empty, because the first
     * iterator.next() and last() throw on an empty one.
     */
    private fun addInstalmentModels(instalmentDetail: MutableList<Instalment>, models: MutableList<Any>) {
        val instalmentList = instalmentDetail
        val iterator = instalmentList.iterator()
        overdueIndex = -1
        dueIndex = -1
        // The run indices are reset first, so status runs from an earlier call do not leak into
        // this pass.
        var previous = iterator.next()
        updateInstalmentStatus(previous)

        while (iterator.hasNext()) {
            val current = iterator.next()
            updateInstalmentStatus(current)

            // A group opens when an ALONE item is followed by an item of the same status, and
            // closes when the status changes after a TOP or SIDE item. Example: three overdue
            // items start as ALONE, SIDE, SIDE and end as TOP, SIDE, BOTTOM once the last is fixed
            // below.
            if (current.statusType == previous.statusType) {
                if (previous.strokeDirection == Instalment.StrokeEnum.ALONE) {
                    previous.strokeDirection = Instalment.StrokeEnum.TOP
                }
            } else {
                if (previous.strokeDirection != Instalment.StrokeEnum.ALONE &&
                    previous.strokeDirection != Instalment.StrokeEnum.NONE
                ) {
                    previous.strokeDirection = Instalment.StrokeEnum.BOTTOM
                }
            }

            previous = current
        }

        // Priority: the sum of all overdue amounts, else the sum of all due-soon amounts, else the
        // first later instalment. Example: overdue 500 and 700 give 1200.
        dueAmount = instalmentList.filter { it.statusType == Instalment.StatusType.Overdue }
            .sumOf { it.amountToPay }
        if (dueAmount == 0.0) {
            dueAmount = instalmentList.filter { it.statusType == Instalment.StatusType.Due }.sumOf { it.amountToPay }
        }
        if (dueAmount == 0.0) {
            dueAmount = instalmentList.firstOrNull { it.statusType == Instalment.StatusType.DueOn }?.amountToPay ?: 0.0
        }

        val last = instalmentDetail.last()
        // A trailing SIDE closes its group here, since the loop never sees an item after it.
        last.strokeDirection = if (last.strokeDirection == Instalment.StrokeEnum.SIDE) {
            Instalment.StrokeEnum.BOTTOM
        } else {
            last.strokeDirection
        }
        last.last = true

        // Holds the overdue instalments, or the whole list when none are overdue.
        val paidInstalments =
            instalmentDetail.filter { it.statusType == Instalment.StatusType.Overdue }.ifEmpty { instalmentList }
        models += GenericModel("second", paidInstalments.toMutableList())
        models += HideShowListModel(instalmentDetail, paidInstalments, false)
    }

    /**
     * Marks the requested emi (or the first one) as selected and numbers and labels its payment
     * structures from 1. An empty structure list makes first() throw.
     */
    private fun applyEmiStructures(
        matchedEmis: List<Emi>?,
        emiPlanId: String,
        models: MutableList<Any>,
    ) {
        val selected = matchedEmis?.firstOrNull { it.emiId == emiPlanId } ?: matchedEmis?.firstOrNull()
        selected?.isSelected = true

        val structures = selected?.emiPaymentStructures ?: emptyList()
        structures.forEachIndexed { index, structure ->
            structure.status = if (index == 0) {
                getLocalizedString(R.string.pay_now)
            } else {
                // Removes the placeholder together with its leading space, leaving the date to be
                // shown from dueOn.
                getLocalizedString(R.string.due_on_date, " {date}")
            }
            structure.dueOn = AppUtils.formatDateOffsetDays(structure.daysOffSet)
            structure.installmentNo = index + 1
        }

        // Writes through the stored field, which holds the same object buildPlanResult received.
        courseResponse?.data?.product?.emis = matchedEmis
        dueAmount = structures.first().amount.toDouble()
        instalmentCount = structures.size
        structures.last().last = true
        models += GenericModel("first", structures.toMutableList())
    }

    /**
     * Sets totalAmount, payableAmount, the CouponInfo model and the product cost through one of
     * three exclusive branches: coupon plan, running instalment, or plain course price.
     */
    private fun applyCouponPlans(
        couponData: List<CouponData>?,
        models: MutableList<Any>,
        courseId: String,
        courseResponse: CourseResponse?,
        emiPlanId: String?,
        instalmentResponse: InstalmentResponse?,
    ) {
        // Runs before the branches, so a running plan's amounts are copied into the matching emis
        // first.
        selectInstalmentEmi(instalmentResponse, couponData, courseResponse, emiPlanId)
        if (!couponData.isNullOrEmpty() && !emiPlanId.isNullOrBlank()) {
            val selectedCourse = couponData.firstOrNull { it.id == courseId } ?: couponData.firstOrNull()
            val selectedEmi = selectedCourse?.emis?.firstOrNull { it.emiId == emiPlanId }
                ?: selectedCourse?.emis?.firstOrNull()
            payableAmount = selectedEmi?.totalAmount ?: 0
            totalAmount = findEmiByPlanOrFirst(selectedEmi?.emiId.orEmpty(), courseResponse)?.totalAmount ?: 0

            val savings = totalAmount - payableAmount
            models += CouponInfo(payableAmount, true, savings)
            // The original cost is saved before the next line overwrites it with the coupon cost.
            courseResponse?.apply { priceWithoutCoupon = data?.product?.cost }
            courseResponse?.data?.product?.let { it.cost = selectedCourse?.cost ?: it.cost }
            selectedCourse?.emis?.firstOrNull { it.emiId == emiPlanId }?.isSelected = true
            courseResponse?.data?.product?.emis = selectedCourse?.emis
            return
        }
        // Reached only without coupon data or without a plan id.
        if (emiPlanId.isNullOrBlank()) {
            val details = instalmentResponse?.details?.firstOrNull()
            val hasInstalments = instalmentResponse?.details?.isNotEmpty() == true
            if (hasInstalments && details?.status != "created") {
                totalAmount = courseResponse?.data?.product?.cost ?: 0
                payableAmount = details?.totalAmountToPay ?: 0
                models += CouponInfo(payableAmount, false)
                courseResponse?.couponCode = ""
                courseResponse?.priceWithoutCoupon = null
                // The cost shown becomes the amount of the running plan.
                courseResponse?.data?.product?.cost = payableAmount
                courseResponse?.data?.product?.emis?.firstOrNull { details?.emiPlanId == it.emiId }?.isSelected = true
                return
            }
        }
        // This branch matches on emiPlanId, while the other branches compare emiId, and it leaves
        // payableAmount as it was.
        val selection = courseResponse?.data?.product?.emis?.firstOrNull { it.emiPlanId == emiPlanId }
            ?: courseResponse?.data?.product?.emis?.firstOrNull()
        totalAmount = selection?.totalAmount ?: courseResponse?.data?.product?.cost ?: 0
        models += CouponInfo(totalAmount, false)
        courseResponse?.couponCode = ""
        courseResponse?.priceWithoutCoupon = null
        courseResponse?.data?.product?.cost = totalAmount
        courseResponse?.data?.product?.emis?.firstOrNull { selection?.emiPlanId == it.emiId }?.isSelected = true
    }

    /**
     * Applies only when a detail matches emiPlanId exactly. firstOrNull is used for its side
     * effect: it stops at the first emi whose id matches. Only the first coupon entry's emis are
     * checked.
     */
    private fun selectInstalmentEmi(
        instalmentResponse: InstalmentResponse?,
        couponData: List<CouponData>?,
        courseResponse: CourseResponse?,
        emiPlanId: String?,
    ) {
        val details = instalmentResponse?.details?.firstOrNull { it.emiPlanId == emiPlanId }
        details?.also { matched ->
            couponData?.firstOrNull()?.emis?.firstOrNull {
                applyEmiSelection(matched, it, emiPlanId)
            }
            courseResponse?.data?.product?.emis?.firstOrNull {
                applyEmiSelection(matched, it, emiPlanId)
            }
        }
    }

    /**
     * Returns true once it has copied the plan's total and per-index payment values onto the
     * matching emi. This lets it serve as the firstOrNull predicate.
     */
    private fun applyEmiSelection(
        matched: InstalmentDetails,
        emi: Emi,
        emiPlanId: String?,
    ): Boolean = if (emi.emiId == emiPlanId) {
        emi.totalAmount = matched.totalAmountToPay
        emi.isSelected = true
        emi.emiPaymentStructures.forEachIndexed { index, paymentStructure ->
            try {
                // toInt truncates fractional amounts.
                paymentStructure.amount = matched.instalmentPayments[index].amount.toInt()
                paymentStructure.minCost = matched.instalmentPayments[index].minCost.toInt()
                paymentStructure.passDays = matched.instalmentPayments[index].passDays
            } catch (e: IndexOutOfBoundsException) {
                // structures without a matching instalment payment keep their values
            }
        }
        true
    } else {
        false
    }

    /**
     * Sorts an instalment by days until due: 0 or less means paid or overdue, 1 to 5 means due
     * soon, 6 or more means a later due date. The run indices carry state from the previous
     * instalment, so instalments must be processed in list order.
     */
    private fun updateInstalmentStatus(instalment: Instalment) {
        val daysUntilDue = instalment.daysUntilDue()

        when {
            daysUntilDue <= 0 -> {
                overdueIndex++
                dueIndex = -1
                // A paid instalment ends any overdue run, so the next overdue item starts a new
                // ALONE group.
                if (instalment.status == "paid") {
                    overdueIndex = -1
                    instalment.statusMsg = getLocalizedString(R.string.paid_on_date, "{date}", instalment.formattedDueDate())
                    instalment.statusType = Instalment.StatusType.Paid
                    instalment.strokeDirection = Instalment.StrokeEnum.NONE
                } else {
                    instalment.alertMsg = getLocalizedString(R.string.overdue_msg)
                    instalment.statusMsg = getLocalizedString(R.string.overdue_date, "{date}", instalment.formattedDueDate())
                    instalment.statusType = Instalment.StatusType.Overdue
                    instalment.strokeDirection = if (overdueIndex == 0) Instalment.StrokeEnum.ALONE else Instalment.StrokeEnum.SIDE
                }
            }

            daysUntilDue < 6 -> {
                dueIndex++
                instalment.statusMsg = getLocalizedString(R.string.due_on_date, "{date}", instalment.formattedDueDate())
                instalment.statusType = Instalment.StatusType.DueOn
                // After an overdue item, a due-soon item stays DueOn with no alert. Example: days
                // −3 unpaid, then days 2: the first is Overdue and ALONE, the second is DueOn.
                if (overdueIndex == -1) {
                    instalment.statusType = Instalment.StatusType.Due
                    // The days count replaces the "{date}" placeholder in the text.
                    instalment.alertMsg =
                        getLocalizedString(
                            R.string.days_left_emi_text,
                            "{date}",
                            daysUntilDue.toString(),
                        )
                    instalment.strokeDirection = if (dueIndex == 0) Instalment.StrokeEnum.ALONE else Instalment.StrokeEnum.SIDE
                } else {
                    Instalment.StrokeEnum.SIDE
                }
                // Any overdue run ends here, so a later overdue item opens a new group.
                overdueIndex = -1
            }

            else -> {
                overdueIndex = -1
                dueIndex = -1
                instalment.statusMsg = getLocalizedString(R.string.due_on_date, "{date}", instalment.formattedDueDate())
                instalment.alertMsg = ""
                instalment.statusType = Instalment.StatusType.DueOn
                instalment.strokeDirection = Instalment.StrokeEnum.NONE
            }
        }
    }

    /**
     * Returns 0 when either amount is zero; otherwise the percentage is rounded to the nearest
     * integer, and it is negative when payable exceeds total.
     */
    private fun calculateDiscountPercent(payable: Double, total: Double): Int {
        if (payable == 0.0 || total == 0.0) return 0
        val discount = (total - payable) / total * 100
        return discount.roundToInt()
    }

    /**
     * Reads the string resource and replaces every case-sensitive occurrence of searchValue.
     */
    private fun getLocalizedString(stringId: Int, searchValue: String = "", replacedValue: String = ""): String {
        val output = resources.getString(stringId)
        return output.replace(searchValue, replacedValue, false)
    }

    /**
     * Returns null when there is no product or no emis; otherwise it returns the emi with the
     * given id, or the first one.
     */
    private fun findEmiByPlanOrFirst(emiPlanId: String, courseResponse: CourseResponse?) =
        courseResponse?.data?.product?.let { product ->
            product.emis?.firstOrNull { it.emiId == emiPlanId } ?: product.emis?.firstOrNull()
        }
}
