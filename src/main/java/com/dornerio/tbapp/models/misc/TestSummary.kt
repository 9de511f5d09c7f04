package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep

@Keep
class TestSummary {
    /** A subject's doubt summary from the test analysis, kept as the server sent it so that it can be posted back. */
    @Keep
    class SolveLia : LinkedHashMap<String, Any?>()
}
