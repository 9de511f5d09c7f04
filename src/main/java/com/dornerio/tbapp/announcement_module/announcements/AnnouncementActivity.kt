/*
 * Hosts the announcements fragment for one document. Callers launch it through start, which puts a
 * doc ID and a collection into the intent. The getters below read those values back, and
 * initFragment forwards them under the same keys as fragment arguments. onCreate inflates the
 * data-binding layout and sets up the toolbar. It adds the fragment only on first creation.
 */
package com.dornerio.tbapp.announcement_module.announcements

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import com.dornerio.tbapp.announcement_module.R
import com.dornerio.tbapp.announcement_module.announcements.fragment.AnnouncementsFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base.utils.ToolbarUtils
import databinding.AnnouncementBinding
import app.api2.MarkerApi
import app.extensions.FragmentNavigator

class AnnouncementActivity : BaseActivity(), MarkerApi {
    companion object Launcher {

        /**
         * The "doc_id" and "collection" keys here must match the keys read by the getters below
         * and by the fragment's readArguments.
         */
        fun start(context: Context, docId: String, collection: String) {
            val intent = Intent(context, AnnouncementActivity::class.java)
            intent.putExtra("doc_id", docId)
            intent.putExtra("collection", collection)
            context.startActivity(intent)
        }
    }

    /**
     * Re-read from the intent on each access; a missing extra becomes an empty string.
     */
    private val collection: String
        get() = intent.getStringExtra("collection").orEmpty()

    /**
     * Unlike collection, a missing doc ID throws when this is read, which happens inside
     * initFragment during the first onCreate.
     */
    private val docId: String
        get() = intent.getStringExtra("doc_id") ?: throw IllegalArgumentException("Doc ID is required")

    lateinit var binding: AnnouncementBinding

    private fun initFragment() {
        val bundle = Bundle().apply {
            putString("doc_id", docId)
            putString("collection", collection)
        }

        FragmentNavigator.addFragment(
            this,
            binding.fragmentContainer.id,
            AnnouncementsFragment.newInstance(bundle),
            "AnnouncementsFragment"
        )
    }

    private fun initToolbar() {
        val toolbar = findViewById<View>(R.id.toolbar_actionbar) as Toolbar
        // The back-press listener is attached to whatever view setup returns.
        ToolbarUtils.setup(toolbar, getString(R.string.announcement_title), "")
            .setOnClickListener { onBackPressed() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_announcements)
        initToolbar()
        // On recreation the fragment manager restores the fragment it already holds, so adding it
        // again would stack a second copy.
        if (savedInstanceState == null) initFragment()
    }
}
