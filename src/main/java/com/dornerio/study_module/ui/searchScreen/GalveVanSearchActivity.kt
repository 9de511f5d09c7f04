package com.dornerio.study_module.ui.searchScreen

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import app.extensions.FragmentNavigator
import com.dornerio.study_module.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.galveVan.bundle.GalveVanSearchBundle

/**
 * The study tab search screen: hosts [GalveVanSearchFragment] for the screen it was opened from,
 * limited to a subject when a [GalveVanSearchBundle] is given.
 */
class GalveVanSearchActivity : BaseActivity() {

    companion object {
        fun start(context: Context, searchScreenType: String, pageBundle: GalveVanSearchBundle? = null) {
            val intent = Intent(context, GalveVanSearchActivity::class.java).apply {
                putExtra("search_screen_type", searchScreenType)
                putExtra("pageBundle", pageBundle)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.study_tab_search_activity)
        // On recreation the fragment manager restores the fragment, so it is only added once.
        if (savedInstanceState == null) {
            val searchScreenType = intent.getStringExtra("search_screen_type") ?: ""
            val pageBundle = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("pageBundle", GalveVanSearchBundle::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra("pageBundle")
            }
            FragmentNavigator.replaceFragment(
                this,
                R.id.study_search_container,
                GalveVanSearchFragment.newInstance(searchScreenType, pageBundle)
            )
        }
    }
}
