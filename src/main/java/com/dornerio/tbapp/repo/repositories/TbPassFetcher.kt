package com.dornerio.tbapp.repo.repositories

import app.util.AppContextHolder
import com.dornerio.tbapp.models.events.EventGsonTBPasses
import kotlinx.coroutines.CoroutineScope

class TbPassFetcher {
    suspend operator fun invoke(scope: CoroutineScope): EventGsonTBPasses? {
        // The application context comes from AppContextHolder, so the application must already be
        // set there.
        val context = AppContextHolder.application
            .applicationContext
        return TbPassRepo(context.resources)
            .fetchEventPasses()
            .blockingGet()
    }
}
