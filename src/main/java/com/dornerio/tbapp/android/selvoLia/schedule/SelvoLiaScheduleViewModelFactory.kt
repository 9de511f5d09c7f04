package com.dornerio.tbapp.android.selvoLia.schedule

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.SelvoLiaScheduleRepo

class SelvoLiaScheduleViewModelFactory(val resources: Resources) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Unchecked cast: every requested class gets a SelvoLiaScheduleViewModel, and a fresh
     * repository is built for each call.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =

            SelvoLiaScheduleViewModel(resources, SelvoLiaScheduleRepo()) as T

}
