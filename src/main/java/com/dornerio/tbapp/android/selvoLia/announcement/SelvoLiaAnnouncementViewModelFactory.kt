/*
 * Builds SelvoLiaAnnouncementViewModel from the given Resources and a new SelvoLiaAnnouncementRepo
 * made from the same Resources, casting it to whatever class is requested.
 */
package com.dornerio.tbapp.android.selvoLia.announcement

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.repo.repositories.SelvoLiaAnnouncementRepo

class SelvoLiaAnnouncementViewModelFactory(val resources: Resources) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return com.dornerio.tbapp.android.selvoLia.announcement.SelvoLiaAnnouncementViewModel(resources,
            SelvoLiaAnnouncementRepo(resources)) as T

    }
}
