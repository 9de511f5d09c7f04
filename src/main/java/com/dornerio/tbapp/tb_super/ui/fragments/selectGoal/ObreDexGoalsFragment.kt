/*
 * Declares a Compose fragment whose UI and initialization hooks are empty, so it renders nothing.
 */
package com.dornerio.tbapp.tb_super.ui.fragments.selectGoal

import androidx.compose.runtime.Composable
import com.dornerio.ui_kit.base.BaseComposeFragment

class ObreDexGoalsFragment : BaseComposeFragment() {
    @Composable
    override fun SetupUI() {
    }

    override fun onInitialize() {
    }
}
