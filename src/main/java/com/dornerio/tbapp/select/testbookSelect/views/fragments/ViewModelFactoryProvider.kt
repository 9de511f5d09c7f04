/*
 * Returns a new TypedViewModelFactory for VideoDownloadViewModel on each call, paired with
 * DependencyFactory, which builds the instances.
 */
package com.dornerio.tbapp.select.testbookSelect.views.fragments

import androidx.lifecycle.ViewModelProvider
import app.course.ui.VideoDownloadViewModel
import viewmodel.factory.TypedViewModelFactory

internal object ViewModelFactoryProvider : Function0<ViewModelProvider.Factory> {
    override fun invoke() = TypedViewModelFactory(VideoDownloadViewModel::class, DependencyFactory)
}
