package com.dornerio.ui_kit.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import theme.appTheme

/**
 * Base Fragment for rendering Jetpack Compose UI.
 */
abstract class BaseComposeFragment : Fragment() {

    /** The screen's content; by default the [SetupUI] of the subclass. */
    @Composable
    open fun renderContent() {
        SetupUI()
    }

    /** The screen's content, for subclasses that name it so; draws nothing by default. */
    @Composable
    open fun SetupUI() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onInitialize runs after super.onCreate, before any view exists.
        onInitialize()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // A fresh ComposeView is built on every onCreateView, so composition state lives only as
        // long as this fragment's view.
        return ComposeView(requireContext()).apply {
            setContent {
                // Wrapping in appTheme means subclasses never apply the theme themselves.
                appTheme {
                    renderContent()
                }
            }
        }
    }

    /**
     * No-op by default. Subclasses can override this to run setup from onCreate.
     */
    open fun onInitialize() {}
}
