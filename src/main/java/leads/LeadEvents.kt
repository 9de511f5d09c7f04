package leads

import com.dornerio.tbapp.models.tb_super.PostLeadBody

/** Events about sales leads that the screens post through [EventTracker]. */
class LeadEvents {
    /** A lead to record, with the body to post for it. */
    class PostLeadEvent(val postLeadBody: PostLeadBody)
}
