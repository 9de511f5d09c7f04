/*
 * Supplies a ViewModelProvider.Factory that pairs the VideoDownloadViewModel class with
 * RepositoryFactory as its creator.
 */
package com.dornerio.tbapp.select.testbookSelect.views.fragments.skill

import androidx.lifecycle.ViewModelProvider
import app.course.ui.VideoDownloadViewModel
import viewmodel.factory.TypedViewModelFactory

/**
 * Provides the factory that creates [VideoDownloadViewModel] through [RepositoryFactory].
 */
internal object RepositoryViewModelFactory : () -> ViewModelProvider.Factory {

  /**
   * Each call builds a new TypedViewModelFactory, but RepositoryFactory is a single object, so
   * every factory shares it.
   */
  override fun invoke(): ViewModelProvider.Factory =
    TypedViewModelFactory(
        VideoDownloadViewModel::class,
        RepositoryFactory
    )
}
