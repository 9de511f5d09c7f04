package com.dornerio.tbapp.android.navdrawer.vault.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.extensions.FragmentNavigator
import com.dornerio.tbapp.base.ui.activities.BaseActivity

/**
 * The search over the student's saved items (user library). The screen is the
 * UserLibrarySearchFragment, which draws its own search bar and back button.
 */
class UserLibrarySearchActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.dornerio.tbapp.ui.R.layout.activity_fragment_container)
        findViewById<View>(com.dornerio.tbapp.ui.R.id.toolbar_actionbar).visibility = View.GONE
        // On recreation the fragment manager restores the fragment, so it is added only once.
        if (savedInstanceState == null) {
            FragmentNavigator.addFragment(this, com.dornerio.tbapp.ui.R.id.frameLayout, UserLibrarySearchFragment.newInstance())
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, UserLibrarySearchActivity::class.java))
        }
    }
}
