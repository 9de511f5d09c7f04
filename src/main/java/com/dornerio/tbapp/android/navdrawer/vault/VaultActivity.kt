/*
 * Hosts the saved-items screen. On creation it reads the optional page bundle, sets up the
 * toolbar, and adds a VaultFragment to the container unless one is already there. The launchers
 * start it either bare or with a UserLibraryBundle stored under the "pageBundle" extra. While
 * started, it listens on the default EventBus so that a delete click on a saved item opens the
 * remove-item dialog. A back press either starts the dashboard through LegacyModule or falls back
 * to normal back handling, depending on an intent flag.
 */
package com.dornerio.tbapp.android.navdrawer.vault

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.channel.LegacyModule
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.doubt.R
import com.dornerio.tbapp.models.bundles.UserLibraryBundle
import com.dornerio.tbapp.models.events.vault.EventSavedSavedItem
import com.dornerio.tbapp.saved_module.saved_notes.removeSavedItem.RemoveSavedItemDialogFragment
import de.greenrobot.event.EventBus
import app.extensions.FragmentNavigator

class VaultActivity : BaseActivity() {

    /**
     * Stays empty when the screen is opened with start(), because only startWithBundle puts the
     * extra that readPageBundle reads.
     */
    private var pageType = ""

    private fun readPageBundle() {
        val userLibraryPageBundle: UserLibraryBundle? = intent.getParcelableExtra(INTENT_PAGE_BUNDLE)
        if (userLibraryPageBundle != null) {
            this.pageType = userLibraryPageBundle.type
        }
    }

    private fun onToolbarBackClicked(vaultActivity: VaultActivity, clickedView: View?) {
        vaultActivity.onBackPressed()
    }

    /**
     * Runs after setContentView in onCreate, because initToolbar and initFragment look up the
     * toolbar and the container in the inflated layout.
     */
    private fun init() {
        readPageBundle()
        initToolbar()
        initFragment()
    }

    private fun initFragment() {
        // After a configuration change the fragment manager restores the earlier fragment, so a
        // new VaultFragment is added only when the container is empty; this prevents stacked
        // copies.
        val fragment = this.supportFragmentManager.findFragmentById(com.dornerio.tbapp.R.id.fragment_container_fl) as VaultFragment?
        if (fragment == null) {
            val vaultFragment = VaultFragment.create()
            FragmentNavigator.showFragment(this, com.dornerio.tbapp.R.id.fragment_container_fl, vaultFragment)
        }
    }

    private fun initToolbar() {
        val toolbar: Toolbar = findViewById(com.dornerio.tbapp.R.id.toolbar_actionbar)
        val pageTitle = getString(com.dornerio.tbapp.resource_module.R.string.user_library_page_title)
        // The listener is set on the value that setUpToolbar returns and sends clicks to
        // onBackPressed, so toolbar back follows the same dashboard rule as the system back key.
        ToolbarUtils.setUpToolbar(toolbar, pageTitle, "").setOnClickListener(
            { clickedView ->
                onToolbarBackClicked(this, clickedView)
            })

        setSupportActionBar(toolbar)
    }

    override fun onBackPressed() {
        // The flag defaults to false when absent, so an intent without it takes the normal back
        // path; when it is true, the dashboard is started through LegacyModule instead.
        val dashBoardNavigation  = intent?.getBooleanExtra("dashboard_navigation", false)

        if (dashBoardNavigation!!) {
            LegacyModule.sendEvent(Triple(this, "", LegacyModule.NavigationEvent.START_DASHBOARD_ACTIVITY_FOR_RESTRICT_HAMBURGER))
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.dornerio.tbapp.R.layout.vault_activity)

        init()
    }

    /**
     * Registering in onStart and unregistering in onStop limits delivery to the time the activity
     * is visible; greenrobot EventBus finds onEventMainThread methods by name and runs them on the
     * main thread.
     */
    override fun onStart() {
        EventBus.getDefault().register(this)
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    fun onEventMainThread(event: EventSavedSavedItem.OnDeleteClick) {
        val data = event.data
        RemoveSavedItemDialogFragment.newInstance(data.id, data.subjectIdsList, data.type, true)
            .show(supportFragmentManager, "RemoveSavedItemDialogFragment")
    }

    companion object Launcher {
        private const val INTENT_PAGE_BUNDLE = "pageBundle"

        fun start(context: Context) {
            val intent = Intent(context, VaultActivity::class.java)
            ContextCompat.startActivity(context, intent, null)
        }

        fun startWithBundle(context: Context, userLibraryBundle: UserLibraryBundle) {
            val bundle = Bundle()
            bundle.putParcelable(INTENT_PAGE_BUNDLE, userLibraryBundle)
            val intent = Intent(context, VaultActivity::class.java)
            intent.putExtras(bundle)
            ContextCompat.startActivity(context, intent, null)
        }
    }
}
