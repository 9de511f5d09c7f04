/*
 * Shows a course promotion card in a RecyclerView list and turns taps on it into an enrol dialog
 * plus analytics events. `bind` sets the title, label, feature summary and logo from a
 * `VelviRaResponse` and attaches the click listeners. Either tap target goes through
 * `openEnrollDialog`, which first sends screen and enrol-now events via `bindProductDetails` and
 * then shows a `VelviRaEnrollDialogFragment`. `fromScreen` is fixed per holder; it picks which
 * feature count the card describes and is passed on to the dialog. The dialog reference is kept
 * across clicks so a dialog already on screen is not shown twice.
 */
package app.course.holders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsEventBuilder2
import app.analytics.LiveLearnCourseInfo
import app.analytics.events.LearnCourseEnrollNowEvent
import app.analytics.events.ScreenViewEvent
import app.analytics.events.SelectScreenClickEvent
import app.databinding4.CardActionBaseBinding
import app.extensions.loadUrl
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.course.Feature
import com.dornerio.tbapp.models.course.Product
import com.dornerio.tbapp.models.velviRa.VelviRaResponse
import com.dornerio.tbapp.select.R
import com.dornerio.tbapp.select.velviRa.VelviRaEnrollDialogFragment

class VelviRaViewHolder(private val binding: CardActionBaseBinding,private val fromScreen: String) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        val layoutRes = R.layout.item_demo_module
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup,fromScreen: String): VelviRaViewHolder {
            val binding = DataBindingUtil.inflate<CardActionBaseBinding>(
                inflater,
                layoutRes,
                viewGroup,
                false
            )
            return VelviRaViewHolder(binding, fromScreen)
        }

    }

    /**
     * Holds the last dialog built by this holder; it lives as long as the holder, so a recycled
     * holder reuses it for whatever course is bound next.
     */
    private var enrollDialog: VelviRaEnrollDialogFragment? = null

    private fun loadCourseLogo(logoUrl: String) {
        binding.courseLogoIV.loadUrl(logoUrl)
    }
    private fun formatFeatureCount(feature: Feature): String {
      // A null count yields "0"; otherwise the value is truncated to an integer and gets a plus
      // sign, e.g. 120 gives "120+".
      return if (feature.count == null) "0" else feature.count!!.toInt().toString()+"+"
    }

    private fun openEnrollDialog(course: VelviRaResponse) {
        bindProductDetails(course)

        val bundle = Bundle()
        bundle.putParcelable("courseResponse", course.courseResponse)
        course.courseResponse?.data?.product?.isSkillCourse?.let {
            bundle.putBoolean("isSkilledCourse", it)
        }
        bundle.putString("from_screen",fromScreen)
        // A new dialog is built with the current course's bundle unless the previous one is still
        // attached.
        if (enrollDialog?.isAdded != true) {
            enrollDialog = VelviRaEnrollDialogFragment.newInstance(bundle)
        }

        // A dialog that is still attached is left as it is, so repeated taps do not stack a second
        // copy.
        if (enrollDialog?.isAdded == false) {
            enrollDialog?.show(
                (this.itemView.context as FragmentActivity).supportFragmentManager,
                "VelviRaEnrollDialogFragment"
            )
        }

    }
    /**
     * Sends a click event whose label and value both carry the product id, e.g. id "abc" with
     * event "SelectVelviRa" gives label "SelectVelviRa~abc" and value "SelectVelviRa~abc".
     */
    private fun trackEnrollClick(product: Product, event: String, action: String) {
        val eventBuilder = AnalyticsEventBuilder2()
        eventBuilder.category = "SelectVelviRa"
        eventBuilder.label = "SelectVelviRa~${product.id}"
        eventBuilder.action = action
        eventBuilder.eventName = event
        eventBuilder.value = "$event~${product.id}"
        AnalyticsTracker.track(
            SelectScreenClickEvent(
                eventBuilder
            ),
            itemView.context
        )
    }
    /**
     * Logs a screen view named after the course, then fills a `LiveLearnCourseInfo` from the
     * product's price, class window, targets and groups and sends it as an enrol-now event.
     */
    private fun bindProductDetails(product: VelviRaResponse) {
        val clickScreen =
            "Specific Select Course - {courseName}".replace(
                "{courseName}",
                product.courseResponse.data.product.titles
            )
        AnalyticsTracker.trackScreen(ScreenViewEvent(clickScreen), itemView.context)
        // track liveLearnCourseInfo
        val liveLearnCourseInfo = LiveLearnCourseInfo()
        liveLearnCourseInfo.batchId = product.courseResponse.data.product.titles
        liveLearnCourseInfo.batchName = product.courseResponse.data.product.id
        liveLearnCourseInfo.position = product.courseResponse.data.product.cost.toInt()
        liveLearnCourseInfo.examCode = if (product.courseResponse.data.product.isSkillCourse) "SelectSkillCourse" else "SelectCourse"
        liveLearnCourseInfo.count = product.courseResponse.data.product.oldCost.toInt()
        liveLearnCourseInfo.isReady = product.courseResponse.data.product.cost != null && product.courseResponse.data.product.cost.toInt() == 0
        liveLearnCourseInfo.liveLearnCourseStartDate =
            AppUtils.parseServerTime(product.courseResponse.data.product.classProperties.classType.classFrom)
        liveLearnCourseInfo.liveLearnCourseEndDate =
            AppUtils.parseServerTime(product.courseResponse.data.product.classProperties.classType.classTill)
        // The current screen name is reused as the subject, with any {courseName} placeholder in
        // it replaced by the course title.
        liveLearnCourseInfo.subject = AnalyticsTracker.getCurrentScreenName()
            .replace(
                "{courseName}",
               product.courseResponse.data.product.titles
            )
        // course duration is in nanoseconds; convert to days
        val courseDuration = product.courseResponse.data.product.classProperties.classType.courseDuration
        var durationDays : Int = 0
        if (courseDuration != null) {
            // Integer division rounds down, e.g. 2,592,000,000,000,000 divided by 1,000,000,000
            // gives 2,592,000 seconds, and dividing by 86,400 gives 30 days; a duration under one
            // day gives 0.
            durationDays = (courseDuration / 1000000000 / 86400).toInt()
        }
        // When there is no duration or it rounds to zero days, the day count is instead taken from
        // the gap between the parsed class start and end times.
        if(durationDays <=0){
            durationDays  = DateUtils2.daysBetween(liveLearnCourseInfo.liveLearnCourseEndDate,liveLearnCourseInfo.liveLearnCourseStartDate)
        }
        liveLearnCourseInfo.attemptCount = durationDays
        liveLearnCourseInfo.ownerName = "Enroll Now"
        liveLearnCourseInfo.label = "CourseCurriculum"
        liveLearnCourseInfo.liveEnabled = true
        // Each group of targeting fields falls back to empty strings when its source list is null,
        // so the event never carries missing values for them.
        if (product.courseResponse.data.product.targets != null) {
            liveLearnCourseInfo.groupName = product.courseResponse.data.product.targetIDString
            liveLearnCourseInfo.sessionName = product.courseResponse.data.product.targetTitleString
        } else {
            liveLearnCourseInfo.groupName = ""
            liveLearnCourseInfo.sessionName = ""
        }
        if (product.courseResponse.data.product.targetGroups != null) {
            liveLearnCourseInfo.subjectLabel = product.courseResponse.data.product.targetGroupIDString
            liveLearnCourseInfo.teacherName = product.courseResponse.data.product.targetGroupTitleString
        } else {
            liveLearnCourseInfo.subjectLabel = ""
            liveLearnCourseInfo.teacherName = ""
        }
        if (product.courseResponse.data.product.superGroups != null) {
            liveLearnCourseInfo.note = product.courseResponse.data.product.superGroupIDString
            liveLearnCourseInfo.tagLine = product.courseResponse.data.product.superGroupTitleString
        } else {
            liveLearnCourseInfo.note = ""
            liveLearnCourseInfo.tagLine = ""
        }
        // Upfront cost is reported as the string "1" or "0".
        if (product.courseResponse.data.product.costUpfront) {
            liveLearnCourseInfo.extraInfo = "1"
        } else {
            liveLearnCourseInfo.extraInfo = "0"
        }
        AnalyticsTracker.track(LearnCourseEnrollNowEvent(liveLearnCourseInfo), itemView.context)

    }

    private fun updateLabelBackground(product: VelviRaResponse?) {
        // Only the condition of the first label value is checked; a missing label gives an empty
        // string, which matches no branch and leaves the current background in place.
        val condition =  product?.courseResponse?.data?.labels?.values?.firstOrNull()?.condition  ?: ""
        when (condition){
            "starts-in", "starting-soon", "class-started" -> {
                binding.footerTv.background = itemView.context.resources.getDrawable(com.dornerio.tbapp.resource_module.R.drawable.bg_gradient_indigo_blue)
            }
            "enrollment-ends-in" -> {
                binding.footerTv.background = itemView.context.resources.getDrawable(com.dornerio.tbapp.resource_module.R.drawable.bg_gradient_green)
            }
            "seats-left"->{
                binding.footerTv.background = itemView.context.resources.getDrawable(com.dornerio.tbapp.resource_module.R.drawable.bg_gradient_green)
            }

        }
    }

    private fun bindLabel(product: VelviRaResponse?) {
          binding.footerTv.text = product?.label
          updateLabelBackground(product)
    }

    private fun bindClickListeners(product: VelviRaResponse) {
        val courseName = product.courseResponse.data.product
        // Both the card body and the action button open the same dialog and send the same event,
        // using the button's current text as the action.
        binding.contentLayout?.setOnClickListener { onEnrollClick(product, courseName, it) }
        binding.actionButton?.setOnClickListener { onCurriculumClick(product, courseName, it) }

    }

    private fun onEnrollClick(product: VelviRaResponse, courseName: Product, it: View) {
        openEnrollDialog(product)
        trackEnrollClick(
            courseName,
            "SelectVelviRa",
            binding.actionButton.text.toString()
        )
    }

    private fun onCurriculumClick(product: VelviRaResponse, courseName: Product, it: View) {
        openEnrollDialog(product)
        trackEnrollClick(
            courseName,
            "SelectVelviRa",
            binding.actionButton.text.toString()
        )
    }

    /**
     * Finds the Notes, Test and Questions counts among the course features and shows one of them,
     * chosen by `fromScreen`, with a matching subtitle.
     */
    private fun bindFeatureSummary(product: VelviRaResponse?) {
        val features: List<Feature>? = product?.courseResponse?.data?.product?.classInfo?.classFeature?.features

        // Counts start as empty strings, so a type missing from the features prints nothing before
        // the description's wording; if a type appears more than once, the last one wins.
        var questionsCount = ""
        var testsCount = ""
        var notesCount = ""
        if (!features.isNullOrEmpty()) {
            features.forEach { f ->
                if (f.type == "Notes") {
                    notesCount = formatFeatureCount(f)
                }
                if (f.type == "Test") {
                    testsCount = formatFeatureCount(f)
                }
                if (f.type == "Questions") {
                    questionsCount = formatFeatureCount(f)
                }
            }
        }
        // Only these three screen names fill and reveal the description and subtitle; for any
        // other screen both views keep the state they already had.
        if (fromScreen == "Practice-Analysis") {
            if (questionsCount != null) {
                binding.descriptionTv.text = " $questionsCount Practice Questions."
                binding.subtitleTv.text =  binding.root.context.getString(com.dornerio.tbapp.resource_module.R.string.enroll_now_access)
                binding.descriptionTv.visibility = View.VISIBLE
                binding.subtitleTv.visibility = View.VISIBLE
            }
        }else if (fromScreen == "Live Courses Notes") {
            if (notesCount != null) {
                binding.descriptionTv.text = " $notesCount Study Notes."
                binding.subtitleTv.text =  binding.root.context.getString(com.dornerio.tbapp.resource_module.R.string.enroll_now_access)
                binding.descriptionTv.visibility = View.VISIBLE
                binding.subtitleTv.visibility = View.VISIBLE
            }
        } else if (fromScreen == "LiveTestPromotions") {
            if (testsCount != null) {
                binding.descriptionTv.text = " $testsCount Quizzes."
                binding.subtitleTv.text =  binding.root.context.getString(com.dornerio.tbapp.resource_module.R.string.enroll_now_attempt)
                binding.descriptionTv.visibility = View.VISIBLE
                binding.subtitleTv.visibility = View.VISIBLE
            }
        }

    }

    fun bind(course: VelviRaResponse) {
        binding.titleTv.text = course.courseResponse.data.product.titles
        bindLabel(course)
        bindFeatureSummary(course)
        // The logo is loaded only when the product has a non-null logo URL; `return@let` skips the
        // load otherwise.
        course.courseResponse?.data?.product?.let { productData ->
            loadCourseLogo(productData.courseLogo ?: return@let)
        }
        // Listeners are attached again on every bind, so a recycled holder's taps act on the
        // course bound most recently.
        bindClickListeners(course)

    }
}
