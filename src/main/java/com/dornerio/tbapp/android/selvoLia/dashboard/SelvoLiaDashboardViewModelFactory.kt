/*
 * Builds the dashboard view model for a ViewModelProvider, giving it the Resources and a
 * SelvoLiaDashboardRepo made from the same Resources, then casts it to T.
 */
package com.dornerio.tbapp.android.selvoLia.dashboard

import android.content.res.Resources

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.dornerio.tbapp.repo.repositories.SelvoLiaDashboardRepo

class SelvoLiaDashboardViewModelFactory(val resources: Resources) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SelvoLiaDashboardViewModel(resources, SelvoLiaDashboardRepo(resources)) as T
        }
    }
