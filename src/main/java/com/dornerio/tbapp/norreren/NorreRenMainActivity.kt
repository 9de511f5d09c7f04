/*
 * Hosts the books landing fragment in one container. start copies a target group id and a toolbar
 * flag into intent extras. onCreate reads them back and, on first creation only, adds a
 * NorreRenLandingFragment built from them.
 */
package com.dornerio.tbapp.norreren

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import app.extensions.FragmentNavigator

class NorreRenMainActivity : BaseActivity() {

    companion object {
        fun start(
            context: Context?,
            tsgId: String = "",
            showToolbar: Boolean = true
        ) {
            val intent = Intent(context, NorreRenMainActivity::class.java)
            // These extra keys match the argument keys the fragment reads.
            intent.putExtra("targetSuperGroupId", tsgId)
            intent.putExtra("showToolbarVisibility", showToolbar)
            // With a null context the intent is still built, but nothing is started.
            context?.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_smart_books_main)

        val targetSuperGroupId = intent?.getStringExtra("targetSuperGroupId")
        // Defaults to true when the extra is missing, which is the same default as start.
        val showToolbarVisibility = intent.getBooleanExtra("showToolbarVisibility", true)

        // This runs only on first creation, so a recreated activity keeps the restored fragment.
        if (savedInstanceState == null) {
            // A missing group id becomes an empty string before it reaches the fragment.
            FragmentNavigator.replaceFragment(
                activity = this,
                containerId = R.id.norreren_fragment_container,
                fragment = NorreRenLandingFragment.newInstance(
                    targetSuperGroupId ?: "",
                    showToolbarVisibility
                ),
                tag = "NorreRenLandingFragment"
            )
        }
    }
}
