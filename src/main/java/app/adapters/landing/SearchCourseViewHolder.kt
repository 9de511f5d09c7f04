/*
 * Renders one course card in a search results list, with its logo, title, first instructor, video
 * count, badge, up to two module preview rows and an add or start button whose look depends on
 * whether the course is enrolled. The adapter gets a holder from create and then calls bind for
 * each position. bind resets the add button, attaches the click listeners, fills the views and
 * calls bindCourseBadge and bindModules, which calls bindModuleStatus for doubt, live class and
 * lesson rows. Taps either call back into LandingClickListener or post a context, bundle and
 * destination Triple to SearchModule.sendToSearchChannel, and most taps also log an analytics
 * event through AnalyticsTracker. Holders are recycled, so bind sets text and visibility for each
 * state, and bindModules uses the modulesBound flag to clear rows left from an earlier course.
 */
package app.adapters.landing

import app.analytics.DialogContentAttributes
import app.analytics.QuestionOptions
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.Modifier
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.QuestionEvent
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.models.SelvoLiaBundle
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.CodingDataItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.DoubtClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LessonItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LiveClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.NotesItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.PracticeModuleItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.QuizItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.VideoLessonItemViewType
import com.dornerio.tbapp.models.tb_super.DalteViaActivityBundle
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.models.viewType.TestItemViewType
import com.dornerio.tbapp.repo.repositories.dependency.DependencyRepository
import com.dornerio.tbapp.search.R
import com.dornerio.tbapp.search.SearchModule
import coursebinding.SuggestedActivityItemBinding
import app.analytics.events.AddCourseEvent
import app.goal.state.AppPrefs
import app.reviews.courseCardBadge
import searchbinding.SearchCourseBinding
import theme.appTheme
import unnamed.G
import java.util.ArrayList
import com.dornerio.tbapp.base_course.R as BaseCourseR
import com.dornerio.tbapp.resource_module.R as ResourceR

/**
 * binding.root is passed to the ViewHolder constructor and becomes itemView, so itemView.context
 * and binding.root.context, both used below, refer to the same context.
 */
