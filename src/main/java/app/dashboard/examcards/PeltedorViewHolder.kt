/*
 * Shows a Peltedor story strip inside a RecyclerView row and connects it to the app's user data,
 * deep links and analytics. On each bind, collectSegmentTags turns AppPrefs values into a set of
 * segment tags, and these tags configure the PeltedorView together with the user id. A LiveData
 * observer on the view model's primaryUri forwards each non-null Uri to the view. A fresh
 * PeltedorListener turns library callbacks into visibility changes, stored story group titles,
 * deep link emissions and tracking events. The holder keeps the last observer and view model so
 * that the next bind can detach it before attaching a new one, because a recycled holder is bound
 * many times.
 */
package app.dashboard.examcards

import app.analytics.ClickTrackingState
import app.analytics.ImpressionTrackingState
import app.analytics.RequestMeta
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ContextCallbacks
import com.appsamurai.peltedor.Story
import com.appsamurai.peltedor.StoryComponent
import com.appsamurai.peltedor.StoryGroup
import com.appsamurai.peltedor.PeltedorDataSource
import com.appsamurai.peltedor.PeltedorInit
import com.appsamurai.peltedor.PeltedorListener
import com.appsamurai.peltedor.PeltedorSegmentation
import com.appsamurai.peltedor.PeltedorView
import com.appsamurai.peltedor.analytics.PeltedorEvent
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.base.BaseUiModule
import com.dornerio.tbapp.models.SelectBannerDeeplinkBundle
import com.dornerio.tbapp.models.tbpass.PassBasicUtil
import com.dornerio.tbapp.ui.R
import app.analytics.events.StoryEvent
import app.analytics.events.StoryLoadFailedEvent
import app.analytics.events.StoryUserReactionEvent
import app.goal.state.AppPrefs
import app.databinding6.PeltedorBinding
import app.uri.UriViewModel

