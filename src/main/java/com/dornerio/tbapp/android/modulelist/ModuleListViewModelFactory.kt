/*
 * Creates a PurchasedModuleListViewModel for whatever class is requested, passing the application
 * and a ModuleListRepo built from the given resources.
 */
package com.dornerio.tbapp.android.modulelist

import android.app.Application
import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ModuleListViewModelFactory(val application: Application,
                                 val resources: Resources)
            : ViewModelProvider.Factory {
    override fun <T : ViewModel>  create(modelClass: Class<T>): T {
        return PurchasedModuleListViewModel(application, ModuleListRepo(resources)) as T
    }
}
