/*
 * Started by start with no extras. It sets up the toolbar's back arrow to finish the screen and
 * adds one WelnoLorFragment to the container on first creation.
 */
package com.dornerio.tbapp.android.ui.activities.testSeries

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import app.extensions.FragmentNavigator
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.ui.activities.testSeries.fragments.welnoLor.WelnoLorFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity

/** The tests suggested to the student, under a toolbar with a back arrow. */
class WelnoLorActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, WelnoLorActivity::class.java)
            // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welno_lor)
        findViewById<Toolbar>(R.id.welno_lor_toolbar)!!.setNavigationOnClickListener { finish() }
        // Skipped on recreation, since the fragment manager restores the fragment it already
        // holds.
        if (savedInstanceState == null) {
            FragmentNavigator.addFragment(this, R.id.welno_lor_container, WelnoLorFragment(), "WelnoLorFragment")
        }
    }
}
