/*
 * Starts and hosts a solved doubt (QuickSolvedDoubtFragment) under a toolbar. start puts a
 * DoubtBundle into the intent, and onCreate sets up the toolbar with an empty title before adding
 * the fragment to frameLayout. setToolbarTitle lets a screen opened over it change that title
 * later.
 */
package com.dornerio.tbapp.doubt.doubt

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import app.extensions.FragmentNavigator
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.doubt.R
import com.dornerio.tbapp.models.bundles.activities.DoubtBundle

/**
 * A solved doubt with its similar doubts and questions (QuickSolvedDoubtFragment) under a toolbar;
 * a similar question opened over it sets the toolbar title through [setToolbarTitle].
 */
class QuickSolvedDoubtActivity : BaseActivity() {

    companion object {
        private const val DOUBT_BUNDLE = "doubt_bundle"

        /** Does nothing without a context. */
        fun start(context: Context?, doubtBundle: DoubtBundle) {
            // A null context returns early instead of throwing.
            context ?: return
            val intent = Intent(context, QuickSolvedDoubtActivity::class.java).putExtra(DOUBT_BUNDLE, doubtBundle)
            // A non-Activity context needs a new task to start an activity.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)
        // The toolbar starts with an empty title, and the listener set on setupToolbar's result
        // closes the screen.
        ToolbarUtils.setupToolbar(findViewById(R.id.toolbar_actionbar), "", null).setOnClickListener { finish() }
        val doubtBundle = if (Build.VERSION.SDK_INT >= 33) intent.getParcelableExtra(DOUBT_BUNDLE, DoubtBundle::class.java)
        else @Suppress("DEPRECATION") intent.getParcelableExtra(DOUBT_BUNDLE)
        // Added only on a first create, since the fragment manager restores it after recreation; a
        // missing bundle leaves the container empty.
        if (savedInstanceState == null && doubtBundle != null) {
            FragmentNavigator.addFragment(this, R.id.frameLayout, QuickSolvedDoubtFragment.newInstance(doubtBundle))
        }
    }

    /**
     * Resolves the string resource and runs the toolbar setup again with it as the title.
     */
    fun setToolbarTitle(@StringRes title: Int) {
        ToolbarUtils.setupToolbar(findViewById<Toolbar>(R.id.toolbar_actionbar), getString(title), null)
    }
}
