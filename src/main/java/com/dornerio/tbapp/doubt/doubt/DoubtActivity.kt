/*
 * Starts and hosts the screen for one doubt: start puts a DoubtBundle into the intent, and
 * onCreate adds a DoubtFragment built from it to doubt_container under DoubtFragment's tag.
 */
package com.dornerio.tbapp.doubt.doubt

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import app.extensions.FragmentNavigator
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.doubt.R
import com.dornerio.tbapp.models.bundles.activities.DoubtBundle

/** Shows one doubt with its answers; the fragment sets up its own toolbar. */
class DoubtActivity : BaseActivity() {

    companion object {
        private const val DOUBT_BUNDLE = "doubt_bundle"

        /** Does nothing without a context. */
        fun start(context: Context?, doubtBundle: DoubtBundle) {
            // A null context returns early, so callers holding a fragment's nullable context can
            // call this directly.
            context ?: return
            val intent = Intent(context, DoubtActivity::class.java).putExtra(DOUBT_BUNDLE, doubtBundle)
            // A non-Activity context, such as the application context, needs a new task to start
            // an activity.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_doubt)
        // On API 33 and later the typed getter is used; the untyped one is deprecated there.
        val doubtBundle = if (Build.VERSION.SDK_INT >= 33) intent.getParcelableExtra(DOUBT_BUNDLE, DoubtBundle::class.java)
        else @Suppress("DEPRECATION") intent.getParcelableExtra(DOUBT_BUNDLE)
        // Added only on a first create, since the fragment manager restores it after recreation; a
        // missing bundle leaves the container empty.
        if (savedInstanceState == null && doubtBundle != null) {
            FragmentNavigator.addFragment(this, R.id.doubt_container, DoubtFragment.newInstance(doubtBundle), DoubtFragment.getTag())
        }
    }
}
