package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.nps.NPSFeedbackForm

/** NPS feedback form for the "npsSkill" form key. */
internal class NpsFeedbackFormFetch(private val repo: TestBookSelectRepo) {
    /**
     * Form key is fixed, so every call asks for the same form.
     */
    suspend operator fun invoke(): NPSFeedbackForm =
        repo.npsRepo().getNPSFeedbackForm("npsSkill")
}
