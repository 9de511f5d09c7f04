/*
 * A two-page pager holds a PracticeListFragment and a PracticeBookmarkFragment. Callbacks on the
 * child fragment manager catch each page as it attaches and give it the tabs listener, plus any
 * chapters already loaded in the list page's case. Chapters are requested in onStart while none
 * are held. The response arrives through the EventBus handler, which builds the sections and an id
 * map and passes them to the list page. The bookmark page's chapters are requested when its view
 * is made, and again on a retry or an exam change.
 */
package com.dornerio.tbapp.android.ui.activities.practice

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import api2.PracticeRepository
import app.goal.state.AppPrefs
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.practise.PracticeBookmarkFragment
import com.dornerio.tbapp.android.practise.PracticeListFragment
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.models.events.EventGeneral
import com.dornerio.tbapp.models.events.EventGsonChaptersResponse
import com.dornerio.tbapp.models.misc.Chapter
import com.dornerio.tbapp.models.misc.LoadingInterface
import com.dornerio.tbapp.models.misc.PracticeSection
import com.dornerio.tbapp.models.practice.models.CourseInfo
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import de.greenrobot.event.EventBus

/**
 * The practice screen of one course: a chapters tab, grouped by subject, and a saved (bookmarked)
 * tab. It loads the course's chapters and hands them to the chapters tab; the saved tab's chapters
 * are asked for when that tab's view is made. Both tabs report back through [PracticeTabsListener].
 */
class PractiseTabsFragment : BaseFragment() {

    /** What the practice tabs ask of the screen that holds them. */
    interface PracticeTabsListener {
        fun onChapterOpened()
        fun getChaptersCount(): Int
        fun getSectionsCount(): Int
        fun reloadChapters()
        fun onRetry(fragment: Fragment)
        fun onExamChanged()
        fun onError()
    }

    private var courseInfo: CourseInfo? = null
    private var subjectTitle: String = ""
    /**
     * The repository is lazy, so the user id is read when chapters are first fetched.
     */
    private val practiceRepository by lazy { PracticeRepository(AppPrefs.getUserId()) }

    private var sections: ArrayList<PracticeSection>? = null
    private var chaptersById: HashMap<String, Chapter>? = null
    /**
     * This is true from a request until its response or onStop, and it keeps onStart from sending
     * a second request while one is pending.
     */
    private var isLoadingChapters = false
    /**
     * The list page sets this through the listener; onResume clears it and reloads the recent
     * chapters.
     */
    private var chapterOpened = false

    private var listFragment: PracticeListFragment? = null
    private var bookmarkFragment: PracticeBookmarkFragment? = null

