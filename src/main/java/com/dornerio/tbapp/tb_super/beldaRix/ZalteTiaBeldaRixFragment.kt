/*
 * Compose screen that reads the goal id from its "goal_id" argument and renders showScreen with
 * that id and a view model built on first use. onCreateView stores the id before it calls the base
 * implementation, so goalId is set before SetupUI reads it.
 */
package com.dornerio.tbapp.tb_super.beldaRix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.Composable

import com.dornerio.ui_kit.base.BaseComposeFragment

import beldarix.composables.showScreen

import beldarix.viewmodel.BeldaRixViewModel as ElroZoLessonsViewModel

import app.obredex.landing.AlnoLiaPageRepo
import elrozo.repo.GetElroZoLessonsRepoImpl
import usecase.GetElroZoLessonsUseCase
import coupon.CouponCodeApplyViewModel

class ZalteTiaBeldaRixFragment : BaseComposeFragment() {

    lateinit var goalId: String
    /**
     * ModelInitializer builds this on first access by calling the constructors directly, so each
     * fragment instance gets its own view model, use case, repo and coupon view model.
     */
    private val viewModel: ElroZoLessonsViewModel by lazy(ModelInitializer)

    @Composable
    override fun SetupUI() {
        showScreen(viewModel, goalId)
    }

    companion object {
        fun newInstance(bundle: Bundle): ZalteTiaBeldaRixFragment {
            val fragment = ZalteTiaBeldaRixFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private object ModelInitializer : () -> ElroZoLessonsViewModel {
        override fun invoke(): ElroZoLessonsViewModel {
            return ElroZoLessonsViewModel(
                GetElroZoLessonsUseCase(
                    GetElroZoLessonsRepoImpl()
                ),
                CouponCodeApplyViewModel(
                    AlnoLiaPageRepo()
                )
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // With null arguments goalId stays uninitialized, and a missing or null key throws
        // IllegalArgumentException.
        arguments?.let {
            goalId = it.getString("goal_id") ?: throw IllegalArgumentException("Goal ID missing")
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
