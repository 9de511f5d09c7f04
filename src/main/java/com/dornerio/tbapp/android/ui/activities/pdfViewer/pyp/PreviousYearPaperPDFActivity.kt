/*
 * Shows a previous-year-paper PDF once a loading fragment has fetched it, and records analytics on
 * how the reader uses it. onCreate reads the intent extras and, when a resourceId is present, adds
 * a loading fragment that reports back through onPdfBundleSelected. That callback stores the path,
 * name, test info and flags, pops the loader, and reruns the viewer, toolbar and test-button
 * setup. The file is rendered either by a fragment loaded by class name, when remote config
 * enables it and the module is installed, or by the pager adapter. Menu visibility, share text,
 * analytics events and the rating dialog all read the fields that callback fills.
 */
package com.dornerio.tbapp.android.ui.activities.pdfViewer.pyp

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.AttributeSet
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import attributes.PypPdfExitAttributes
import attributes.PypPdfLoadingAttributes
import app.analytics.PypPdfSharedEventAttributes
import events.PypPdfExitEvent
import app.analytics.events.PypPdfSharedEvent
import databinding.ActivityPreviousYearPaperPdfBinding
import app.goal.state.AppPrefs
import app.shared.StringUtils
import com.dornerio.tbapp.base.utils.MessageUtils
import com.dornerio.tbapp.R
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.analytics.AdvanceExperienceViewHolder
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base.utils.AppUtils
import com.dornerio.tbapp.base.utils.DownloadUtil
import com.dornerio.tbapp.base.utils.ShareUtils
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.feedback.brisaZo.BrisaZoDialog
import com.dornerio.tbapp.feedback.brisaZo.BrisaZoExtras
import com.dornerio.tbapp.models.common.pyp.PdfBundleData
import com.dornerio.tbapp.models.misc.Test
import com.dornerio.tbapp.revampedTest.RevampedTestLauncher
import dynamicmodule.DynamicModuleDownloadUtil
import es.voghdev.pdfviewpager.library.adapter.BasePDFPagerAdapter
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter
import pdf.callback.PdfBundleCallback
import galralin.RevampedTestBundle

/*** Activity To Show PDF In PYP Section ***/

class PreviousYearPaperPDFActivity : BaseActivity(), PdfBundleCallback, DynamicModuleDownloadUtil.Listener {

    // Dynamic Module Keys
    private val dynamicModuleName = "dynamic_pdfviewer_module"
    /**
     * Assigned only on the pager path; onDestroy closes whatever adapter the pager holds.
     */
    private var pdfAdapter: PDFPagerAdapter? = null
    /**
     * Cleared by onDismiss, so any later share tap sends no share event.
     */
    private var trackingEnabled = true
    /**
     * Empty until onPdfBundleSelected fills it, and setupPdfViewer does nothing while it is empty.
     */
    private var pdfPath = ""
    private var pdfName = ""
    private var targetTitle = ""
    /**
     * Handed to the external viewer in openWithExternalApp.
     */
    private var fileUri: Uri = Uri.EMPTY
    private var testInfo = Test()
    private var resourceId = ""
    private var deepLink = ""
    private var targetId = ""
    /**
     * The test button shows only when this equals false, so a null value hides it just as true
     * does.
     */
    private var fromAnalysis: Boolean? = false
    private lateinit var binding: ActivityPreviousYearPaperPdfBinding
    private var fragmentClass: Class<*>? = null
    /**
     * Loaded through reflection in createFragment rather than referenced as a type.
     */
    private val fragmentClassName = "com.dornerio.tbapp.dynamic_pdfviewer.main.PdfViewerFragment"

