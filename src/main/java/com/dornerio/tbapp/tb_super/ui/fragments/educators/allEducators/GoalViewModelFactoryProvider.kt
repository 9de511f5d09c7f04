/*
 * Supplies the factory used by viewModels in AllEducatorsFragment. Each read of factory builds a
 * new TypedViewModelFactory that creates instances through GoalViewModelInitializer.
 */
package com.dornerio.tbapp.tb_super.ui.fragments.educators.allEducators

import educators.viewmodels.AllEducatorViewModel
import viewmodel.factory.TypedViewModelFactory

object GoalViewModelFactoryProvider {
    val factory: TypedViewModelFactory<AllEducatorViewModel>
        get() = TypedViewModelFactory<AllEducatorViewModel>(
            viewModelClass = AllEducatorViewModel::class,
            viewModelCreator = GoalViewModelInitializer
        )
}
