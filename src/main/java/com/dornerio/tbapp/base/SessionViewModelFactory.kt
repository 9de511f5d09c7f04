/*
 * Builds a SessionViewModel around the given repository whatever class is requested, so it serves
 * only SessionViewModel lookups.
 */
package com.dornerio.tbapp.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.BaseSessionRepository

class SessionViewModelFactory(private val baseSessionRepo: BaseSessionRepository)
    : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T = SessionViewModel(baseSessionRepo) as T
}
