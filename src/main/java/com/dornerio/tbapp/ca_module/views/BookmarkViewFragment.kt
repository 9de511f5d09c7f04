/*
 * Shows the user's bookmarked news cards in a vertical pager, sorted by serve date, and reacts to
 * card actions from the adapter. In onActivityCreated the view model is built, then the pager and
 * its adapter are set up, and then the bookmark LiveData is observed. That order matters because
 * the observer writes into the adapter. Each emitted list is copied, sorted and handed to the
 * adapter, and a position passed in the arguments is applied once. Page selection records an
 * analytics event, and card callbacks can open a custom tab, toggle a bookmark, or slide the app
 * bar in and out.
 */
package com.dornerio.tbapp.ca_module.views

import android.animation.Animator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import app.analytics.ValueQuad
import app.analytics.events.AnalyticsEvent

import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.ca_module.R
import com.dornerio.tbapp.ca_module.customViews.MyVerticalViewPager
import com.dornerio.tbapp.ca_module.model.MediaPlayerNotification
import com.dornerio.tbapp.ca_module.model.MyDateUtils
import com.dornerio.tbapp.ca_module.model.OnFragmentChangeListener
import com.dornerio.tbapp.models.currentAffair.NewsCard
import com.dornerio.tbapp.repo.repositories.BookmarksRepository

import app.currentaffairs.network.DictionaryActionListener
import app.currentaffairs.network.NewsCardsPagerAdapter
import app.currentaffairs.news.NewsBookmarkViewModel
import app.goal.state.AppPrefs
import zaldazo.CustomTabHelper
import viewmodel.factory.TypedViewModelFactory

class BookmarkViewFragment : Fragment(), DictionaryActionListener, OnFragmentChangeListener {

    companion object {
        fun newInstance(): BookmarkViewFragment {
            return BookmarkViewFragment()
        }
    }
    private lateinit var viewModel: NewsBookmarkViewModel
    /**
     * Page to jump to after the first bookmark emission; -1 means none, and null also skips the
     * jump.
     */
    private var pendingPosition: Int? = -1
    /**
     * Set true when the hide animation ends and false when the show animation ends; onDismiss
     * reads it to choose the next animation.
     */
    private var appBarVisible: Boolean = false
    private lateinit var customTab: CustomTabHelper
    /**
     * Created in setupViewPager; it must exist before observeBookmarks delivers data or any page
     * event fires.
     */
    lateinit var adapter: NewsCardsPagerAdapter

    override fun retry() {}

    override fun onRefresh() {}

    private fun observeBookmarks() {
        // The observer is bound to the view lifecycle, so it stops when the view is destroyed. A
        // null list leaves the adapter unchanged, but a pending position is still applied.
        viewModel.newsCards.observe(viewLifecycleOwner) { bookmarks ->
            if (bookmarks != null) {
                // Copying into a new list means the sort reorders the copy rather than the list
                // held by the LiveData.
                val sorted = ArrayList(bookmarks)
                sorted.sortWith { b1, b2 -> compareByServesOn(b1, b2) }
                adapter.updateNews(sorted)
            }

            // If a pending position was requested, move the view pager to it
            pendingPosition?.takeIf { it != -1 }?.let { pos ->
                // ensure view exists before accessing
                if (view != null) {
                    requireView().findViewById<MyVerticalViewPager>(R.id.vertical_viewpager)
                        .setCurrentItem(pos, true, 0)
                }
                // Reset after use, so the jump happens only on the first emission and later
                // updates keep the user's current page.
                pendingPosition = -1
            }
        }
    }

    /**
     * The dates are passed to MyDateUtils.compareDate in reverse order, so the sort runs opposite
     * to that helper's own ordering: for cards A and B the result is compareDate(B.servesOn,
     * A.servesOn).
     */
    private fun compareByServesOn(b1: NewsCard, b2: NewsCard): Int {
        val d1 = b1.servesOn
        val d2 = b2.servesOn
        return MyDateUtils.compareDate(d2, d1)
    }

    private fun setupViewPager() {
        // The helper is kept for onTextAndLang; the host activity must be a FragmentActivity for
        // this cast.
        customTab = CustomTabHelper(context, (activity as FragmentActivity).supportFragmentManager)
        adapter = NewsCardsPagerAdapter(this@BookmarkViewFragment,
            false,
            this@BookmarkViewFragment.context as android.app.Activity
        )

        requireView().findViewById<MyVerticalViewPager>(R.id.vertical_viewpager).adapter = adapter
        requireView().findViewById<MyVerticalViewPager>(R.id.vertical_viewpager)
            .setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int,
                ) {
                }

            // Every scroll state change, idle included, asks the host BookmarkViewActivity's
            // text-to-speech handler to swap; if ttsHandler is null, nothing happens.
            override fun onPageScrollStateChanged(p0: Int) {
                (this@BookmarkViewFragment.context as BookmarkViewActivity).ttsHandler?.setSwap(true)
                }

