package com.dornerio.tbapp.models.selvoLia.download

import androidx.annotation.Keep

/** A download size the server offers for a video, listed in the quality selection dialog. */
@Keep
class DownloadSize
