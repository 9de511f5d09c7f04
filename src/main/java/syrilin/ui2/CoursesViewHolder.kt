/*
 * Binds one course section of a landing list inside a RecyclerView. The section has a native list
 * of up to five courses and a Compose header drawn by the same holder. `bind` wires the View All
 * row, creates the courses adapter once and submits the first slice of courses. It then sets the
 * Compose content, which reads and writes selection state through `SyriLinSharedViewModel`. Last,
 * it subscribes to `landingResponseLiveData` so later responses refresh the list, the View All row
 * and the selected tag. Every click in the section ends in a view model call, usually
 * `postCourseCategoryEvent` followed by `setGoalType("classes")` or a tag or language update.
 */
package syrilin.ui2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.recyclerview.widget.RecyclerView
import syrilin.masterseries.CoursesAdapter
import coil.compose.rememberAsyncImagePainter
import com.dornerio.tbapp.base.SmoothScrollLayoutManager
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.Courses.SyriLinCoursesItem
import com.dornerio.tbapp.tb_super.R
import com.dornerio.tbapp.ui.sectionTitleWithViewAll
import app.extensions.loadUrl
import app.extensions.mirror
import coupon.upgrade.CourseLanguageFilterControl
import app.landing.SyriLinSharedViewModel
import app.databinding2.ViewAllBinding
import app.symeto.FilterChip
import theme.appTheme
import theme.headingTextStyle
import theme.linkTextStyle
import theme.secondaryTextColor
import theme.subHeadingTextStyle
import androidx.compose.foundation.shape.RoundedCornerShape

/**
 * Holds a `ViewAllBinding` whose root is the item view. `bind` can run again when the holder is
 * recycled, so the setup that must run only once is guarded by checking whether `coursesAdapter`
 * is initialised.
 */
