/*
 * Hosts a Compose screen for one test's sections inside a fragment, built from a test id and name
 * kept in its arguments. Each composition of SetupUI fetches the activity-scoped shared view
 * models, subscribes to the post result, then draws a scaffold. The screen, its submit callback
 * and the retry snackbar all use completed attempts plus one as the attempt number. A successful
 * post sets the shared loading and enabled flags to true.
 */
package com.dornerio.tbapp.test.testInstructions.garleLin

import android.os.Bundle
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider

import app.buckets.BucketInfoUseCase
import app.buckets.PostBucketInfoUseCase
import app.defaults.TestSharedViewModel
import app.garlelin.composables.GarleLinScreen
import app.reviews.snackBarUI
import app.reviews.snackBarUIWithIcon
import app.ui.components.TbAppTopAppBar
import ui.garlelin.GarleLinViewModel

import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.repo.repositories.TestRepo
import com.dornerio.ui_kit.base.BaseComposeFragment

import galralin.TestAttemptSharedViewModel

import viewmodel.factory.TypedViewModelFactory

class GarleLinFragment : BaseComposeFragment() {
    /**
     * Read from the arguments that newInstance sets, so both survive the system recreating the
     * fragment.
     */
    val testId: String get() = arguments?.getString("test_id").orEmpty()
    val testName: String get() = arguments?.getString("test_name").orEmpty()

    /**
     * Assigned in setupViewModels; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var testAttemptSharedViewModel: TestAttemptSharedViewModel
    lateinit var testSharedViewModel: TestSharedViewModel

    companion object {
        /**
         * For example, newInstance("t1", "Maths") gives testId "t1" and testName "Maths"; a
         * missing key reads back as an empty string.
         */
        fun newInstance(testId: String, testName: String): GarleLinFragment {
            return GarleLinFragment().apply {
                arguments = Bundle().apply {
                    putString("test_id", testId)
                    putString("test_name", testName)
                }
            }
        }
    }

    /**
     * Created lazily on first access and scoped to this fragment; each use case gets its own
     * TestRepo instance.
     */
    val garleLinViewModel: GarleLinViewModel by viewModels {
        TypedViewModelFactory(
            GarleLinViewModel::class,
            {
                GarleLinViewModel(
                    BucketInfoUseCase(
                        TestRepo()
                    ),
                    PostBucketInfoUseCase(
                        TestRepo()
                    )
                )
            }
        )
    }

    @Composable
    private fun Init() {
        // The shared view models must be assigned first, because observePostSuccess and InitView
        // dereference them.
        setupViewModels()
        observePostSuccess()
        InitView()
    }

    @Composable
    private fun InitView() {
        val scaffoldState = rememberScaffoldState()
        val snackBarHostState = remember { SnackbarHostState() }
        Scaffold(
            scaffoldState = scaffoldState,
            topBar = {
                if (!RemoteConfigManager.getInstance().shouldHideGarleLinTopBar()) {
                    // A blank name, including the empty string from missing arguments, falls back
                    // to "Your Test". The back action finishes the whole activity.
                    TbAppTopAppBar(if (testName.isBlank()) "Your Test" else testName) {
                        requireActivity().finish()
                    }
                } else {
                    // When the remote flag hides the bar, a zero-height spacer fills the top bar
                    // slot.
                    Spacer(modifier = Modifier.height(0.dp))
                }
            },
            snackbarHost = { scaffoldState.snackbarHostState },
            content = {
                Box(modifier = Modifier.fillMaxSize()) {
                    // With 2 completed attempts this passes attempt 3. The trailing lambda posts
                    // the selected sections for that same attempt.
                    GarleLinScreen(
                        garleLinViewModel,
                        testId,
                        testAttemptSharedViewModel.testAttemptDetails.attemptsCompleted + 1,
                        scaffoldState,
                        snackBarHostState
                    ) {
                        garleLinViewModel.postSelectedSectionsData(
                            testId,
                            testAttemptSharedViewModel.testAttemptDetails.attemptsCompleted + 1
                        )
                    }
                    // The action dismisses the snackbar now shown on the scaffold's host, if there
                    // is one.
                    snackBarUI(scaffoldState.snackbarHostState, Modifier.align(Alignment.BottomCenter)) {
                        scaffoldState.snackbarHostState.currentSnackbarData?.dismiss()
                    }
                    // A separate host for the icon snackbar; its action reloads the data for the
                    // same test and attempt.
                    snackBarUIWithIcon(snackBarHostState, Modifier.align(Alignment.BottomCenter)) {
                        garleLinViewModel.getGarleLinData(
                            testId,
                            testAttemptSharedViewModel.testAttemptDetails.attemptsCompleted + 1
                        )
                    }
                }
            }
        )
    }


    private fun observePostSuccess() {
        garleLinViewModel.postSuccess.observe(viewLifecycleOwner) {
            // Only true is passed on; false leaves the shared flags unchanged.
            if (it) {
                testAttemptSharedViewModel.getLoadingLiveData().value = it
                testSharedViewModel.enabledLiveData.value = it
            }
        }
    }

    private fun setupUi() {

    }

    @Composable
    override fun SetupUI() {
        setupUi()
        Init()
    }

    fun setupViewModels() {
        // When no activity is attached, nothing is assigned and the lateinit fields stay unset.
        activity?.let {
            // Both come from the activity's ViewModelProvider, so repeated calls return the same
            // instances held by the activity.
            testAttemptSharedViewModel = ViewModelProvider(requireActivity()).get(TestAttemptSharedViewModel::class.java)
            testSharedViewModel = ViewModelProvider(requireActivity()).get(TestSharedViewModel::class.java)
        }
    }

}
