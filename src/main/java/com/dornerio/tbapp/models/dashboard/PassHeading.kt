package com.dornerio.tbapp.models.dashboard

/** The heading row of the pass lists. */
data class PassHeading(val passesTestPassStart: PassesTestPassStart)
