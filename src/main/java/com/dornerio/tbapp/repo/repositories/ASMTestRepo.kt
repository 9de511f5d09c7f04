package com.dornerio.tbapp.repo.repositories

import app.api2.TestApi2
import com.dornerio.tbapp.network.BaseRepo

/**
 * The test requests of an ASM (assessment) test attempt: questions, saved responses, state,
 * syncing responses, and reporting a question with its screenshot.
 */
open class ASMTestRepo : BaseRepo() {

    val service: TestApi2 by lazy { retrofit.create(TestApi2::class.java) }

    /** The language the questions are asked for. */
    var selectedLang: String = ""

    /** The projection sent with the question requests of the current session. */
    var sessionKey: String = ""

    /** The projection sent with the first question request. */
    var authToken: String = ""
}