class CoursesViewHolder(val binding: ViewAllBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Assigned only inside the one-time block in `bind`. Any use before the first `bind` throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var coursesAdapter: CoursesAdapter

    /**
     * Kept as a field so the manager created on the first `bind` stays attached across later binds
     * of this holder.
     */
    private var layoutManager: SmoothScrollLayoutManager? = null

    /**
     * `clickListener` is the shared view model and receives every event. `lifecycleOwner` scopes
     * the LiveData observer. `isDalteViaFlag` chooses which view model call a tag click makes.
     */
    fun bind(
        item: SyriLinCoursesItem,
        clickListener: SyriLinSharedViewModel,
        lifecycleOwner: LifecycleOwner,
        isDalteViaFlag: Boolean
    ) {
        // View All click handler
        binding.viewAllCl.setOnClickListener {
            // Inside this lambda `this` is the enclosing `CoursesViewHolder`, so the companion
            // helper can read `viewAllCoursesTv` from this holder's binding.
            onViewAllClicked(clickListener, this, it)
        }

        // A recycled holder skips this block. It keeps its adapter and the `selectedTag` captured
        // at first bind, even if a later item has a different selected tag.
        if (!this::coursesAdapter.isInitialized) {
            val adapter = binding.coursesRv.adapter
            // Takes the id of the first tag with `isSelected == true`. A null `tagsList`, no
            // selected tag or a null id all give an empty string.
            val selectedTag = item.tagsList?.firstOrNull { it.isSelected }?.id ?: ""
            coursesAdapter = CoursesAdapter(clickListener, selectedTag)
            layoutManager = SmoothScrollLayoutManager(binding.coursesRv.context, RecyclerView.VERTICAL, false).apply {
                orientation = 1
            }
            binding.coursesRv.layoutManager = layoutManager
            binding.coursesRv.adapter = adapter
            binding.coursesRv.adapter = coursesAdapter
        }

        // At most five courses are shown, and View All appears once there are five or more. With 7
        // courses the row is visible and items 0 to 4 are submitted. With 3 courses the row is
        // hidden and all 3 are submitted.
        if (item.coursesList.size >= 5) {
            binding.viewAllCl.visibility = View.VISIBLE
            coursesAdapter.submitList(item.coursesList.subList(0, 5) as MutableList<Any>)
        } else {
            binding.viewAllCl.visibility = View.GONE
            // An empty list submits nothing here, so the adapter keeps whatever it showed before.
            // The LiveData observer below submits empty lists as well.
            if (item.coursesList.isNotEmpty()) coursesAdapter.submitList(item.coursesList as MutableList<Any>)
        }

        // Compose content of the section
        binding.composeView.setContent {
            appTheme {
                // Collecting with lifecycle awareness makes this content recompose whenever
                // `uiStateFlow` emits, even though the value is not read. That way
                // `isOverviewLoaded()` and the tag states are read again.
                clickListener.uiStateFlow.collectAsStateWithLifecycle()
                // The `Unit` key runs this once each time the content enters composition, not on
                // every recomposition. It seeds the view model with the bound item's tags.
                LaunchedEffect(Unit) { clickListener.setTagStatsList(item.tagsList) }

                // The background fades from opaque surface colour to fully transparent across five
                // evenly spaced stops: 1.0, 0.8, 0.6, 0.4 and 0.0 alpha.
                Column(
                    Modifier
                        .fillMaxWidth()
                        .background(
                            Brush.verticalGradient(
                                listOf(
                                    MaterialTheme.colors.surface,
                                    MaterialTheme.colors.surface.copy(alpha = 0.8f),
                                    MaterialTheme.colors.surface.copy(alpha = 0.6f),
                                    MaterialTheme.colors.surface.copy(alpha = 0.4f),
                                    MaterialTheme.colors.surface.copy(alpha = 0.0f)
                                )
                            )
                        )
                ) {
                    // If overview is loaded, show the section title; else the image header layout
                    if (clickListener.isOverviewLoaded()) {
                        // This is the compact header. Its click posts the same "AllCourses" /
                        // "View all" / "7" event and goal type as the View All link in the full
                        // header.
                        sectionTitleWithViewAll(
                            title = item.heading,
                            showViewAll = item.showViewAll,
                            modifier = Modifier.padding(16.dp, 24.dp, 16.dp, 16.dp),
                            onClick = {
                                clickListener.postCourseCategoryEvent(
                                    clickListener.goalTitle, "AllCourses", "View all", "7", binding.root.context
                                )
                                clickListener.setGoalType("classes")
                            }
                        )
                    } else {
                        ConstraintLayout(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                        ) {
                            // Creates four constraint references, one for each child laid out
                            // below.
                            val (image, heading, subHeading, viewAll) = createRefs()

                            Image(
                                painter = rememberAsyncImagePainter(item.imageUrl.loadUrl()),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(40.dp)
                                    .constrainAs(image) {
                                        top.linkTo(parent.top, 26.dp)
                                        start.linkTo(parent.start, 16.dp)
                                    }
                            )

                            Text(
                                text = item.heading,
                                modifier = Modifier.constrainAs(heading) {
                                    // The heading runs from 16dp after the icon to 16dp before
                                    // "View All", and `fillToConstraints` makes it fill that gap.
                                    // Long titles are cut to one line with an ellipsis.
                                    start.linkTo(image.end, 16.dp)
                                    top.linkTo(image.top)
                                    end.linkTo(viewAll.start, 16.dp)
                                    width = Dimension.fillToConstraints
                                },
                                color = MaterialTheme.colors.onSurface,
                                textAlign = TextAlign.Start,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = headingTextStyle
                            )

                            Text(
                                text = item.subHeading,
                                modifier = Modifier.constrainAs(subHeading) {
                                    start.linkTo(heading.start)
                                    top.linkTo(heading.bottom, 4.dp)
                                    // This bottom link, with its 16dp margin, is what gives the
                                    // `wrapContentHeight` layout its height below the subheading.
                                    bottom.linkTo(parent.bottom, 16.dp)
                                    end.linkTo(parent.end, 16.dp)
                                    width = Dimension.fillToConstraints
                                },
                                color = MaterialTheme.colors.secondaryTextColor,
                                style = subHeadingTextStyle
                            )

                            Text(
                                text = "View All",
                                modifier = Modifier
                                    .constrainAs(viewAll) {
                                        // Pinned to the parent's end and aligned to the top of the
                                        // heading. The heading's end constraint depends on this
                                        // position.
                                        end.linkTo(parent.end, 16.dp)
                                        top.linkTo(heading.top)
                                    }
                                    .clickable {
                                        clickListener.postCourseCategoryEvent(
                                            clickListener.goalTitle, "AllCourses", "View all", "7", binding.root.context
                                        )
                                        clickListener.setGoalType("classes")
                                    },
                                color = MaterialTheme.colors.secondaryVariant,
                                style = linkTextStyle
                            )
                        }
                    }

                    // Divider line with the language filter centered over it
                    Box(modifier = Modifier.wrapContentHeight()) {
                        // A 1dp line centred vertically in the Box. The Box draws children in
                        // order, so the language control declared next is drawn over the line.
                        Box(
                            modifier = Modifier
                                .height(1.dp)
                                .fillMaxWidth()
                                .align(Alignment.Center)
                                .background(
                                    MaterialTheme.colors.onSurface.copy(alpha = 0.2f),
                                    RoundedCornerShape(10.dp)
                                )
                        )

                        // The trailing lambda is the control's callback. It calls
                        // `setGoalIdSelected` with the view model's current `goalId`.
                        CourseLanguageFilterControl(
                            Modifier.align(Alignment.Center),
                            item.selectedLanguage
                        ) {
                            clickListener.setGoalIdSelected(clickListener.goalId)
                        }
                    }

                    Spacer(modifier = Modifier.height(16.dp))

                    // Filter tabs or chips
                    item.tagsList?.let { tags ->
                        if (tags.size > 3) {
                            // More than three tags render as tabs, and three or fewer as a
                            // horizontally scrolling chip row. For example, 4 tags give tabs and 3
                            // give chips.
                            renderFilterTabs(tags) { _, filter ->
                                if (filter.isSelected != true) {
                                    clickListener.setTagId(filter.id ?: "")
                                    clickListener.postCourseCategoryEvent(
                                        clickListener.goalTitle,
                                        "ExploreSubjects",
                                        filter.titles ?: "",
                                        "5",
                                        binding.root.context
                                    )
                                    val trackData = clickListener.dalteViaLanguage?.id ?: ""
                                    // isDalteViaFlag picks between tracking the subject click
                                    // and opening the tag stats details. Both get the "classes"
                                    // category and the language id, or an empty string if there is
                                    // none.
                                    if (isDalteViaFlag) {
                                        clickListener.trackSubjectClick(filter, "classes", trackData)
                                    } else {
                                        clickListener.openTagStatsDetails(filter, "classes", trackData)
                                    }
                                }
                            }
                        } else {
                            // Padding is 16dp at start and end and 12dp on top, with no bottom
                            // padding, so the chips sit right above the course list.
                            LazyRow(
                                contentPadding = PaddingValues(16.dp, 12.dp, 16.dp, 0.dp)
                            ) {
                                items(tags) { filter ->
                                    FilterChip(
                                        title = filter.titles ?: "",
                                        id = filter.id ?: "",
                                        selected = filter.isSelected
                                    ) {
                                        // Unlike the tab path, a chip with a null id is ignored
                                        // entirely instead of being sent as an empty id.
                                        if (filter.id != null && filter.isSelected != true) {
                                            clickListener.setTagId(filter.id ?: "")
                                            clickListener.postCourseCategoryEvent(
                                                clickListener.goalTitle,
                                                "ExploreSubjects",
                                                filter.titles ?: "",
                                                "5",
                                                binding.root.context
                                            )
                                            val trackData = clickListener.dalteViaLanguage?.id ?: ""
                                            if (isDalteViaFlag) {
                                                clickListener.trackSubjectClick(filter, "classes", trackData)
                                            } else {
                                                clickListener.openTagStatsDetails(filter, "classes", trackData)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Refresh data on updates
        clickListener.landingResponseLiveData.mirror().observe(lifecycleOwner) { resultLiveData ->
            resultLiveData.itemsList?.forEach {
                if (it is SyriLinCoursesItem) {
                    // The tag stats are reset from the bound item's tags and not from the
                    // refreshed item it. Every SyriLinCoursesItem in the response repeats the
                    // same call.
                    clickListener.setTagStatsList(item.tagsList?.toMutableList())
                    // Same five-item rule as the first bind. Here, though, an empty `coursesList`
                    // is submitted, which clears the adapter and hides View All.
                    if (it.coursesList.size >= 5) {
                        binding.viewAllCl.visibility = View.VISIBLE
                        coursesAdapter.submitList(it.coursesList.subList(0, 5) as MutableList<Any>)
                    } else {
                        binding.viewAllCl.visibility = View.GONE
                        coursesAdapter.submitList(it.coursesList as MutableList<Any>)
                    }
                    // `updateSelectedTagId` is called once for each selected tag, in list order,
                    // with the tag's id, which may be null.
                    it.tagsList?.forEach { filter ->
                        if (filter.isSelected == true) clickListener.updateSelectedTagId(filter.id)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The layout resource that `create` inflates. `getLayoutRes` exposes it.
         */
        private val LAYOUT_ID = R.layout.layout_super_landing_courses

        fun create(inflater: LayoutInflater, parent: ViewGroup): CoursesViewHolder {
            // `attachToParent` is false because the RecyclerView adds the item view itself. The
            // binding type must match the layout's generated binding.
            val binding: ViewAllBinding = DataBindingUtil.inflate(inflater, getLayoutRes(), parent, false)
            return CoursesViewHolder(binding)
        }

        fun getLayoutRes() = LAYOUT_ID

        /**
         * This is the native View All handler. It sends the same category, link value and goal
         * type as the Compose link. The button text is taken from `viewAllCoursesTv` instead of
         * the fixed "View all" string.
         */
        private fun onViewAllClicked(
            clickListener: SyriLinSharedViewModel,
            coursesViewHolder: CoursesViewHolder,
            view: View
        ) {
            val navigationContext = clickListener.goalTitle
            val contentCategory = "AllCourses"
            // The cast needs the TextView's text to be a plain `String`. Any other `CharSequence`
            // here would throw at click time.
            val buttonText = coursesViewHolder.binding.viewAllCoursesTv.text as String
            val linkText = "7"
            val root = coursesViewHolder.binding.root
            val context = root.context
            clickListener.postCourseCategoryEvent(
                navigationContext, contentCategory, buttonText, linkText, context
            )
            clickListener.setGoalType("classes")
        }
    }
}
