/*
 * Loads event passes from a TbPassRepo built on app resources, blocking on the IO dispatcher.
 */
package com.dornerio.tbapp.repo.repositories

import app.util.AppContextHolder
import com.dornerio.tbapp.models.events.EventGsonTBPasses
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TbPassFetcher {
    suspend operator fun invoke(scope: CoroutineScope): EventGsonTBPasses? {
        // The context is read on the caller's dispatcher before switching to IO.
        val context = AppContextHolder.application
            .applicationContext
        return withContext(Dispatchers.IO) {
            TbPassRepo(context.resources)
                .fetchEventPasses()
                .blockingGet()
        }
    }
}
