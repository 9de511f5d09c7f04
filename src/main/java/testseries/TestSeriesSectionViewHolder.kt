/*
 * Binds one test card and routes its taps. bindSuggested and the shorter bind prepare the test and
 * then end in the full bind. The full bind resolves the screen name, the CTA listener and the
 * locked state once, draws the card, and installs the tap and bookmark handlers. A tap unlocks,
 * shows the prevent-start popup, or opens the test, checked in that order. The public unlock and
 * pass helpers open the pass bottom sheet, log the unlock tap, or open the test page.
 */
package testseries

import analysis.ui.SectionRepo
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.AnalyticsEvent2
import app.defaults.TestModule
import app.goal.state.AppPrefs
import app.goal.state.SavedTestStore
import app.testpopup.CtaClickListener
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.welnoLorResponse.WelnoLor
import com.dornerio.tbapp.base_pass.combinedpass.CombinedPassBottomSheet
import com.dornerio.tbapp.models.misc.Test
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.models.tests.startbundles.TestQuestionsActivityBundle
import testseries.databinding.TestSeriesSectionItemTestBinding

/**
 * A test or quiz card: title, test info, call to action and bookmark state. Tapping the card opens
 * the test, or for a locked test the pass or unlock screen (UnlockTestAction); its bookmark saves it.
 */