                override fun onPageSelected(p0: Int) {
                    // The selected index is stored on the adapter before the swap call and the
                    // analytics event run.
                    adapter.selectedPosition = p0
                    adapter.handleTtsSwap(p0)
                notifyPageSelected(p0)
                }
            })
        requireView().findViewById<ImageView>(R.id.back_button)?.setOnClickListener {
            (activity as BookmarkViewActivity).onBackPressed()
        }
    }

    /**
     * An empty adapter is skipped, so getItem is never called without items. Only NewsCard items
     * are tracked, with the serve date, title, language and a fixed screen label filling the four
     * value slots.
     */
    private fun notifyPageSelected(p0: Int) {
        AppPrefs.getLanguage()
        if (adapter.items.isNotEmpty()) {
            val item = adapter.getItem(p0)
            if (item is NewsCard) {
                val data = ValueQuad()
                data.fourthhValue = "SavedNewsActivity"
                data.thirdValue = item.lang
                data.secondValue = item.title
                data.firstValue = item.servesOn
                val analyticsEvent = AnalyticsEvent(data)
                AnalyticsTracker.track(analyticsEvent, context)
            }
        }
    }

    override fun onTextAndLang(url: String, noteId: String) {
        // Opens the url through the helper created in setupViewPager, passing noteId along.
        customTab.openCustomTab(url, noteId)
    }

    override fun onWordTapped(date: String) {
        TODO("not implemented")
    }

    override fun onMeaningShown(date: String) {
        TODO("not implemented")
    }

    override fun onPairSelected(date: String, format: String) {
        TODO("not implemented")
    }

    override fun onSourceChanged(date: String) {
        TODO("not implemented")
    }

    /**
     * Alternates the bar. After a hide the flag is true, so the next call shows it; after a show
     * the flag is false, so the next call hides it. Before any animation has finished the flag is
     * false, so the first call hides.
     */
    override fun onDismiss() {
        if (appBarVisible)
            showAppBar()
        else
            hideAppBar()
    }

    override fun onToggleChanged(noteId: String, bound: Boolean) {
        // The resulting change in the bookmark list reaches the pager through the observer in
        // observeBookmarks.
        viewModel.setBookmark(noteId, bound)
    }

    override fun onCountSelected(nextDate: String, count: Int) {}

    override fun onPositionAndText(currentNews: Int, nextDate: String) {}

    override fun onFragmentChanged() {}

    /**
     * Slides the bar up by its own height over 200 ms. The flag changes only in onAnimationEnd,
     * not on cancel.
     */
    fun hideAppBar() {
        // Animate the AppBarLayout sliding out of view
        requireView().findViewById<com.google.android.material.appbar.AppBarLayout>(R.id.app_bar_layout)
            .animate()
            .translationY(-requireView().findViewById<com.google.android.material.appbar.AppBarLayout>(R.id.app_bar_layout).height.toFloat()) // Move it out of view
            .setDuration(200)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    appBarVisible = true
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            .start()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(
            this,
            TypedViewModelFactory(NewsBookmarkViewModel::class) { NewsBookmarkViewModel(
                BookmarksRepository()) },

        )[NewsBookmarkViewModel::class.java]
        viewModel = ViewModelProvider(
            this,
            TypedViewModelFactory(NewsBookmarkViewModel::class) {
                NewsBookmarkViewModel(
                    BookmarksRepository()
                )
            },
        )[NewsBookmarkViewModel::class.java]

        // Bundle.getInt returns 0 when the key is absent, so arguments without "position" still
        // jump to the first page. When there are no arguments at all, the value is null and no
        // jump happens.
        pendingPosition = arguments?.getInt("position")
        // Must run before observeBookmarks, because the observer writes into the adapter created
        // here.
        setupViewPager()
        observeBookmarks()
    }

    override fun onDestroy() {
        // The media player notification is removed before the fragment itself is torn down.
        MediaPlayerNotification.removeNotifNow()
        super.onDestroy()
    }

    override fun setCurrentPage(position: Int) {
        // requireView throws if the view is gone, so this works only while the fragment's view
        // exists.
        requireView().findViewById<MyVerticalViewPager>(R.id.vertical_viewpager)
            .setCurrentItem(position)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.bookmark_view_fragment, container, false)
    }

    /**
     * Moves the bar back to translation 0 over 200 ms and clears the flag when the animation ends.
     */
    fun showAppBar() {
        // Animate the AppBarLayout sliding back into view
        if(requireView().findViewById<com.google.android.material.appbar.AppBarLayout>(R.id.app_bar_layout) != null) {
            requireView().findViewById<com.google.android.material.appbar.AppBarLayout>(R.id.app_bar_layout)
                .animate()
                .translationY(0f) // Move it back to its resting position
                .setDuration(200)
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        appBarVisible = false
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
                .start()
        }
    }
}
