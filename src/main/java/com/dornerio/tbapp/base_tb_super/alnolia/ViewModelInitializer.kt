/*
 * Builds a TypedViewModelFactory for RequestCallbackViewModel and gives it NewBundleCreator as the
 * function that creates it.
 */
package com.dornerio.tbapp.base_tb_super.alnolia

import androidx.lifecycle.ViewModelProvider
import app.animation.RequestCallbackViewModel
import viewmodel.factory.TypedViewModelFactory

private object ViewModelInitializer : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return TypedViewModelFactory(RequestCallbackViewModel::class, NewBundleCreator)
    }
}
