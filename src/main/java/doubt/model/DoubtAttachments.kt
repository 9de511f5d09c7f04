package doubt.model

import androidx.annotation.Keep

/** The image attachments row of a doubt, answer or comment being written: local paths or uploaded urls. */
@Keep
data class DoubtAttachments(val attachments: ArrayList<String> = arrayListOf())
