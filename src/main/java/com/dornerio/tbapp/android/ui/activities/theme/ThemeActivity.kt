/*
 * Shows a data-bound screen with a toolbar, a floating action button and two content buttons. The
 * view tree comes from the layout binding created in onCreate, so every listener set up there goes
 * through that binding. The floating button shows a snackbar. Both content buttons call the same
 * public onActionClicked.
 */
package com.dornerio.tbapp.android.ui.activities.theme

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.google.android.material.snackbar.Snackbar
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import app.databinding5.ActivityThemeBinding

class ThemeActivity : BaseActivity() {
    private lateinit var binding: ActivityThemeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be assigned before the next lines read toolbar, fab and content,
        // because reading a lateinit property before assignment throws.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_theme)
        setSupportActionBar(binding.toolbar)
        binding.fab.setOnClickListener(this::onFabClicked)
        setupClickListeners()
    }

    private fun setupClickListeners() {
        // Both buttons lead to the same action, so any behaviour that should differ between them
        // has to go in their separate handlers.
        binding.content.topButton.setOnClickListener(this::handleTopButtonClick)
        binding.content.bottomButton.setOnClickListener(this::handleBottomButtonClick)
    }

    private fun handleTopButtonClick(view: View) {
        onActionClicked()
    }

    private fun handleBottomButtonClick(view: View) {
        onActionClicked()
    }

    fun onActionClicked() {
    }

    private fun onFabClicked(view: View) {
        // The snackbar is anchored to the clicked view and shown for the long duration.
        Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
            .setAction("Action", null).show()
    }

}
