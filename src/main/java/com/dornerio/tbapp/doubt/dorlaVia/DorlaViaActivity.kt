/*
 * Starts and hosts the tag step of asking a doubt. start puts an AddDoubtCategoryStartExtras into
 * the intent, and onCreate reads it back and hands it to a new DorlaViaFragment under the "bundle"
 * key in doubt_container.
 */
package com.dornerio.tbapp.doubt.dorlaVia

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import app.extensions.FragmentNavigator
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.doubt.R
import com.dornerio.tbapp.doubt.addDoubtCategory.AddDoubtCategoryActivity

/**
 * The tag step of asking a doubt: hosts DorlaViaFragment (which has its own toolbar) with the form's
 * extras as its "bundle" argument.
 */
class DorlaViaActivity : BaseActivity() {

    companion object {
        private const val EXTRAS = "dorla_via_extras"

        fun start(context: Context, extras: AddDoubtCategoryActivity.AddDoubtCategoryStartExtras) {
            val intent = Intent(context, DorlaViaActivity::class.java).putExtra(EXTRAS, extras)
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
            // startActivity throws.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_doubt)
        // API 33 adds a typed getParcelableExtra; older versions use the untyped one.
        val extras = if (Build.VERSION.SDK_INT >= 33)
            intent.getParcelableExtra(EXTRAS, AddDoubtCategoryActivity.AddDoubtCategoryStartExtras::class.java)
        else @Suppress("DEPRECATION") intent.getParcelableExtra(EXTRAS)
        // On recreation the fragment manager restores the fragment, so one is added only on a
        // first create; without extras the container stays empty.
        if (savedInstanceState == null && extras != null) {
            val fragment = DorlaViaFragment().apply { arguments = Bundle().apply { putParcelable("bundle", extras) } }
            FragmentNavigator.addFragment(this, R.id.doubt_container, fragment)
        }
    }
}
