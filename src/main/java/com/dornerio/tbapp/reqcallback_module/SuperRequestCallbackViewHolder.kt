/*
 * Binds one RecyclerView row by inflating a data-bound card layout and filling its ComposeView
 * with a JalvoZaReqCallbackComponent built from a SyriLinCardPitchItem. The companion's create
 * inflates the layout and wraps it in a holder, and bind must then be called for each item. bind
 * takes the goal name, goal id and curriculum images from the item and passes the shared
 * RequestCallbackViewModel straight through.
 */
package com.dornerio.tbapp.reqcallback_module

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.recyclerview.widget.RecyclerView

import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinCardPitchItem
import reqcallbackbinding.SyriLinPitchCardBinding
import app.goal.ReqCallBackDataModel
import reqcallbackui.JalvoZaReqCallbackComponent
import app.animation.RequestCallbackViewModel
import theme.appTheme

class SuperRequestCallbackViewHolder(
    private val binding: SyriLinPitchCardBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        item: SyriLinCardPitchItem,
        requestCallbackViewModel: RequestCallbackViewModel,
        showBanner: Boolean = true
    ) {
        // setContent replaces any composition left from an earlier item, so a recycled holder
        // shows only the newest item.
        binding.composeView.setContent {
            appTheme {
                // The brush fades the theme's primary color over five stops with alpha 1, 0.8,
                // 0.4, 0 and 0, so its last two stops are fully transparent. shouldAnimate is read
                // through collectAsStateWithLifecycle, so a new value from animationReadOnlyFlow
                // recomposes this content, and values are collected only while the lifecycle is at
                // least started.
                JalvoZaReqCallbackComponent(
                    modifier = Modifier.padding(top = 16.dp),
                    requestCallbackViewModel = requestCallbackViewModel,
                    reqCallBackDataModel = ReqCallBackDataModel(
                        goalName = item.goalName,
                        goalId = item.goalId
                    ),
                    bannerImages = item.curriculum,
                    brush = listOf(
                        MaterialTheme.colors.primary,
                        MaterialTheme.colors.primary.copy(alpha = 0.8f),
                        MaterialTheme.colors.primary.copy(alpha = 0.4f),
                        MaterialTheme.colors.primary.copy(alpha = 0.0f),
                        MaterialTheme.colors.primary.copy(alpha = 0.0f)
                    ),
                    shouldAnimate = requestCallbackViewModel.animationReadOnlyFlow
                        .collectAsStateWithLifecycle().value as Boolean,
                    source = "ZalteTia Landing Page",
                    vendorCode = "",
                    key = "goalLandingPage",
                    showBanner = showBanner
                )
            }
        }
    }

    companion object {
        private val layoutId = R.layout.layout_super_landing_pitch_card

        fun create(inflater: LayoutInflater, parent: ViewGroup): SuperRequestCallbackViewHolder {
            // attachToParent is false because RecyclerView adds the item view to the parent
            // itself.
            val binding: SyriLinPitchCardBinding = DataBindingUtil.inflate(
                inflater,
                getLayout(),
                parent,
                false
            )
            return SuperRequestCallbackViewHolder(binding)
        }

        fun getLayout(): Int = layoutId
    }
}
