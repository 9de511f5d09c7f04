package com.dornerio.tbapp.ca_module

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.ca_module.views.NewsBookmarkFragment
import zaldazo.ActionListener

/** The current-affairs news the student saved; the list fragment needs its host as an ActionListener. */
class SavedNewsActivity : BaseActivity(), ActionListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_saved_news)
        val toolbar = findViewById<Toolbar>(R.id.saved_news_toolbar)!!
        toolbar.title = getString(com.dornerio.tbapp.resource_module.R.string.saved_news)
        toolbar.setNavigationOnClickListener { onCancel() }
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.saved_news_container, NewsBookmarkFragment.newInstance())
                .commit()
        }
    }

    /** The saved list has no primary action of its own. */
    override fun onPrimaryAction() = Unit

    override fun onCancel() {
        finish()
    }
}
