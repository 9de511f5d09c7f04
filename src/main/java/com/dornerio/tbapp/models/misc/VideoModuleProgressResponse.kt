package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep

/**
 * The answer to syncing a module's video progress. Callers read nothing from the server's body;
 * videoModule is the synced module, attached locally (not from the server) so it can be stored
 * again once synced.
 */
@Keep
class VideoModuleProgressResponse {
    @Transient
    lateinit var videoModule: VideoModule
}