class PeltedorViewHolder(val binding: PeltedorBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        @LayoutRes
        private val LAYOUT_RES = R.layout.item_peltedor_layout

        @LayoutRes
        fun layoutRes() = LAYOUT_RES

        /**
         * Inflates with attachToRoot set to false, because RecyclerView adds the row view to the
         * parent itself.
         */
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): PeltedorViewHolder {
            return PeltedorViewHolder(
                    DataBindingUtil.inflate(
                            inflater,
                            layoutRes(),
                            viewGroup,
                            false
                    )
            )
        }
    }

    /**
     * Observer and view model from the latest bind. Both stay null until the first bind and are
     * read only to remove the old observer.
     */
    private var uriObserver: Observer<Uri?>? = null
    private var observedViewModel: UriViewModel? = null

    /**
     * Maps a library event onto impression fields under the Home category. Kotlin's toString on a
     * null value yields the text "null", so a missing story sends "null" as both source and
     * action.
     */
    private fun trackStoryEvent(peltedorEvent: PeltedorEvent?,story: Story?){
        val ids = ImpressionTrackingState()
        ids.source = story?.title.toString()
        ids.category = "Home"
        ids.label =  peltedorEvent?.name.toString()
        ids.action  = story?.index.toString()
        AnalyticsTracker.track(StoryEvent(ids) , itemView.context)
    }

    /**
     * Uses the same field layout as trackStoryEvent but for a click, with the component type name
     * as the label. A null component or type also ends up as "null".
     */
    private fun trackComponentEvent(story: Story?,component: StoryComponent?){
        val ids = ClickTrackingState()
        ids.source = story?.title.toString()
        ids.category = "Home"
        ids.label =  component?.type?.name.toString()
        ids.action  = story?.index.toString()
        AnalyticsTracker.track(StoryUserReactionEvent(ids) , itemView.context)
    }

    /**
     * The library's error message is carried in the requestId field, with Home as the request
     * type.
     */
    private fun trackStoryShowFailed(error : String){
        val requestMeta = RequestMeta()
        requestMeta.requestId = error
        requestMeta.requestType = "Home"

        AnalyticsTracker.track(StoryLoadFailedEvent(requestMeta) , itemView.context)
    }

    /**
     * Removes the suffix only when the name ends with it, but replace then drops every
     * case-insensitive " Exams" in the string, so "Banking Exams" gives "Banking" and "SSC Exams
     * Exams" gives "SSC".
     */
    private fun stripExamSuffix(tag: String): String {
        return if (tag.endsWith(" Exams", ignoreCase = true)) {
            tag.replace(" Exams", "", ignoreCase = true)
        } else tag
    }

    /**
     * Collects the segmentation tags passed to Peltedor:
     * – EXAM_NAME (from targetInfo[0].value)
     * – MV_YES / MV_NO
     * – DAY_0 / DAY_<days-left>
     * – select / pass / free
     * – super group names
     * – state
     */
    private fun collectSegmentTags(): Set<String> {
        // A set, so a name that appears both as a target and as a stripped super group name is
        // sent once.
        val tags = mutableSetOf<String>()

        // 1. EXAM_NAME from targetInfo
        val targetInfo = AppPrefs.getTargetInfo()
        // Only the value of each target's first title entry is used. Null entries and targets
        // without a title add nothing.
        targetInfo?.forEach { info ->
            if (info != null) {
                info.title?.firstOrNull()?.value?.let { examName ->
                    tags.add(examName)
                }
            }
        }

        // 2. Mobile Verified — MV_YES / MV_NO
        tags.add(if (AppPrefs.isMobileVerifiedSet()) "MV_YES" else "MV_NO")

        // 3. Pass days left — DAY_0 / DAY_<number>
        val expiryDateStr = AppPrefs.getGlobalPassExpiryDate()
        // Any result of zero or below, such as -3, collapses to DAY_0, while a result of 5 gives
        // DAY_5.
        val passDaysLeft = PassBasicUtil.getPassDaysLeft(expiryDateStr)
        tags.add(if (passDaysLeft > 0) "DAY_$passDaysLeft" else "DAY_0")

        // 4. Enrollment type: select / pass / free
        val isPassActive = AppPrefs.hasValidPass()
        // Exactly one of the three tags is added, and select wins over pass: a user with select
        // courses and a valid pass is tagged select only.
        val isSelectUser = !AppPrefs.getSelectCoursesEnrolled().isNullOrEmpty()
        tags.add(
            when {
                isSelectUser -> "select"
                isPassActive -> "pass"
                else -> "free"
            }
        )

        // 5. Super group names from superGroupTargetInfo, " Exams" suffix stripped
        AppPrefs.getSuperGroupTargetInfo()?.forEach { superInfo ->
            superInfo?.title?.firstOrNull()?.value?.let { name ->
                tags.add(stripExamSuffix(name))
            }
        }

        // 6. State
        AppPrefs.getState()?.let { tags.add(it) }

        return tags
    }

    fun bind(peltedorViewModel: UriViewModel, callbacks: ContextCallbacks? = null) {
        val peltedorView = binding.peltedorView

        // Tags are recomputed on every bind, so changes in AppPrefs reach Peltedor the next time
        // the row is bound.
        val userSegments = collectSegmentTags()

        val peltedorInit = PeltedorInit(
            peltedorToken = "YOUR_PELTEDOR_TOKEN",
            dataSource = PeltedorSegmentation(userSegments),
            userId = AppPrefs.getUserId()
        )
        peltedorView.setPeltedorInit(peltedorInit)
        // Assumes the item's context is a LifecycleOwner; any other context throws
        // ClassCastException. The observer from the previous bind is removed first.
        uriObserver?.let { old -> observedViewModel?.primaryUri?.removeObserver(old) }
        // The value is reset to null after use because LiveData hands its current value to each
        // new observer. Without the reset, the next bind would forward the same Uri again.
        val observer = Observer { data: Uri? ->
            if (data != null) {
                peltedorView.y(data)
                peltedorViewModel.primaryUri.value = null
            }
        }
        uriObserver = observer
        observedViewModel = peltedorViewModel
        peltedorViewModel.primaryUri.observe(itemView.context as LifecycleOwner, observer)

        // A new listener object is created per bind, so isFirstLoad and isEmpty start over for
        // every bound item.
        peltedorView.setPeltedorListener(object : PeltedorListener {
            private var isFirstLoad = true
            // Set to true by the first non-empty load and never reset. peltedorLoadFailed hides
            // the view only while it is still false.
            private var isEmpty = false;

            override fun peltedorActionClicked(peltedorView: PeltedorView, story: Story) {
                // Nothing happens when the story has no action URL. Otherwise the bundle is paired
                // with the item's context, the view's x is called, and the pair is emitted on the
                // select channel.
                story.media.actionUrl?.let { actionUrl ->
                    SelectBannerDeeplinkBundle(actionUrl).let { bundle ->
                        itemView.context to bundle
                    }
                }?.let {
                    peltedorView.x()
                    BaseUiModule.emitSelectChannel(it)
                }
            }

            override fun peltedorEvent(peltedorView: PeltedorView, event: PeltedorEvent, storyGroup: StoryGroup?, story: Story?, storyComponent: StoryComponent?) {
                trackStoryEvent(event,story)
            }

            override fun peltedorLoadFailed(peltedorView: PeltedorView, errorMessage: String) {
                if(!isEmpty) peltedorView.setVisibility(View.GONE)
            }

            override fun peltedorLoaded(peltedorView: PeltedorView, storyGroupList: MutableList<StoryGroup>, dataSource: PeltedorDataSource) {
                if(storyGroupList.isNotEmpty()) isEmpty = true
                // Only the first non-empty load makes the view visible. An empty load hides it at
                // any time, and later non-empty loads leave visibility as it is.
                if(isFirstLoad && storyGroupList.isNotEmpty() ){
                    isFirstLoad = false;
                    peltedorView.setVisibility(View.VISIBLE);
                }
                if(storyGroupList.isEmpty()) peltedorView.setVisibility(View.GONE)

                // Store the groups when none are stored yet or new ones arrived
                when{
                    // Stored titles are replaced by the full current list when none are stored or
                    // when at least one title is new. For example, stored {A, B} with loaded [B,
                    // C] becomes [B, C], while loaded [A] changes nothing because it adds no new
                    // title.
                    AppPrefs.storyGroupsLoaded.isNullOrEmpty() -> AppPrefs.setStoryGroups(storyGroupList.map { it.title })
                    (storyGroupList.map { it.title }.toSet() - AppPrefs.storyGroupsLoaded.toSet()).isNotEmpty() -> AppPrefs.setStoryGroups(storyGroupList.map { it.title })
                }
            }

            override fun peltedorStoryDismissed(peltedorView: PeltedorView) {
                super.peltedorStoryDismissed(peltedorView)
            }

            override fun peltedorStoryShowFailed(peltedorView: PeltedorView, errorMessage: String) {
                trackStoryShowFailed(errorMessage)
            }

            override fun peltedorStoryShown(peltedorView: PeltedorView) {
                callbacks?.onDestroy(binding.root.context)
                super.peltedorStoryShown(peltedorView)
            }

            override fun peltedorUserInteracted(peltedorView: PeltedorView, storyGroup: StoryGroup, story: Story, storyComponent: StoryComponent) {
                trackComponentEvent(story, storyComponent)
            }

        });

    }

}
