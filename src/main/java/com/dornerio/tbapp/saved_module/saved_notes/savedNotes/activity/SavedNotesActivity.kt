/*
 * Hosts the saved-notes screen: onCreate inflates the layout, adds a SavedNotesFragment to its
 * container on first creation only, then sets the shared toolbar's title and a back arrow that
 * finishes the activity.
 */
package com.dornerio.tbapp.saved_module.saved_notes.savedNotes.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.extensions.FragmentNavigator
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.saved_module.R
import com.dornerio.tbapp.saved_module.saved_notes.savedNotes.views.fragment.SavedNotesFragment
import com.dornerio.tbapp.ui.R.id as UiIdResources

class SavedNotesActivity : BaseActivity() {
    private fun onBackArrowClicked(view: View) {
        finish()
    }

    private fun initToolbar() {
        findViewById<TextView>(UiIdResources.title_tv).text = "Saved Notes"
        findViewById<ImageView>(UiIdResources.back_arrow_iv).setOnClickListener{
            onBackArrowClicked(it)
        }
    }

    fun initFragment() {
        FragmentNavigator.addFragment(this, R.id.saved_notes_fragment_container,
            SavedNotesFragment.create(),"SavedNotesFragment")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_saved_notes)
        // On recreation the fragment manager restores the existing fragment, so adding it again
        // here would stack a second copy.
        if (savedInstanceState == null) initFragment()
        initToolbar()
    }
}
