/*
 * Binds a RecyclerView row that offers a course curriculum, either as a link to the full
 * curriculum screen or as a brochure download, and sets up what a click does. create inflates the
 * row layout and wraps the binding, and the caller then calls bindCurriculum. bindCurriculum hides
 * the row when the curriculum has no url; otherwise it sets the padding and hands off to
 * bindCurriculumButton. That method picks the background, text, icon and click listener from
 * isForDownloadCurriculum. Each click opens DownloadCurriculumBottomSheet, starts the curriculum
 * screen or posts a download event, and reports lead and analytics events through EventTracker,
 * AnalyticsTracker and the default EventBus.
 */
package app.calvedex.curriculum

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsEventBuilder2
import app.analytics.events.SelectScreenClickEvent
import app.databinding4.CalveDexDownloadCurriculumBinding
import de.greenrobot.event.EventBus as EventPublisher
import app.goal.state.AppPrefs
import leads.EventTracker
import leads.LeadEvents
import busevents.BookNowEvent
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.base.utils.ThemeUtils
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.models.velviRa.CurriculumDownloadClickEvent
import com.dornerio.tbapp.models.calveDex.CalveDexCurriculumData
import com.dornerio.tbapp.models.tb_super.PostLeadBody
import com.dornerio.tbapp.select.R
import com.dornerio.tbapp.select.velviRa.enrollNowPopUp.DownloadCurriculumBottomSheet
import com.dornerio.tbapp.select.velviRa.enrollNowPopUp.EnrollNowBottomSheet
import com.dornerio.tbapp.select.selectCourseCurriculum.activity.SelectCourseCurriculumActivity

/**
 * Binds one curriculum row. The row either opens the full curriculum or downloads the brochure,
 * depending on CalveDexCurriculumData.isForDownloadCurriculum.
 */
