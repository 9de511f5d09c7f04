/*
 * Shows a mixed list of post-purchase test-series items in a RecyclerView, with one view holder
 * kind per item class. getItemViewType turns each item's class into a layout resource id.
 * onCreateViewHolder uses that id as the view type to choose a holder factory. onBindViewHolder
 * then matches on the holder's type and casts the item, so the layout id returned for a class and
 * the holder built for that id must stay paired. The constructor's goalId, goalTitle and
 * fromScreen are handed to holders, while postTestClickedEvent reaches only the enrolled-tests
 * holder.
 */
package com.dornerio.tbapp.tb_super.postPurchase.testseries.presentation.component

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import analysis.ui.SectionRepo
import app.mapping.QuizTestDecorator
import app.shared.YoutubeHelper
import app.testseries.ui2.SectionTitleViewHolder
import app.viewall.ui.SyriLinHeadingViewHolder
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.welnoLorResponse.WelnoLor
import com.dornerio.tbapp.models.tb_super.postPurchase.SyriLinScreenHeading
import com.dornerio.tbapp.models.testSeries.enrolledTest.EnrolledTests
import com.dornerio.tbapp.models.testSeries.explore.ViewAttemptedTestCard
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.tb_super.R
import attempted.AttemptedTestCardViewHolder
import enrolled.EnrolledTestsViewHolder
import app.tabs.RoundedTabModel
import testseries.TestSeriesSectionViewHolder
import testseries.ui.TestSeriesDiffCallback

class PostPurchaseTestSeriesAdapter(
    private val context: Context,
    private val goalId: String,
    private val goalTitle: String,
    private val fromScreen: String,
    private val postTestClickedEvent: (eventName: String, params: String) -> Unit
) : ListAdapter<Any, RecyclerView.ViewHolder>(TestSeriesDiffCallback()) {
    /**
     * Lazy, so the SectionRepo is built from the context's resources only when the first
     * TestSeriesSectionViewHolder is created, and then reused by every later one.
     */
    private val resourceHelper: Lazy<SectionRepo> = lazy { SectionRepo(getContext().resources) }

    /**
     * Replaced each time a rounded-tab holder is created, so it refers to the most recent one.
     */
    private var roundedTabViewHolder: RoundedTabViewHolder? = null

    /**
     * Declared lateinit but assigned from init, so it is set before any other member can run.
     */
    private lateinit var tracker: YoutubeHelper

    init {
        initTracker()
    }

    private fun initTracker() {
        tracker = YoutubeHelper()
    }

    fun getResourceHelper() = resourceHelper.value

    fun getContext() = context

    /**
     * Made public, where ListAdapter's version is protected, so code outside the adapter can read
     * the item at a position.
     */
    public override fun getItem(position: Int): Any = super.getItem(position)

    /**
     * The view type is a layout resource id, and any item class not listed gives 0. For example, a
     * ViewAttemptedTestCard yields R.layout.item_view_attempted_test_card, which
     * onCreateViewHolder turns into an AttemptedTestCardViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)

        val item: Any? = getItem(position)

        return when {
            item is ViewAttemptedTestCard -> R.layout.item_view_attempted_test_card

            item is WelnoLor -> TestSeriesSectionViewHolder.getLayoutRes()

            item is SyriLinScreenHeading -> SyriLinHeadingViewHolder.getLayoutId()

            item is EnrolledTests -> EnrolledTestsViewHolder.getLayoutRes()

            item is RoundedTabModel -> RoundedTabViewHolder.ITEM_LAYOUT

            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        when (holder) {
            is TestSeriesSectionViewHolder -> {
                // For a suggested test, QuizTestDecorator runs prepare and then record on the
                // nested test before binding. That step is skipped when testSeriesSectionTest is
                // null, but the holder is still bound.
                if (item is WelnoLor) {
                    val suggestedTest: WelnoLor = item
                    val testDetail = item.testSeriesSectionTest

                    testDetail?.let {
                        QuizTestDecorator.apply {
                            prepare(context, testDetail)
                            record(testDetail)
                        }
                    }

                    holder.bindSuggested(suggestedTest, isSuper = true, goalId, goalTitle, fromScreen = fromScreen)
                } else if (item is TestSeriesSectionTest) {
                    // A bare TestSeriesSectionTest is bound through the plain bind path with the
                    // super flag set to true.
                    holder.bind(item, true, goalId, goalTitle, fromScreen)
                }
            }

            is AttemptedTestCardViewHolder -> {
                // The cast relies on getItemViewType mapping only ViewAttemptedTestCard to this
                // holder's layout.
                holder.bind(item as ViewAttemptedTestCard)
            }

            is SyriLinHeadingViewHolder -> {
                holder.bind(item as SyriLinScreenHeading)
            }

            is EnrolledTestsViewHolder -> {
                // The item is passed uncast, and the click callback from the constructor reaches
                // only this holder.
                holder.bind(
                    item,
                    isSuper = true,
                    goalId = goalId,
                    goalTitle = goalTitle,
                    postTestClickedEvent = postTestClickedEvent
                )
            }

            is RoundedTabViewHolder -> {
                // Binds with the super flag set to true and the adapter's goal, but without
                // fromScreen.
                holder.bind(item as RoundedTabModel, true, goalId, goalTitle)
            }
        }
    }

    /**
     * Each branch matches a layout id that getItemViewType can return, except the section-title
     * layout. The attempted-card holder is created with isSuper false.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(viewGroup.context)

        var holder: RecyclerView.ViewHolder? = null


        when (viewType) {
                TestSeriesSectionViewHolder.getLayoutRes() -> {
                    holder = TestSeriesSectionViewHolder.create(
                        context,
                        layoutInflater,
                        viewGroup,
                        null,
                        getResourceHelper()
                    )
                }

                R.layout.item_view_attempted_test_card -> {
                    holder = AttemptedTestCardViewHolder.create(
                        inflater = layoutInflater,
                        parent = viewGroup,
                        isSuper = false,
                        goalId = goalId,
                        goalTitle = goalTitle,
                        showDetails = true
                    )
                }

                R.layout.item_test_series_section_title -> {
                    holder = SectionTitleViewHolder.create(
                        context = viewGroup.context,
                        inflater = layoutInflater,
                        viewGroup = viewGroup
                    )
                }

                SyriLinHeadingViewHolder.getLayoutId() -> {
                    holder = SyriLinHeadingViewHolder.create(
                        inflater = layoutInflater,
                        viewGroup = viewGroup
                    )
                }

                EnrolledTestsViewHolder.getLayoutRes() -> {
                    holder = EnrolledTestsViewHolder.create(
                        inflater = layoutInflater,
                        parent = viewGroup,
                    )
                }

                RoundedTabViewHolder.ITEM_LAYOUT -> {
                    // Keeps a reference to the new holder in roundedTabViewHolder.
                    holder = RoundedTabViewHolder.Factory.create(
                        inflater = layoutInflater,
                        parent = viewGroup
                    ).also {
                        roundedTabViewHolder = it
                    }
                }
            }

        // Throws NullPointerException when viewType matched no branch, for example 0.
        return holder!!
    }
}