    private var isDeepLink = false
    /**
     * Stays false until a PDF arrives, which keeps open-with and share hidden in the menu until
     * then.
     */
    private var showShareItems = false
    private var testAvailable = false
    private var showChangeLanguage = false
    private var canTestUnlock = false
    lateinit var dynamicModuleDownloadUtil: DynamicModuleDownloadUtil
    /**
     * Set from the bundle's alreadyRated flag; onBackPressed uses it to show the rating dialog
     * once.
     */
    private var shouldShowRating = false
    /**
     * Set to this activity in onCreateView, then passed to every loading fragment so it can call
     * onPdfBundleSelected.
     */
    private var downloadListener: PdfBundleCallback? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_previous_year_paper_pdf
        )
        // Must exist before init, because setupPdfViewer asks it whether the module is installed.
        dynamicModuleDownloadUtil = DynamicModuleDownloadUtil(baseContext, this)
        init()
    }


    private fun updateLanguageMenuItem(menu: Menu?) {
        val languageChangeMenuItem = menu?.findItem(R.id.change_language)
        languageChangeMenuItem?.isVisible = showChangeLanguage
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_pyp_pdf_viewer, menu)
        // Kept after inflation; invalidateOptionsMenu calls later rebuild the menu, so share and
        // language items follow the flags.
        optionsMenu = menu
        updateShareMenuItems(menu)
        updateLanguageMenuItem(menu)
        return super.onCreateOptionsMenu(menu)
    }

    private fun updateShareMenuItems(menu: Menu?) {
        val isOpenWithEnabled = menu?.findItem(R.id.open_with)
        val isShareEnabled = menu?.findItem(R.id.share)
        isOpenWithEnabled?.isVisible = showShareItems
        isShareEnabled?.isVisible = showShareItems
    }

    /**
     * readIntentExtras runs first because it hides the test button and starts the loader.
     * setupPdfViewer then finds pdfPath empty and returns; it runs for real after
     * onPdfBundleSelected.
     */
    private fun init() {
        readIntentExtras()
        setupPdfViewer()
        setupToolbar()
        setupTestButton()
    }

    /**
     * Feature enable/disable condition
     */
    private fun isFeatureEnabled() = RemoteConfigManager.getInstance().showNewPdfviewer()

    /**
     * Highest page index reached while scrolling the PDF
     */
    private var maxPageReached = 0

    /**
     * Fires on any scroll change in the pager's view tree and only records the pager's current
     * index.
     */
    private fun createScrollListener() = ViewTreeObserver.OnScrollChangedListener {
        updateMaxPageReached()
    }

    /**
     * The single listener instance attached to the pager, so the same one can later be removed.
     */
    private val scrollListener by lazy { createScrollListener() }

    /**
     * Keeps the highest index seen, so scrolling back does not lower it. For example, reaching
     * index 4 and then returning to 1 leaves 4.
     */
    private fun updateMaxPageReached() {
        val current = binding.pager.currentItem
        if (maxPageReached < current) {
            maxPageReached = current
        }
    }

    /**
     * The module fragment is chosen only when both the remote flag and the installed check pass.
     * Otherwise the in-app pager renders the file, and the module is marked disabled through
     * setEnabled.
     */
    private fun setupPdfViewer() {
        if (pdfPath != "") {
            val isEnabled = isFeatureEnabled()
            if (isEnabled && dynamicModuleDownloadUtil.isModuleInstalled(dynamicModuleName)) {
                showPdfViewerFragment()
                binding.pager.apply {
                    // Detaches the listener, so on this path pager scrolling no longer updates
                    // maxPageReached.
                    viewTreeObserver.removeOnScrollChangedListener(scrollListener)
                }
            } else {
                binding.pager.visibility = View.VISIBLE
                pdfAdapter = PDFPagerAdapter(this, pdfPath)
                binding.pager.adapter = pdfAdapter
                binding.testButton.text = getString(ResourceR.string.attempt_this_test_online)
                binding.pager.apply {
                    // The lazy scrollListener is the same object here and in the removal above, so
                    // removing it works.
                    viewTreeObserver.addOnScrollChangedListener(scrollListener)
                }
                dynamicModuleDownloadUtil.setEnabled(dynamicModuleName, false)
                binding.pager.visibility = View.VISIBLE
                binding.fragmentContainer.visibility = View.GONE
            }
        }
    }


    /**
     * Called from init and again after the bundle arrives, so the title starts empty and then
     * shows the PDF name. The "PYP >" subtitle appears only when a target title exists. The
     * returned view routes clicks through onBackPressed, so the rating dialog can still appear.
     */
    private fun setupToolbar() {
        val toolbar =
            findViewById<Toolbar>(R.id.toolbar_actionbar)
        if (targetTitle.isNotEmpty()) {
            ToolbarUtils.setTitles(
                toolbar,
                pdfName,
                "PYP > $targetTitle"
            ).setOnClickListener { onBackPressed() }
        } else {
            ToolbarUtils.setTitles(toolbar, pdfName, "")
                .setOnClickListener { onBackPressed() }
        }
        setSupportActionBar(toolbar)
    }

    private fun readIntentExtras() {
        binding.testButton.visibility = View.GONE

        // Only a resourceId starts the loader; without it pdfPath stays empty and nothing is
        // rendered.
        if (intent.extras?.containsKey("resourceId") == true) {
            val bundle = Bundle()
            // The possibly null string is converted with toString, so a missing value becomes the
            // text "null".
            resourceId = intent.extras?.getString("resourceId").toString()
            if (intent.extras?.containsKey("isDeepLink") == true) {
                isDeepLink = intent.extras!!.getBoolean("isDeepLink")
                bundle.putBoolean("isDeepLink", isDeepLink)
            } else {
                // The loader's bundle always carries isDeepLink, defaulting to false.
                bundle.putBoolean("isDeepLink", false)
            }
            if (intent.extras?.containsKey("language") == true) {
                // Writes the companion-level language, which every instance of this activity
                // shares.
                language = intent.extras?.getString("language").toString()
                bundle.putString("language", intent.getStringExtra("language"))
            }
            bundle.putString("resourceId", intent.getStringExtra("resourceId"))
            showLoadingFragment(bundle)
        }
        if (intent.extras?.containsKey("fromAnalysis") == true) {
            fromAnalysis = intent?.extras?.getBoolean("fromAnalysis")
        }
    }


    private fun setupTestButton() {
        binding.testButton.setOnClickListener {
            openTestFromButton()
        }
    }

    /**
     * Records the PDF path in AppPrefs before creating the instance. Any exception shows its
     * message as an error toast and returns null.
     */
    private fun createFragment(className: String): Fragment? {
        try {
            AppPrefs.setPdfInfo(pdfPath, true)
            val clazz = Class.forName(className)
            fragmentClass = clazz
            // newInstance needs a public no-argument constructor on the loaded class.
            return fragmentClass?.newInstance() as Fragment
        } catch (e: Exception) {
            ToastUtils.showError(baseContext, e.message)
        }
        return null
    }

    private fun showPdfViewerFragment() {
        try {
            val isModuleEnable = dynamicModuleDownloadUtil.isModuleInstalled(dynamicModuleName)
            if (isModuleEnable) {
                binding.fragmentContainer.visibility = View.VISIBLE
                val fragment = createFragment(fragmentClassName)
                if (fragment != null) {
                    // A null fragment skips the transaction, but the menu is still refreshed
                    // below.
                    supportFragmentManager.beginTransaction().replace(R.id.newPdfViewerFL, fragment)
                        .commit()
                }
                invalidateOptionsMenu()
            } else {
                // Installation reports back through onModuleReady, which calls this method again.
                dynamicModuleDownloadUtil.install(dynamicModuleName)
            }
        } catch (e: Exception) {
            Toast.makeText(this, "error", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * A failed install leaves the screen as it is.
     */
    override fun onModuleReady(isInstalled: Boolean) {
        if (isInstalled) showPdfViewerFragment()
    }

    /**
     * Skipped once state is saved, because committing a transaction after onSaveInstanceState
     * throws.
     */
    fun showLoadingFragment(bundle: Bundle) {
        if (!supportFragmentManager.isStateSaved) {
            // The loader is added on top of the container under the "loading" back-stack entry,
            // which onPdfBundleSelected later pops.
            supportFragmentManager
                .beginTransaction()
                .add(
                    R.id.container,
                    PreviousYearPaperLoadingFragment.newInstance(downloadListener, bundle)
                )
                .addToBackStack("loading")
                .commit()
        }
    }

    private fun trackLoadingEvent() {
        val pypPdfLoadingAttributes = PypPdfLoadingAttributes()
        pypPdfLoadingAttributes.setTestAvailable(if (testAvailable) 1 else 0)
        testInfo.id?.let { pypPdfLoadingAttributes.setTestId(it) }
        pypPdfLoadingAttributes.setResourceId(resourceId)
        pypPdfLoadingAttributes.setPdfName(pdfName)
        pypPdfLoadingAttributes.setLanguage(language)
        pypPdfLoadingAttributes.setScreen("PYPLoading")
        pypPdfLoadingAttributes.setTargetTitle(targetTitle)
        pypPdfLoadingAttributes.setDeviceId(AppUtils.instance.getDeviceId())
        AnalyticsTracker.track(AdvanceExperienceViewHolder(pypPdfLoadingAttributes), this)
    }

    /**
     * The screen is named "PDFViewerScreen" and includes targetId, unlike the loading event.
     */
    private fun trackExitEvent() {
        val exitEventAttributes = PypPdfExitAttributes()
        exitEventAttributes.setTestAvailable(if (testAvailable) 1 else 0)
        testInfo.id?.let { exitEventAttributes.setTestId(it) }
        exitEventAttributes.setResourceId(resourceId)
        exitEventAttributes.setTargetId(targetId)
        exitEventAttributes.setPdfName(pdfName)
        exitEventAttributes.setTargetTitle(targetTitle)
        exitEventAttributes.setScreen("PDFViewerScreen")
        exitEventAttributes.setLanguage(language)
        exitEventAttributes.setDeviceId(AppUtils.instance.getDeviceId())
        // When the pager is GONE, the page comes from AppPrefs; otherwise from maxPageReached. One
        // is added, so pager index 4 is reported as page 5.
        val pageVisited =
            (if (binding.pager.visibility == View.GONE) AppPrefs.getPypMaxVisited() else maxPageReached) + 1
        exitEventAttributes.setPageNumber(pageVisited)
        AnalyticsTracker.track(PypPdfExitEvent(exitEventAttributes), applicationContext)
    }

    /**
     * Sends nothing after onDismiss has cleared trackingEnabled.
     */
    private fun trackShareEvent() {
        if (trackingEnabled) {
            val pypPdfSharedEventAttributes = PypPdfSharedEventAttributes()
            pypPdfSharedEventAttributes.setTestAvailable(if (testAvailable) 1 else 0)
            testInfo.id?.let { pypPdfSharedEventAttributes.setTestId(it) }
            pypPdfSharedEventAttributes.setPdfName(pdfName)
            pypPdfSharedEventAttributes.setTargetTitle(targetTitle)
            pypPdfSharedEventAttributes.setScreen("PDFViewerScreen")
            pypPdfSharedEventAttributes.setLanguage(language)
            pypPdfSharedEventAttributes.setResourceId(resourceId)
            AnalyticsTracker.track(PypPdfSharedEvent(pypPdfSharedEventAttributes), applicationContext)
        }
    }

    /**
     * Every loaded or language-changed bundle arrives here. The fields must be set before the
     * setup calls at the end, which read them.
     */
    override fun onPdfBundleSelected(pdfData: PdfBundleData) {
        pdfPath = pdfData.absolutePath
        pdfName = pdfData.pdfName
        fileUri = pdfData.fileURI
        language = pdfData.language
        testInfo = pdfData.testInfo
        targetTitle = pdfData.targetTitle
        deepLink = pdfData.deepLink
        testAvailable = pdfData.isTestAvailable
        targetId = pdfData.targetID
        // Removes the top back-stack entry, which is the loading fragment added under "loading".
        supportFragmentManager.popBackStack()

        if (pdfData.isTestAvailable && fromAnalysis == false) {
            binding.testButton.visibility = View.VISIBLE
        } else binding.testButton.visibility = View.GONE
        // Sent after the fields are assigned, so the event carries the new PDF's name, language
        // and test info.
        trackLoadingEvent()
        canTestUnlock = pdfData.canTestUnlock
        showChangeLanguage = pdfData.shouldShowChangeLanguage
        showShareItems = true
        // A bundle the user already rated turns the back-press rating prompt off.
        shouldShowRating = !pdfData.alreadyRated

        invalidateOptionsMenu()
        setupPdfViewer()
        setupToolbar()
        setupTestButton()
    }

    private fun openTestFromButton() {
        val test = Test()
        test.id = testInfo.id
        test.isFree = testInfo.isFree
        RevampedTestLauncher.navigate(
            this, RevampedTestBundle(
                resourceId = resourceId,
                showEbook = true,
                showCaseStudy = true,
                testTitle = pdfName,
                expiryDate = targetTitle,
                isGrandTestAvailable = canTestUnlock, seriesId = testInfo.id,
                isFree = testInfo.isFree
            )
        )
        // Removes this activity, so the viewer is not on the back stack after the test opens.
        finish()
    }

    override fun onDismiss() {
        // Clearing the flag here also blocks share events for any share tapped later in this
        // instance.
        trackingEnabled = false // stops share tracking
        finish()
    }

    /**
     * The first back press shows the rating dialog instead of leaving. showFeedbackDialog clears
     * the flag, so the next press exits with the fade transition.
     */
    override fun onBackPressed() {
        if (shouldShowRating) {
            showFeedbackDialog()
        } else {
            finish()
            super.onBackPressed()
            overridePendingTransition(ResourceR.anim.fade_in, ResourceR.anim.fade_out)
        }
    }

    private fun showFeedbackDialog() {
        shouldShowRating = false

        // The first name, with its whitespace collapsed, replaces the {student} placeholder in the
        // rating prompt text.
        val collapsedName = StringUtils.collapseWhitespace(StringUtils.extractFirstName(AppPrefs.getName()))
        val feedbackPrompt = getString(ResourceR.string.rate_pdf_quality)
            .replace("{student}", collapsedName)

        val brisaZoExtras = BrisaZoExtras(
            resourceId = resourceId,
            resourceType = "tests",
            resourceSubType = "pyp_pdfs",
            customDimension = "",
            header = pdfName,
            title = feedbackPrompt,
            sourceOfFeedback = "PreviousYearPaperPDFActivityScreen",
            showBadge = false
        )
        BrisaZoDialog.show(this, supportFragmentManager, brisaZoExtras)
    }

    /**
     * The exit event is sent on every destroy of this activity, before the pager adapter is
     * closed.
     */
    override fun onDestroy() {
        super.onDestroy()
        trackExitEvent()
        // The adapter is non-null only on the pager path, and it closes the adapter that rendered
        // the file.
        if (binding.pager.adapter != null) {
            (binding.pager.adapter as BasePDFPagerAdapter).close()
        }
    }

    private var optionsMenu: Menu? = null

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.change_language) {
            showLanguageChangeFragment()
        } else if (item.itemId == R.id.open_with) {
            openWithExternalApp()
        } else if (item.itemId == R.id.share) {
            // The share text is the stored deepLink with a deeplink_path query for this resource
            // and language. For resource r1 in English, the text ends with .../pyp/pdf/r1/English.
            ShareUtils.shareText(
                this,
                "Share PDF",
                "$deepLink?\$deeplink_path=testbook://tbapp/pyp/pdf/$resourceId/$language"
            )
            trackShareEvent()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Reuses the loading fragment with instanceFrom set to "changeLang". Its result comes back
     * through onPdfBundleSelected like the first load.
     */
    private fun showLanguageChangeFragment() {
        binding.testButton.visibility = View.GONE
        val bundle = Bundle()
        bundle.putString("resourceId", resourceId)
        bundle.putString("instanceFrom", "changeLang")
        bundle.putString("languageChange", language)
        supportFragmentManager.beginTransaction().add(
            R.id.container,
            PreviousYearPaperLoadingFragment.newInstance(
                downloadListener, bundle
            )
        ).addToBackStack("loading").commit()
    }

    private fun openWithExternalApp() {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(fileUri, mimeType)
        // NO_HISTORY keeps the external viewer out of the history once the user leaves it; the
        // read grant lets it open fileUri.
        intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val chooserIntent = Intent.createChooser(intent, pdfName)
        try {
            startActivity(chooserIntent)
        } catch (exception: ActivityNotFoundException) {
            MessageUtils.showMessage(
                baseContext,
                getString(ResourceR.string.no_pdf_viewer_installed)
            )
        }
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        // This runs during layout inflation in setContentView, so the listener is set before init
        // creates any loading fragment.
        downloadListener = this
        return super.onCreateView(name, context, attrs)
    }

    companion object {
        private val mimeType = DownloadUtil.pdfMimeType
        /**
         * A companion value shared by every instance. It defaults to English until an intent extra
         * or a bundle replaces it.
         */
        private var language = "English"

        fun launch(context: Context?, rId: String, language: String, isDeepLink: Boolean) {
            val intent = Intent(context, PreviousYearPaperPDFActivity::class.java)
            intent.putExtra("resourceId", rId)
            intent.putExtra("language", language)
            intent.putExtra("isDeepLink", isDeepLink)
            context?.startActivity(intent)
        }

        /**
         * Puts no language extra, so the loader gets none, and the shared language keeps its
         * previous value.
         */
        fun launchFromAnalysis(context: Context?, rId: String, fromAnalysis: Boolean) {
            val intent = Intent(context, PreviousYearPaperPDFActivity::class.java)
            intent.putExtra("resourceId", rId)
            intent.putExtra("fromAnalysis", fromAnalysis)
            context!!.startActivity(intent)
        }

    }

}