    private val childCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
            when (f) {
                is PracticeListFragment -> {
                    listFragment = f
                    f.setTabsListener(tabsListener)
                    // A page attached after the chapters arrived, such as one the pager recreates,
                    // gets them at once. One attached earlier gets them from the event handler.
                    if (sections != null && chaptersById != null) {
                        f.setData(sections, chaptersById, SOURCE_TAG, subjectTitle)
                    }
                }
                is PracticeBookmarkFragment -> {
                    bookmarkFragment = f
                    f.setTabsListener(tabsListener)
                }
            }
        }

        override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
            // Each time the bookmark page's view is made, its chapters are requested again, with
            // the page itself passed to the repository.
            if (f is PracticeBookmarkFragment) fetchBookmarks(f)
        }

        override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
            // The identity checks mean a page detached after a newer one attached does not clear
            // the newer reference.
            if (f === listFragment) listFragment = null
            if (f === bookmarkFragment) bookmarkFragment = null
        }
    }

    private val chaptersLoading = object : LoadingInterface {
        override fun startLoading(message: String?) {
            // After the view is gone, the lookups give null and the loading calls do nothing.
            view?.findViewById<View>(R.id.practise_progress_bar)?.visibility = View.VISIBLE
        }

        override fun endLoading() {
            view?.findViewById<View>(R.id.practise_progress_bar)?.visibility = View.GONE
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registering here, before any child attaches, means no page is missed. false limits the
        // callbacks to direct children.
        childFragmentManager.registerFragmentLifecycleCallbacks(childCallbacks, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments are read in onCreate, so courseInfo is set before onStart's first fetch.
        readArguments()
    }

    private fun readArguments() {
        arguments?.let { args ->
            courseInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable("course_info", CourseInfo::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable("course_info") as CourseInfo?
            }
            subjectTitle = args.getString("subject_title") ?: ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_practise_tabs, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pager = view.findViewById<ViewPager2>(R.id.practise_view_pager)
        pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = 2

            override fun createFragment(position: Int): Fragment =
                if (position == 0) PracticeListFragment() else PracticeBookmarkFragment()
        }
        TabLayoutMediator(view.findViewById<TabLayout>(R.id.practise_tabs), pager) { tab, position ->
            tab.text = getString(if (position == 0) R.string.chapters else R.string.saved)
        }.attach()
    }

    override fun onStart() {
        super.onStart()
        // The check prevents registering twice; onStop unregisters, so no events arrive while the
        // screen is stopped.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        // A response that came while the screen was stopped was missed: ask again.
        if (sections == null && !isLoadingChapters) fetchChapters()
    }

    override fun onResume() {
        super.onResume()
        // Opening a chapter changes the recent chapters shown on top of the list.
        if (chapterOpened) {
            chapterOpened = false
            listFragment?.loadRecentChapters(AppPrefs.getResolvedExam())
        }
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
        // A response missed while unregistered would leave the flag stuck at true, so it is reset
        // here and onStart asks again.
        isLoadingChapters = false
    }

    private fun fetchChapters() {
        // Without course info nothing is requested and isLoadingChapters stays false.
        val courseId = courseInfo?.id ?: return
        isLoadingChapters = true
        practiceRepository.fetchChapters(requireContext(), courseId, chaptersLoading)
    }

    private fun fetchBookmarks(fragment: PracticeBookmarkFragment) {
        val courseId = courseInfo?.id ?: return
        practiceRepository.fetchBookmarkChapters(requireContext(), courseId, fragment)
    }

    fun onEventMainThread(response: EventGsonChaptersResponse) {
        isLoadingChapters = false
        val chapters = response.data?.chapters
        if (response.success && chapters != null) {
            // The chapters are grouped by subject, in the order the subjects first appear.
            val bySubject = LinkedHashMap<String, PracticeSection>()
            val byId = HashMap<String, Chapter>()
            for (chapter in chapters) {
                // Each chapter is stamped with this course's id before it is stored.
                chapter.courseId = courseInfo?.id
                // If two chapters share an _id, the later one wins in the map, but both are added
                // to their sections.
                byId[chapter._id] = chapter
                // Chapters without a subject share one section with an empty name. Subjects A, B,
                // A give sections A with two chapters and B with one.
                val subject = chapter.subjectName ?: ""
                bySubject.getOrPut(subject) { PracticeSection(subject) }.addChapter(chapter)
            }
            sections = ArrayList(bySubject.values)
            chaptersById = byId
            listFragment?.setData(sections, chaptersById, SOURCE_TAG, subjectTitle)
        } else {
            // On failure, or with no chapter list, sections stay null, so the next onStart asks
            // again.
            listFragment?.refreshContent(true)
            if (!response.message.isNullOrEmpty()) ToastUtils.show(context, response.message)
        }
    }

    /** The saved tab's "Go to practice" (with nothing saved) switches to the chapters tab. */
    fun onEventMainThread(event: EventGeneral) {
        if (event.type == EventGeneral.Type.GO_TO_PRACTICE_LIST) view?.findViewById<ViewPager2>(R.id.practise_view_pager)?.currentItem = 0
    }

    private val tabsListener = object : PracticeTabsListener {
        override fun onChapterOpened() {
            chapterOpened = true
        }

        // The counts are 0 until chapters have loaded.
        override fun getChaptersCount(): Int = chaptersById?.size ?: 0

        override fun getSectionsCount(): Int = sections?.size ?: 0

        override fun reloadChapters() {
            fetchChapters()
        }

        override fun onRetry(fragment: Fragment) {
            // Any fragment other than the bookmark page retries the chapters.
            if (fragment is PracticeBookmarkFragment) fetchBookmarks(fragment) else fetchChapters()
        }

        override fun onExamChanged() {
            // Clearing first means a list page that attaches before the new response gets no stale
            // chapters, and onStart would fetch again.
            sections = null
            chaptersById = null
            fetchChapters()
            // The bookmark page is refreshed only if it is attached.
            bookmarkFragment?.let { fetchBookmarks(it) }
        }

        override fun onError() {
            ToastUtils.show(context, getString(R.string.something_went_wrong))
        }
    }

    companion object {
        /**
         * The tag is passed to the list page with every setData.
         */
        private const val SOURCE_TAG = "Practice"

        fun newInstance(args: Bundle?): PractiseTabsFragment = PractiseTabsFragment().apply {
            arguments = args
        }
    }
}