class TestSeriesSectionViewHolder(
    val context: Context,
    val binding: TestSeriesSectionItemTestBinding,
    private val viewModel: Any?,
    private val presenter: SectionRepo?,
    private val isCompact: Boolean
) : RecyclerView.ViewHolder(binding.root) {

    /** Binds a suggested test ("continue where you left"), with the suggestion's resumable flag. */
    fun bindSuggested(suggested: WelnoLor, isSuper: Boolean, goalId: String?, goalTitle: String?, fromScreen: String? = null) {
        // A suggestion without a test leaves the holder as it was.
        val test = suggested.testSeriesSectionTest ?: return
        // The flag is only ORed in, so a test already resumable stays resumable. This changes the
        // shared test object itself.
        test.isResumable = test.isResumable || suggested.isResumbleTest
        bind(test, isSuper, goalId, goalTitle, fromScreen)
    }

    fun bind(item: Any?, isSuper: Boolean, goalId: String?, goalTitle: String?, fromScreen: String?) {
        // Anything that is not a TestSeriesSectionTest is ignored.
        val test = item as? TestSeriesSectionTest ?: return
        if (isSuper) {
            // Goal fields are set only for super tests, and a null argument keeps the test's
            // existing value.
            goalId?.let { test.goalId = it }
            goalTitle?.let { test.goalTitle = it }
        }
        // isSuper becomes isEnrolled, so a super test is never drawn as locked.
        bind(test, bindingAdapterPosition, isEnrolled = isSuper, fromScreen = fromScreen)
    }

    fun bind(
        item: Any?,
        position: Int = bindingAdapterPosition,
        isEnrolled: Boolean = false,
        sourceTag: String? = null,
        extraTag: String? = null,
        label: String? = null,
        listener: CtaClickListener? = null,
        screen: String? = null,
        from: String? = null,
        fromScreen: String? = null,
        screenName: String? = null,
        clickListener: CtaClickListener? = null
    ) {
        val test = item as? TestSeriesSectionTest ?: return
        // The first non-null name wins: with screenName "Exam" and fromScreen "Home" this gives
        // "Exam". If all are null it gives "".
        val location = screenName ?: screen ?: fromScreen ?: from ?: sourceTag ?: ""
        val ctaListener = listener ?: clickListener
        // Locking is decided at bind time, pass state included. A tap uses this value until the
        // card is bound again.
        val locked = isLocked(test, isEnrolled)

        // Test info is filled from the repo only when it is missing and a repo was given.
        if (test.testInfo == null) presenter?.applyTestInfo(test)
        binding.title.text = test.title
        // The info names its words by placeholders (var1, var2) that varMap gives the strings of.
        binding.testInfo.text = test.testInfo?.let { info -> test.varMap.orEmpty().entries.fold(info) { text, (name, word) -> text.replace(name, context.getString(word)) } }
            ?: test.testInfoString.takeIf { it != 0 }?.let { context.getString(it) }
        // Only compact cards hide an empty info line; full cards keep the space.
        binding.testInfo.visibility = if (isCompact && binding.testInfo.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        // A cta of 0 means no custom label, so "start test" is shown.
        binding.cta.text = if (test.cta != 0) context.getString(test.cta) else context.getString(R.string.start_test)
        binding.lockIcon.visibility = if (locked) View.VISIBLE else View.GONE
        binding.bookmark.setImageResource(
            if (test.isSaved) com.dornerio.tbapp.resource_module.R.drawable.ic_basic_bookmarked
            else com.dornerio.tbapp.resource_module.R.drawable.ic_basic_bookmark
        )

        val onTap = View.OnClickListener {
            val popup = test.preventStartTestPopupData
            // Locked wins first, so a locked test with popup data still goes to unlock. The popup
            // needs both a listener and popup data; otherwise the test opens.
            when {
                locked -> UnlockTestAction(location, this, test).invoke()
                ctaListener != null && popup != null -> ctaListener.ctaClicked(
                    binding.cta.text.toString(), test.title, true, position, 1, false, popup, true, true
                )
                else -> openTest(test, label ?: listOfNotNull(sourceTag, extraTag).joinToString(" - "))
            }
        }
        binding.root.setOnClickListener(onTap)
        binding.cta.setOnClickListener(onTap)
        // The bookmark saves the test, or unsaves a saved one; BookmarkCallback shows the new state.
        binding.bookmark.setOnClickListener {
            // Toggles against test.isSaved at tap time.
            val saved = !test.isSaved
            SavedTestStore.setSaved(test.id, saved, test.title, locked)
            // The callback gets a bare Test that carries only the id and title.
            BookmarkCallback(Test().apply { id = test.id; title = test.title }, test, this, BOOKMARK_KEY).onResult(saved)
        }
    }

    /**
     * The test is unlocked by any one of: enrolment, any of the three free flags, or an active
     * pass.
     */
    private fun isLocked(test: TestSeriesSectionTest, isEnrolled: Boolean): Boolean =
        !(isEnrolled || test.isFree || test.free || test.isFreeTest || AppPrefs.hasActivePass())

    private fun openTest(test: TestSeriesSectionTest, label: String) {
        TestModule.initTestChannel(android.util.Pair(context, TestQuestionsActivityBundle(test, false, label)))
    }

    fun logUnlockTapped(test: TestSeriesSectionTest, location: String) {
        AnalyticsTracker.track(AnalyticsEvent2("Test Series", location, "Unlock Test Clicked", test.id), context)
    }

    fun openPassUnlock(from: String, subSourceName: String, passUiType: String) {
        // Only a FragmentActivity can host the sheet; with any other context nothing is shown.
        val activity = context as? FragmentActivity ?: return
        CombinedPassBottomSheet.create(from, passUiType, subSourceName)
            .show(activity.supportFragmentManager, CombinedPassBottomSheet.getTag())
    }

    /**
     * Reorders the arguments into openPassUnlock's order of from, subSourceName and passUiType.
     */
    fun openPassPage(passUiType: String, location: String, subSourceName: String) =
        openPassUnlock(location, subSourceName, passUiType)

    /** A test sold on its own opens on its page, where it can be bought. */
    fun unlockTest(test: TestSeriesSectionTest, location: String) = openTest(test, location)

    companion object {
        // @JvmField exposes the id to Java as a plain static field. getLayoutRes and getLayout
        // return the same value.
        @JvmField
        val layoutRes: Int = R.layout.test_series_section_item_test

        private const val BOOKMARK_KEY = "bookmark_test"

        fun getLayoutRes(): Int = layoutRes

        fun getLayout(): Int = layoutRes

        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup,
            viewModel: Any?,
            presenter: SectionRepo?,
            isCompact: Boolean = false
        ): TestSeriesSectionViewHolder = TestSeriesSectionViewHolder(
            context, TestSeriesSectionItemTestBinding.inflate(inflater, parent, false), viewModel, presenter, isCompact
        )
    }
}
