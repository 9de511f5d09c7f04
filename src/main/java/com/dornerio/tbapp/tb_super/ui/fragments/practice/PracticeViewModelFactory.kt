/*
 * Wraps PracticeDependenciesProvider in a TypedViewModelFactory for ObneLiaListViewModel, which
 * the practice fragment's viewModels delegate uses.
 */
package com.dornerio.tbapp.tb_super.ui.fragments.practice

import androidx.lifecycle.ViewModelProvider
import garnoto.ObneLiaListViewModel
import viewmodel.factory.TypedViewModelFactory

internal val PracticeViewModelFactory: () -> ViewModelProvider.Factory = {
    TypedViewModelFactory(ObneLiaListViewModel::class, PracticeDependenciesProvider)
}