class SearchCourseViewHolder(private val binding: SearchCourseBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        /**
         * Exposed through getLayoutId so that create and any caller needing the card's layout id
         * use the same resource.
         */
        private val LAYOUT_RES = R.layout.item_all_search_courses
        fun getLayoutId(): Int = LAYOUT_RES

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): SearchCourseViewHolder {
            // attachToParent is false because RecyclerView adds the item view to the parent
            // itself. Passing the parent still lets the layout root's XML layout params be
            // resolved.
            val binding = DataBindingUtil.inflate<SearchCourseBinding>(inflater, getLayoutId(), viewGroup, false)
            return SearchCourseViewHolder(binding)
        }
    }
    /**
     * Stays false until the first bindModules call on this holder and stays true for the rest of
     * its life, so only that first call skips clearing the container.
     */
    private var modulesBound = false
    /**
     * Set to true by bind when the course is enrolled; the not enrolled branch does not assign it.
     */
    private var enrolled=false

    /**
     * Fills the card for one course and must run on the main thread because it touches views.
     * selectedGoalId, selectedGoalTitle and previousScreen are not shown on the card; they are
     * only captured by the click listeners for navigation bundles and analytics. Steps run in this
     * order: reset the add button, attach listeners, badge, logo, title, instructor, video count,
     * modules, then the enrolled or not enrolled styling.
     */
    @SuppressLint("ResourceAsColor")
    fun bind(
        course: Course,
        clickListener: LandingClickListener,
        selectedGoalId: String?,
        selectedGoalTitle: String?,
        previousScreen: String?
    ) {
        //Normal state
        binding.addCourseIcon.visibility = View.VISIBLE
        // A tap on the add button hides the icon and text. Restoring them here means a rebind
        // after the follow or open call, or a recycled holder, shows a normal button again with
        // the loader hidden.
        binding.addCourseText.visibility = View.VISIBLE
        binding.addCourseLoader.visibility = View.GONE


        // The listeners are attached again on every bind, so each one captures this call's course
        // and arguments. A recycled holder therefore never acts on the course it showed before.
        bindClickListeners(course, clickListener, selectedGoalId, selectedGoalTitle, previousScreen)


        // Only a null badge is handled here. bindCourseBadge also hides the view for the values
        // "none" and empty, so both paths can end with the badge gone.
        if(course.classProperties.courseBadge!=null){
            bindCourseBadge(course)
        }
        else{
            binding.courseBadgeView.visibility = View.GONE
        }

        // With no logo, the image view is cleared so the previous course's logo on this holder is
        // not shown.
        if (course.courseLogo == null) binding.courseLogoIV.setImageDrawable(null)
        course.courseLogo?.let {
            // ToolbarUtils.getImageUrl turns the stored logo value into the URL handed to
            // ToolbarUtils.loadImage for courseLogoIV.
            val url = ToolbarUtils.getImageUrl(it)
            ToolbarUtils.loadImage(itemView.context, binding.courseLogoIV, url, null)
        }
        binding.courseTitleText.text = course.titles


        // Only the first instructor's name is shown. A null list, an empty list or a null name all
        // give INVISIBLE, which keeps the view's space in the layout, unlike GONE, so the lines
        // below do not move up.
        var instructor = course.classProperties.instructors?.getOrNull(0)?.name
        if(instructor==null){
            binding.instructorText.visibility = View.INVISIBLE
        }else{
            binding.instructorText.visibility = View.VISIBLE
            binding.instructorText.text = "By ${instructor}"
        }

        // The count is read from the first feature entry only. A null count, a missing entry or 0
        // all give "0 Video lessons"; a count of 12 gives "12 Video lessons".
        var videos = course.classInfo?.classFeature?.features?.getOrNull(0)?.count
        if(videos==null || videos==0){
            binding.videoLessonsText.text =  "0 Video lessons"
        }else{
            binding.videoLessonsText.text =  "$videos Video lessons"
        }

        // A null or empty module list hides the container.
        if(course.moduleList.isNullOrEmpty()) binding.modulesContainer.visibility = View.GONE
        else
        if (course.moduleList.size == 0){
            binding.modulesContainer.visibility = View.GONE
        }else if(course.moduleList.size == 1){
            // With exactly one module, the course's own list is passed on and gives one row.
            binding.modulesContainer.visibility = View.VISIBLE

            bindModules(course, course.moduleList, clickListener, previousScreen)

        }else if(course.moduleList.size > 1){
            // With more than one module, only the first two are previewed. For a list of five,
            // rows are built for indexes 0 and 1 and the other three are not shown.
            binding.modulesContainer.visibility = View.VISIBLE

            // The list is typed Any because bindModules picks each row's layout by checking the
            // element's runtime type, not a shared base type.
            val firstTwoModulesList = ArrayList<Any>()
            firstTwoModulesList.add(course.moduleList.get(0))
            firstTwoModulesList.add(course.moduleList.get(1))

            bindModules(course, firstTwoModulesList, clickListener, previousScreen)
        }

        // This branch and the one below each set the same group of views (add text, CTA text,
        // icon, text color, video text, new tag, enrolled views), so a recycled holder never keeps
        // the other state's look.
        if(course.enrolled){
            binding.addCourseText.setText(R.string.added)
            // The root click listener compares the CTA text with start_learning_cta to decide
            // whether a tap opens the purchased course. Changing this string or this assignment
            // changes where a card tap leads.
            binding.courseCtaText.setText(R.string.start_learning_cta)
            binding.addCourseIcon.setImageResource(R.drawable.arrow___right)
            // The green color is resolved through ContextCompat.getColor into a color int before
            // it is passed to setTextColor.
            binding.addCourseText.setTextColor(ContextCompat.getColor(itemView.context, ResourceR.color.green))
            binding.videoLessonsText.visibility = View.VISIBLE
            // The new tag is hidden for enrolled courses and shown again in the other branch.
            binding.newTag.visibility = View.GONE
            binding.enrolledInfoView.visibility = View.VISIBLE
            binding.enrolledActionView.visibility = View.VISIBLE
            // Set only here; the else branch leaves it as it was.
            enrolled=true
        }
        else{
            // Not enrolled: the button reads add_Course with a plus icon in dodger blue, and the
            // CTA reads view_course, which does not match start_learning_cta in the root listener.
            binding.addCourseText.setText(R.string.add_Course)
            binding.courseCtaText.setText(R.string.view_course)
            binding.addCourseIcon.setImageResource(R.drawable.arrow___plus)
            binding.addCourseText.setTextColor(ContextCompat.getColor(itemView.context, ResourceR.color.dodger_blue))
            binding.videoLessonsText.visibility = View.VISIBLE
            // These views are hidden only for courses not yet enrolled. The enrolled branch shows
            // them again.
            binding.enrolledInfoView.visibility = View.GONE
            binding.enrolledActionView.visibility = View.GONE
            binding.newTag.visibility = View.VISIBLE

        }
    }

    /**
     * Sets two listeners: one on the add button and one on the whole card. setOnClickListener
     * keeps a single listener per view, so each call replaces the listeners from the previous
     * bind.
     */
    private fun bindClickListeners(
        course: Course,
        clickListener: LandingClickListener,
        selectedGoalId: String?,
        selectedGoalTitle: String?,
        previousScreen: String?
    ) {
        //Add course
        binding.addCourseButton.setOnClickListener {

            //ui changes
            binding.addCourseIcon.visibility = View.GONE
            binding.addCourseText.visibility = View.GONE

            // course.enrolled is read when the tap happens, from the Course captured at bind.
            // absoluteAdapterPosition can be RecyclerView.NO_POSITION if the holder no longer has
            // a position, and it is passed on as is.
            if(!course.enrolled){
                clickListener.onCourseFollowClicked(course, absoluteAdapterPosition)
            }else
                clickListener.onCourseClicked(course, absoluteAdapterPosition)

            // The add event is logged after the callback in both branches. The goal id comes from
            // AppPrefs, not from the selectedGoalId parameter, and the goal name is looked up from
            // that same id. footer is the fixed string "AddCourse" and body is the current screen
            // name.
            val content = DialogContentAttributes()
            content.title = AppPrefs.getSelectedGoalId()
            content.footer = "AddCourse"
            content.body = AnalyticsTracker.getCurrentScreenName()
            content.subtitle = DependencyRepository.getGoalName(AppPrefs.getSelectedGoalId())
            AnalyticsTracker.track(AddCourseEvent(content), binding.root.context)

        }
        //Open Course page
        binding.root.setOnClickListener {

            // The branch is chosen by the text currently shown in the CTA, not by course.enrolled.
            // It is compared with the start_learning_cta string set in bind.
            if (binding.courseCtaText.text.toString() == itemView.context.getString(R.string.start_learning_cta)){

                // Purchased course route: the bundle carries the course id and title with dalteVia
                // set to true. A null goal id or title becomes an empty string, so the bundle
                // never gets null goal fields.
                val bundle = SelvoLiaBundle(course._id, course.titles)
                bundle.dalteVia = true
                bundle.goalId = selectedGoalId ?: ""
                bundle.goalTitle = selectedGoalTitle ?: ""

                // Navigation goes through SearchModule's channel as a context, bundle and
                // destination Triple, not through a direct call. The receiver of the channel picks
                // the screen from the destination.
                SearchModule.sendToSearchChannel(
                    Triple(
                        binding.root.context,
                        bundle,
                        SearchModule.Destination.START_PURCHASED_COURSE_ACTIVITY
                    )
                )
            }else if(course.purchaseInfo.isNotEmpty() && course.purchaseInfo[0].type == "goalSubs"){

                // Reached only when the CTA is not start_learning_cta and the first purchaseInfo
                // entry has type "goalSubs". Picks which purchase id to open the course with.
                var goalSubsPurchaseId: String? = null

                // With a goal selected, the search looks for a goalSubs entry whose id equals the
                // goal id. Example: entries [goalSubs A, goalSubs B] give B for goal B. Goal C
                // finds nothing and gives null. A null or empty goal takes the first entry's id,
                // A.
                if(!selectedGoalId.isNullOrEmpty()){
                    goalSubsPurchaseId = course.purchaseInfo.find { it.type == "goalSubs" && it.id == selectedGoalId }?.id
                }else
                    goalSubsPurchaseId = course.purchaseInfo.getOrNull(0)?.id

                // Needs a non-null first entry id. If it is null, nothing is sent and the tap does
                // not navigate. A null goalSubsPurchaseId, as for goal C above, falls back to that
                // first id. "Super Search" is passed as the third bundle argument.
                course.purchaseInfo.getOrNull(0)?.id?.let { firstPurchaseId ->
                    val bundle = DalteViaActivityBundle(
                        goalSubsPurchaseId ?: firstPurchaseId,
                        course._id,
                        "Super Search"
                    )

                    //Send data to channel
                    SearchModule.sendToSearchChannel(
                        Triple(
                            binding.root.context,
                            bundle,
                            SearchModule.Destination.START_SUPER_COURSE_ACTIVITY
                        )
                    )
                }
            }

            // Logged apart from the navigation branches above, so a search-type card logs the tap
            // even when neither branch navigates. Cards of any other type log nothing here.
            if (course.type == "search") {
                val questionOption = QuestionOptions()
                // This local selectedGoalId hides the function parameter and is read fresh from
                // AppPrefs at click time. The goal name is looked up from it.
                val selectedGoalId = AppPrefs.getSelectedGoalId()
                val goalName: String = DependencyRepository.getGoalName(selectedGoalId)
                questionOption.optionFour = selectedGoalId
                questionOption.optionFive = goalName
                questionOption.explanation = course.searchTerm ?: ""
                questionOption.optionTwo = course._id
                questionOption.optionThree = course.titles
                questionOption.optionOne = previousScreen ?: ""
                // videoUrl carries the localized course label, which marks this event as a
                // course-card tap. Module row taps in bindModules fill the same field with a
                // per-type label.
                questionOption.videoUrl = itemView.context.getString(ResourceR.string.course)

                AnalyticsTracker.track(QuestionEvent(questionOption), itemView.context)
            }
        }
    }

    /**
     * Picks the badge text, background color and live flag, then hosts the badge composable in
     * courseBadgeView. Each val is assigned once on each path that reaches setContent. The early
     * return skips setContent for hidden badges.
     */
    private fun bindCourseBadge(selvoLiaItemType: Course) {
        val text : String
        val bgColor : String
        val isLiveBatch : Boolean
        // A null, empty or "none" badge hides the view. bind already hides a null badge, so here
        // this mainly covers "none" and the empty string.
        if(selvoLiaItemType.classProperties.courseBadge == "none" || selvoLiaItemType.classProperties.courseBadge.isNullOrEmpty()){
            binding.courseBadgeView.visibility = View.GONE
            return
        }else{
            binding.courseBadgeView.visibility = View.VISIBLE
            // liveBatch badges use the fixed text "Live Classes" and the red60 color resource, and
            // set isLiveBatch so the composable can style them as live.
            if(selvoLiaItemType.classProperties.courseBadge == "liveBatch"){
                text = "Live Classes"
                bgColor = ResourceR.color.red60.toString()
                isLiveBatch = true
            }else{
                // For any other badge value, text and color come from courseCardBadgeDetails.
                // Missing details or missing fields give empty strings rather than null.
                isLiveBatch = false
                text = selvoLiaItemType.classProperties.courseCardBadgeDetails?.courseCardTag ?: ""
                bgColor = selvoLiaItemType.classProperties.courseCardBadgeDetails?.backgroundColor ?: ""
            }
        }

        // setContent runs on every bind that shows a badge, so a recycled holder draws with the
        // current course's values inside the app theme.
        binding.courseBadgeView.setContent {
            appTheme {
                courseCardBadge(
                    modifier = Modifier.G(),
                    text = text,
                    bgColor = bgColor,
                    isLiveBatch = isLiveBatch,
                )
            }
        }

    }

    /**
     * Styles a row's type tag from the module's status. It is called only for doubt class, live
     * class and lesson rows, after bindModules has already set the tag text from item.type. The
     * padding values are raw pixels, because View.setPadding takes pixels.
     */
    private fun bindModuleStatus(
        type : ModuleItemViewType,
        linkedModuleBundle : SuggestedActivityItemBinding
    ){
        linkedModuleBundle.typeTag.setPadding(10, 4, 10, 4)
        linkedModuleBundle.tagLayout.setPadding(10, 0, 0, 0)
        // The tag layout is shown first. Only starting_soon and external notes hide it, so the
        // other statuses leave it visible.
        linkedModuleBundle.tagLayout.visibility = View.VISIBLE
        // The when has no else branch. A null or unknown status keeps the padding, the visible tag
        // layout and the text set by the caller, with the layout's default background and color.
        when (type.status) {
            "will_be_live" -> {
                // will_be_live and was_live show the module's type text on a bordered tag, red for
                // will_be_live and grey for was_live. starting_soon and is_live replace the text
                // with a fixed string on a solid red gradient.
                linkedModuleBundle.liveIndicator.visibility = View.GONE
                linkedModuleBundle.typeTag.text = type.type
                linkedModuleBundle.typeTag.background = ContextCompat.getDrawable(
                    itemView.context,
                    ResourceR.drawable.bg_red_border
                )
                linkedModuleBundle.typeTag.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        ResourceR.color.red
                    )
                )
            }
            "starting_soon" -> {
                linkedModuleBundle.liveIndicator.visibility = View.GONE
                // starting_soon is the only status that hides the tag layout, even though it still
                // sets the type tag's text and style.
                linkedModuleBundle.tagLayout.visibility = View.GONE
                linkedModuleBundle.typeTag.text = itemView.resources.getString(
                    ResourceR.string.starting_soon_title
                )
                linkedModuleBundle.typeTag.background = ContextCompat.getDrawable(
                    itemView.context,
                    ResourceR.drawable.bg_red_gradient_solid_tag
                )
                linkedModuleBundle.typeTag.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        ResourceR.color.white
                    )
                )
            }
            "was_live" -> {
                linkedModuleBundle.liveIndicator.visibility = View.GONE
                linkedModuleBundle.typeTag.text = type.type
                linkedModuleBundle.typeTag.background = ContextCompat.getDrawable(
                    itemView.context,
                    ResourceR.drawable.bg_grey_border_tag
                )
                linkedModuleBundle.typeTag.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        ResourceR.color.grey_868B96
                    )
                )
            }
            "is_live" -> {
                // Only is_live shows the live indicator; each other listed status hides it.
                linkedModuleBundle.liveIndicator.visibility = View.VISIBLE
                linkedModuleBundle.typeTag.text = itemView.resources.getString(
                    ResourceR.string.live_now
                )
                linkedModuleBundle.typeTag.background = ContextCompat.getDrawable(
                    itemView.context,
                    ResourceR.drawable.bg_red_gradient_solid_tag
                )
                linkedModuleBundle.typeTag.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        ResourceR.color.white
                    )
                )
            }
        }
    }

    /**
     * Builds one row per module by checking each item's runtime type in the order below. The
     * branches differ only in icon, padding, status styling, the notes external case and the
     * analytics label. Items matching none of the checked types get no row and are skipped without
     * error.
     */
    private fun bindModules(
        course: Course,
        moduleList: List<Any>,
        clickListener: LandingClickListener,
        previousScreen: String?,
    ) {
        // On every later bind of this holder, the rows from the previous course are removed
        // before the new ones are added.
        if (modulesBound) binding.modulesContainer.removeAllViews()
        // Set after the clearing step, so the first call on a fresh holder adds to an empty
        // container and every later call starts by clearing it.
        modulesBound = true
        // Rows are added in list order, so the first module appears on top.
        for (item in moduleList) {
            if (item is VideoLessonItemViewType) {
                // Each row is inflated with attachToParent false and added by addView only after
                // its text, icon and listener are set.
                val linkedModuleBundle = DataBindingUtil.inflate<SuggestedActivityItemBinding>(
                    LayoutInflater.from(itemView.context),
                    BaseCourseR.layout.purchased_course_suggested_activity_item,
                    binding.modulesContainer,
                    false
                )
                // Video, doubt class and live class rows have their padding set to zero. The other
                // row types keep the padding from the row layout.
                linkedModuleBundle.root.setPadding(0, 0, 0, 0)

                linkedModuleBundle.titleText.text = item.title
                // The tag shows item.type converted with toString; bindModuleStatus is not called
                // for video lessons.
                linkedModuleBundle.typeTag.text = item.type.toString()
                linkedModuleBundle.iconImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        ResourceR.drawable.ic_video_outline
                    )
                )
                // Taps on a module with no selvoLiaModuleBundle do nothing and are not
                // logged.
                linkedModuleBundle.root.setOnClickListener {
                    // The module bundle is read when the row is tapped, not when it is bound.
                    val selvoLiaModuleBundle = item.selvoLiaModuleBundle
                    selvoLiaModuleBundle?.let { it1 ->
                        clickListener.onModuleClicked(it1)

                        // The fields match the course-card event in bindClickListeners, plus
                        // optionSix for the module id and optionSeven for its title, with a null
                        // title logged as an empty string. videoUrl holds the type label, here
                        // videos.
                        val questionOption = QuestionOptions()
                        val selectedGoalId = AppPrefs.getSelectedGoalId()
                        val goalName: String =
                            DependencyRepository.getGoalName(selectedGoalId)
                        questionOption.optionFour = selectedGoalId
                        questionOption.optionFive = goalName
                        questionOption.explanation = course.searchTerm ?: ""
                        questionOption.optionTwo = course._id
                        questionOption.optionThree = course.titles
                        questionOption.videoUrl = itemView.context.getString(ResourceR.string.videos)
                        questionOption.optionOne = previousScreen ?: ""
                        questionOption.optionSix = item.id
                        questionOption.optionSeven = item.title ?: ""

                        AnalyticsTracker.track(QuestionEvent(questionOption), itemView.context)
                    }
                }
                // The row joins the container only after it is fully set up, and stays there until
                // the next bindModules call clears it.
                binding.modulesContainer.addView(linkedModuleBundle.root)
            } else if (item is DoubtClassItemViewType) {
                val linkedModuleBundle = DataBindingUtil.inflate<SuggestedActivityItemBinding>(
                    LayoutInflater.from(itemView.context),
                    BaseCourseR.layout.purchased_course_suggested_activity_item,
                    binding.modulesContainer,
                    false
                )
                linkedModuleBundle.root.setPadding(0, 0, 0, 0)
                linkedModuleBundle.titleText.text = item.title
                linkedModuleBundle.typeTag.text = item.type.toString()
                // Runs after the type tag text is set, so a will_be_live or was_live status writes
                // type.type again and starting_soon or is_live replaces it with a fixed string.
                bindModuleStatus(item, linkedModuleBundle)
                linkedModuleBundle.iconImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        ResourceR.drawable.ic_video_outline
                    )
                )
                linkedModuleBundle.root.setOnClickListener {
                    val selvoLiaModuleBundle = item.selvoLiaModuleBundle
                    selvoLiaModuleBundle?.let { it1 ->
                        clickListener.onModuleClicked(it1)

                        val questionOption = QuestionOptions()
                        val selectedGoalId = AppPrefs.getSelectedGoalId()
                        val goalName: String =
                            DependencyRepository.getGoalName(selectedGoalId)
                        questionOption.optionFour = selectedGoalId
                        questionOption.optionFive = goalName
                        questionOption.explanation = course.searchTerm ?: ""
                        questionOption.optionTwo = course._id
                        questionOption.optionThree = course.titles
                        // Doubt class taps are labelled with doubts_title.
                        questionOption.videoUrl = itemView.context.getString(ResourceR.string.doubts_title)
                        questionOption.optionOne = previousScreen ?: ""
                        questionOption.optionSix = item.id
                        questionOption.optionSeven = item.title ?: ""

                        AnalyticsTracker.track(QuestionEvent(questionOption), itemView.context)
                    }
                }
                binding.modulesContainer.addView(linkedModuleBundle.root)
            } else if (item is LiveClassItemViewType) {
                val linkedModuleBundle = DataBindingUtil.inflate<SuggestedActivityItemBinding>(
                    LayoutInflater.from(itemView.context),
                    BaseCourseR.layout.purchased_course_suggested_activity_item,
                    binding.modulesContainer,
                    false
                )
                linkedModuleBundle.root.setPadding(0, 0, 0, 0)
                linkedModuleBundle.titleText.text = item.title
                linkedModuleBundle.typeTag.text = item.type.toString()
                // Live class rows get the same status styling as doubt class rows, including the
                // live indicator for is_live.
                bindModuleStatus(item, linkedModuleBundle)

                linkedModuleBundle.iconImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        ResourceR.drawable.ic_video_outline
                    )
                )
                linkedModuleBundle.root.setOnClickListener {
                    val selvoLiaModuleBundle = item.selvoLiaModuleBundle
                    selvoLiaModuleBundle?.let { it1 ->
                        clickListener.onModuleClicked(it1)

                        val questionOption = QuestionOptions()
                        val selectedGoalId = AppPrefs.getSelectedGoalId()
                        val goalName: String =
                            DependencyRepository.getGoalName(selectedGoalId)
                        questionOption.optionFour = selectedGoalId
                        questionOption.optionFive = goalName
                        questionOption.explanation = course.searchTerm ?: ""
                        questionOption.optionTwo = course._id
                        questionOption.optionThree = course.titles
                        // Live class taps are labelled with live_class.
                        questionOption.videoUrl = itemView.context.getString(ResourceR.string.live_class)
                        questionOption.optionOne = previousScreen ?: ""
                        questionOption.optionSix = item.id
                        questionOption.optionSeven = item.title ?: ""

                        AnalyticsTracker.track(QuestionEvent(questionOption), itemView.context)
                    }
                }
                binding.modulesContainer.addView(linkedModuleBundle.root)
            } else if (item is PracticeModuleItemViewType) {
                val linkedModuleBundle = DataBindingUtil.inflate<SuggestedActivityItemBinding>(
                    LayoutInflater.from(itemView.context),
                    BaseCourseR.layout.purchased_course_suggested_activity_item,
                    binding.modulesContainer,
                    false
                )

                // Practice rows keep the layout's padding and get no status styling.
                linkedModuleBundle.titleText.text = item.title
                linkedModuleBundle.typeTag.text = item.type.toString()
                linkedModuleBundle.iconImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        ResourceR.drawable.ic_practice_outline
                    )
                )

                linkedModuleBundle.root.setOnClickListener {
                    val selvoLiaModuleBundle = item.selvoLiaModuleBundle
                    selvoLiaModuleBundle?.let { it1 ->
                        clickListener.onModuleClicked(it1)

                        val questionOption = QuestionOptions()
                        val selectedGoalId = AppPrefs.getSelectedGoalId()
                        val goalName: String =
                            DependencyRepository.getGoalName(selectedGoalId)
                        questionOption.optionFour = selectedGoalId
                        questionOption.optionFive = goalName
                        questionOption.explanation = course.searchTerm ?: ""
                        questionOption.optionTwo = course._id
                        questionOption.optionThree = course.titles
                        // Practice taps are labelled with practice.
                        questionOption.videoUrl = itemView.context.getString(ResourceR.string.practice)
                        questionOption.optionOne = previousScreen ?: ""
                        questionOption.optionSix = item.id
                        questionOption.optionSeven = item.title ?: ""

                        AnalyticsTracker.track(QuestionEvent(questionOption), itemView.context)
                    }
                }
                binding.modulesContainer.addView(linkedModuleBundle.root)
            } else if (item is LessonItemViewType) {
                val linkedModuleBundle = DataBindingUtil.inflate<SuggestedActivityItemBinding>(
                    LayoutInflater.from(itemView.context),
                    BaseCourseR.layout.purchased_course_suggested_activity_item,
                    binding.modulesContainer,
                    false
                )

                linkedModuleBundle.titleText.text = item.title
                linkedModuleBundle.typeTag.text = item.type.toString()
                // Lessons are the only row type without the zero padding that still gets status
                // styling.
                bindModuleStatus(item, linkedModuleBundle)

                linkedModuleBundle.iconImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        ResourceR.drawable.ic_lesson_item
                    )
                )

                linkedModuleBundle.root.setOnClickListener {
                    val selvoLiaModuleBundle = item.selvoLiaModuleBundle
                    selvoLiaModuleBundle?.let { it1 ->
                        clickListener.onModuleClicked(it1)

                        val questionOption = QuestionOptions()
                        val selectedGoalId = AppPrefs.getSelectedGoalId()
                        val goalName: String =
                            DependencyRepository.getGoalName(selectedGoalId)
                        questionOption.optionFour = selectedGoalId
                        questionOption.optionFive = goalName
                        questionOption.explanation = course.searchTerm ?: ""
                        questionOption.optionTwo = course._id
                        questionOption.optionThree = course.titles
                        // Lesson taps are labelled with lesson.
                        questionOption.videoUrl = itemView.context.getString(ResourceR.string.lesson)
                        questionOption.optionOne = previousScreen ?: ""
                        questionOption.optionSix = item.id
                        questionOption.optionSeven = item.title ?: ""

                        AnalyticsTracker.track(QuestionEvent(questionOption), itemView.context)
                    }
                }
                binding.modulesContainer.addView(linkedModuleBundle.root)
            } else if (item is NotesItemViewType) {
                val linkedModuleBundle = DataBindingUtil.inflate<SuggestedActivityItemBinding>(
                    LayoutInflater.from(itemView.context),
                    BaseCourseR.layout.purchased_course_suggested_activity_item,
                    binding.modulesContainer,
                    false
                )
                linkedModuleBundle.titleText.text = item.title
                linkedModuleBundle.typeTag.text = item.type.toString()
                // The comparison with true handles a nullable result: null and false both take the
                // else branch and get the regular notes icon.
                if (item.isExternal() == true) {
                    linkedModuleBundle.iconImage.setImageDrawable(
                        ContextCompat.getDrawable(
                            itemView.context,
                            ResourceR.drawable.ic_spot_icons
                        )
                    )
                    // External notes replace the type text set above with study_notes_external and
                    // hide the tag layout.
                    linkedModuleBundle.typeTag.text = (binding.root.context
                        .getString(ResourceR.string.study_notes_external))
                    linkedModuleBundle.tagLayout.visibility = View.GONE
                } else {
                    linkedModuleBundle.iconImage.setImageDrawable(
                        ContextCompat.getDrawable(
                            itemView.context,
                            ResourceR.drawable.ic_notes_outline
                        )
                    )
                    // Sets the same text as the line above the if, so non-external notes show
                    // item.type.
                    linkedModuleBundle.typeTag.text = item.type.toString()
                }

                linkedModuleBundle.root.setOnClickListener {
                    val selvoLiaModuleBundle = item.selvoLiaModuleBundle
                    selvoLiaModuleBundle?.let { it1 ->
                        clickListener.onModuleClicked(it1)

                        val questionOption = QuestionOptions()
                        val selectedGoalId = AppPrefs.getSelectedGoalId()
                        val goalName: String =
                            DependencyRepository.getGoalName(selectedGoalId)
                        questionOption.optionFour = selectedGoalId
                        questionOption.optionFive = goalName
                        questionOption.explanation = course.searchTerm ?: ""
                        questionOption.optionTwo = course._id
                        questionOption.optionThree = course.titles
                        // Notes taps are labelled with notes, whether the notes are external or
                        // not.
                        questionOption.videoUrl = itemView.context.getString(ResourceR.string.notes)
                        questionOption.optionOne = previousScreen ?: ""
                        questionOption.optionSix = item.id
                        questionOption.optionSeven = item.title ?: ""

                        AnalyticsTracker.track(QuestionEvent(questionOption), itemView.context)
                    }
                }
                binding.modulesContainer.addView(linkedModuleBundle.root)
            } else if (item is CodingDataItemViewType) {
                val linkedModuleBundle = DataBindingUtil.inflate<SuggestedActivityItemBinding>(
                    LayoutInflater.from(itemView.context),
                    BaseCourseR.layout.purchased_course_suggested_activity_item,
                    binding.modulesContainer,
                    false
                )

                linkedModuleBundle.titleText.text = item.title
                linkedModuleBundle.typeTag.text = item.type.toString()
                // Coding rows get the code icon, no padding change and no status styling.
                linkedModuleBundle.iconImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        ResourceR.drawable.coding_icon_code
                    )
                )

                linkedModuleBundle.root.setOnClickListener {
                    val selvoLiaModuleBundle = item.selvoLiaModuleBundle
                    selvoLiaModuleBundle?.let { it1 ->
                        clickListener.onModuleClicked(it1)

                        val questionOption = QuestionOptions()
                        val selectedGoalId = AppPrefs.getSelectedGoalId()
                        val goalName: String =
                            DependencyRepository.getGoalName(selectedGoalId)
                        questionOption.optionFour = selectedGoalId
                        questionOption.optionFive = goalName
                        questionOption.explanation = course.searchTerm ?: ""
                        questionOption.optionTwo = course._id
                        questionOption.optionThree = course.titles
                        // Coding taps are labelled with coding_title.
                        questionOption.videoUrl = itemView.context.getString(ResourceR.string.coding_title)
                        questionOption.optionOne = previousScreen ?: ""
                        questionOption.optionSix = item.id
                        questionOption.optionSeven = item.title ?: ""

                        AnalyticsTracker.track(QuestionEvent(questionOption), itemView.context)
                    }
                }
                binding.modulesContainer.addView(linkedModuleBundle.root)
            } else if (item is QuizItemViewType) {
                val linkedModuleBundle = DataBindingUtil.inflate<SuggestedActivityItemBinding>(
                    LayoutInflater.from(itemView.context),
                    BaseCourseR.layout.purchased_course_suggested_activity_item,
                    binding.modulesContainer,
                    false
                )

                linkedModuleBundle.titleText.text = item.title
                linkedModuleBundle.typeTag.text = item.type.toString()
                // Quiz rows get the quiz icon, no padding change and no status styling.
                linkedModuleBundle.iconImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        ResourceR.drawable.ic_quiz_outline
                    )
                )

                linkedModuleBundle.root.setOnClickListener {
                    val selvoLiaModuleBundle = item.selvoLiaModuleBundle
                    selvoLiaModuleBundle?.let { it1 ->
                        clickListener.onModuleClicked(it1)

                        val questionOption = QuestionOptions()
                        val selectedGoalId = AppPrefs.getSelectedGoalId()
                        val goalName: String =
                            DependencyRepository.getGoalName(selectedGoalId)
                        questionOption.optionFour = selectedGoalId
                        questionOption.optionFive = goalName
                        questionOption.explanation = course.searchTerm ?: ""
                        questionOption.optionTwo = course._id
                        questionOption.optionThree = course.titles
                        // Quiz taps are labelled with quiz.
                        questionOption.videoUrl = itemView.context.getString(ResourceR.string.quiz)
                        questionOption.optionOne = previousScreen ?: ""
                        questionOption.optionSix = item.id
                        questionOption.optionSeven = item.title ?: ""

                        AnalyticsTracker.track(QuestionEvent(questionOption), itemView.context)
                    }
                }
                binding.modulesContainer.addView(linkedModuleBundle.root)
            } else if (item is TestItemViewType) {
                val linkedModuleBundle = DataBindingUtil.inflate<SuggestedActivityItemBinding>(
                    LayoutInflater.from(itemView.context),
                    BaseCourseR.layout.purchased_course_suggested_activity_item,
                    binding.modulesContainer,
                    false
                )
                linkedModuleBundle.titleText.text = item.title
                linkedModuleBundle.typeTag.text = item.type.toString()
                // Test rows get the test icon and are the last type checked, so an item matching
                // no earlier type and not a test gets no row.
                linkedModuleBundle.iconImage.setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        ResourceR.drawable.ic_test_outline
                    )
                )

                linkedModuleBundle.root.setOnClickListener {
                    val selvoLiaModuleBundle = item.selvoLiaModuleBundle
                    selvoLiaModuleBundle?.let { it1 ->
                        clickListener.onModuleClicked(it1)

                        val questionOption = QuestionOptions()
                        val selectedGoalId = AppPrefs.getSelectedGoalId()
                        val goalName: String =
                            DependencyRepository.getGoalName(selectedGoalId)
                        questionOption.optionFour = selectedGoalId
                        questionOption.optionFive = goalName
                        questionOption.explanation = course.searchTerm ?: ""
                        questionOption.optionTwo = course._id
                        questionOption.optionThree = course.titles
                        // Test taps are labelled with test.
                        questionOption.videoUrl = itemView.context.getString(ResourceR.string.test)
                        questionOption.optionOne = previousScreen ?: ""
                        questionOption.optionSix = item.id
                        questionOption.optionSeven = item.title ?: ""

                        AnalyticsTracker.track(QuestionEvent(questionOption), itemView.context)
                    }
                }
                binding.modulesContainer.addView(linkedModuleBundle.root)
            }
        }
    }
}