class CalveDexCurriculumViewHolder(
    val binding: CalveDexDownloadCurriculumBinding,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Every bind sets the container's visibility in both branches, so a recycled holder does not
     * keep the previous row's visibility. The other arguments go unchanged to
     * bindCurriculumButton. fragmentManager defaults to null, and then the questionnaire bottom
     * sheet cannot be shown.
     */
    fun bindCurriculum(
        item: CalveDexCurriculumData,
        courseId: String,
        courseName: String,
        trackAsLead: Boolean,
        fragmentManager: FragmentManager? = null
    ) {
        // A null curriculum url hides the whole container and skips button binding for this bind.
        if (item.curriculum.url != null) {
            binding.downloadCurriculumContainer.visibility = View.VISIBLE
            // Download-curriculum rows get no top padding and 20 at the bottom. Other rows get 20
            // at the top and 32 at the bottom. Both use 16 on each side.
            if (item.isForDownloadCurriculum) {
                with(ToolbarUtils) {
                    binding.downloadCurriculumContainer.setPadding(
                        16.dp,
                        0.dp,
                        16.dp,
                        20.dp
                    )
                }
            } else {
                with(ToolbarUtils) {
                    binding.downloadCurriculumContainer.setPadding(
                        16.dp,
                        20.dp,
                        16.dp,
                        32.dp
                    )
                }
            }
            bindCurriculumButton(item, courseId, courseName, trackAsLead, fragmentManager)
        } else {
            binding.downloadCurriculumContainer.visibility = View.GONE
        }
    }

    /**
     * Both branches set the background, text, icon visibility and a new click listener, so
     * whatever a previous bind left on these views is replaced. When isForDownloadCurriculum is
     * true the row shows the view_full_curriculum text and hides the icon. When it is false the
     * row shows download_Brochure and shows the icon.
     */
    private fun bindCurriculumButton(
        data: CalveDexCurriculumData,
        courseId: String,
        courseName: String,
        trackAsLead: Boolean,
        fragmentManager: FragmentManager?
    ) {
        if (data.isForDownloadCurriculum) {
            binding.downloadCurriculumContainer.background = ContextCompat.getDrawable(
                itemView.context,
                ThemeUtils.getStyledResourceId(
                    itemView.context,
                    com.dornerio.tbapp.resource_module.R.attr.color_appPrimaryBackground
                )
            )
            binding.downloadCurriculumText.text =
                itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.view_full_curriculum)
            binding.downloadCurriculumIcon.visibility = View.GONE
            with(ToolbarUtils) {
                // The condition is checked at click time, not bind time, so a change to the remote
                // flag or to AppPrefs after binding still takes effect. Because the test is !=
                // false, a null result from showSkillQuestionnaireForm also counts as enabled.
                binding.downloadBrochureCl.setOnSingleClickListener {
                    // Career programs open the questionnaire bottom sheet while the form is enabled and not yet visited
                    if (RemoteConfigManager.getInstance().showSkillQuestionnaireForm() != false &&
                        AppPrefs.courseFormPageVisited != 1 &&
                        data.isCareerProgram
                    ) {
                        val downloadCurriculumBottomSheet =
                            DownloadCurriculumBottomSheet.newInstance(
                                productId = courseId,
                                productName = data.courseName ?: "",
                                fromScreen = "SkillVelviRaPage",
                                onCtaClickType = "view_full_curriculum"
                            )
                        // With a null fragmentManager this path does nothing: no sheet, no screen
                        // and no events.
                        fragmentManager?.let {
                            downloadCurriculumBottomSheet.show(it, EnrollNowBottomSheet.tag)
                        }
                    } else {
                        // A null data.courseName skips starting the screen, but the lead and
                        // analytics events below are still sent.
                        data.courseName?.let {
                            // position 0 and fromCourseTab false are passed as fixed values.
                            // isSkillCourse carries trackAsLead.
                            SelectCourseCurriculumActivity.start(
                                binding.root.context,
                                courseId = courseId,
                                position = 0,
                                name = it,
                                isSkillCourse = trackAsLead,
                                fromCourseTab = false
                            )
                        }
                        // With trackAsLead, the click sends the lead event and a BookNowEvent on
                        // the default bus. Without it, the click sends the SelectScreenClickEvent
                        // and then the same lead event. Either way, each click on this path sends
                        // exactly one PostLeadEvent.
                        if (trackAsLead) {
                            EventTracker.instance.track(
                                LeadEvents.PostLeadEvent(
                                    PostLeadBody().apply {
                                        this.action = "course_curriculum_clicked"
                                        this.prodId = courseId
                                        // prodType is "career_program" for career programs and
                                        // "mini_course" otherwise; on is sent as an empty string.
                                        this.prodType =
                                            if (data.isCareerProgram) "career_program" else "mini_course"
                                        this.type = "CalveDex"
                                        this.on = ""
                                    }
                                )
                            )
                            EventPublisher.getDefault().post(
                                BookNowEvent(
                                    eventAction = "ViewFullCurriculumClicked"
                                )
                            )
                        } else {
                            // This uses the same screen and action values as the brochure download
                            // click, so this event alone does not tell the two clicks apart.
                            AnalyticsTracker.track(
                                SelectScreenClickEvent(
                                    buildSelectCourseEvent(
                                        courseId = courseId,
                                        screen = "SelectVelviRa",
                                        action = "DownloadCurriculum"
                                    )
                                ),
                                itemView.context
                            )
                        }
                        // This lead event is sent here when trackAsLead is not set; the branch
                        // above sends it otherwise.
                        if (!trackAsLead) {
                            EventTracker.instance.track(
                                LeadEvents.PostLeadEvent(
                                    PostLeadBody().apply {
                                        this.action = "course_curriculum_clicked"
                                        this.prodId = courseId
                                        this.prodType =
                                            if (data.isCareerProgram) "career_program" else "mini_course"
                                        this.type = "CalveDex"
                                        this.on = ""
                                    }
                                )
                            )
                        }
                    }
                }
            }
        } else {
            binding.downloadCurriculumContainer.background = ContextCompat.getDrawable(
                itemView.context,
                ThemeUtils.getStyledResourceId(
                    itemView.context,
                    com.dornerio.tbapp.resource_module.R.attr.bg_with_extreme_white_and_dark_theme_support
                )
            )
            binding.downloadCurriculumText.text =
                itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.download_Brochure)
            binding.downloadCurriculumIcon.visibility = View.VISIBLE
            with(ToolbarUtils) {
                binding.downloadBrochureCl.setOnSingleClickListener {
                    // Career programs open the questionnaire bottom sheet while the form is enabled and not yet visited
                    if (RemoteConfigManager.getInstance().showSkillQuestionnaireForm() != false &&
                        data.isCareerProgram &&
                        AppPrefs.courseFormPageVisited != 1
                    ) {
                        // Unlike the view-full-curriculum sheet, this sheet receives
                        // data.curriculum and no fromScreen, and its click type is
                        // "download_brochure".
                        val downloadCurriculumBottomSheet =
                           DownloadCurriculumBottomSheet.newInstance(
                                productId = courseId,
                                productName = data.courseName ?:"",
                                curriculum = data.curriculum,
                                onCtaClickType = "download_brochure"
                            )
                        // As on the other path, a null fragmentManager means no sheet is shown.
                        // The analytics event below is still sent.
                        fragmentManager?.let {
                            downloadCurriculumBottomSheet.show(it, EnrollNowBottomSheet.tag)
                        }
                    } else {
                        // The download is not started in this class. The event carries the
                        // curriculum, courseId and the courseName argument (not data.courseName)
                        // to any subscriber on the default bus.
                        EventPublisher.getDefault().post(
                            CurriculumDownloadClickEvent(
                                data.curriculum,
                                courseId,
                                courseName,
                                "CurriculumDownloaded"
                            )
                        )
                        // This lead event is sent on every non-sheet brochure click, whatever
                        // trackAsLead is, because this branch never reads trackAsLead.
                        EventTracker.instance.track(
                            LeadEvents.PostLeadEvent(
                                PostLeadBody().apply {
                                    this.action = "course_curriculum_downloaded"
                                    this.prodId = courseId
                                    this.prodType =
                                        if (data.isCareerProgram) "career_program" else "mini_course"
                                    this.type = "CalveDex"
                                    this.on = ""
                                }
                            )
                        )
                    }
                    // This call sits outside the if/else, so it runs on every click of a brochure
                    // row, including when the bottom sheet opens.
                    AnalyticsTracker.track(
                        SelectScreenClickEvent(
                            buildSelectCourseEvent(
                                courseId = courseId,
                                screen = "SelectVelviRa",
                                action = "DownloadCurriculum"
                            )
                        ),
                        itemView.context
                    )
                }
            }
        }
    }

    /**
     * The screen name is fixed to "SelectVelviRa" whatever screen is passed. screen only
     * feeds the source and label.
     */
    private fun buildSelectCourseEvent(
        courseId: String?,
        screen: String,
        action: String
    ): AnalyticsEventBuilder2 =
        AnalyticsEventBuilder2().apply {
            setScreenName("SelectVelviRa")
            // A null courseId is concatenated as the text "null", e.g. "SelectVelviRa~null".
            setEventName("SelectVelviRa~" + courseId)
            setAction(action)
            setSource(screen)
            // For example, screen "SelectVelviRa" and courseId "42" give the label
            // "SelectVelviRa~42".
            setLabel("$screen~$courseId")
        }

    companion object {
        /**
         * Layout inflated for every holder of this type; getLayoutRes exposes it to callers.
         */
        private val layoutRes = R.layout.skill_academy_download_curiculum

        fun getLayoutRes(): Int {
            return layoutRes
        }

        /**
         * attachToParent is false because RecyclerView adds item views itself, and attaching them
         * here would break that.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): CalveDexCurriculumViewHolder {
            val binding = DataBindingUtil.inflate<CalveDexDownloadCurriculumBinding>(
                inflater,
                getLayoutRes(),
                parent,
                false
            )
            return CalveDexCurriculumViewHolder(binding)
        }
    }
}
