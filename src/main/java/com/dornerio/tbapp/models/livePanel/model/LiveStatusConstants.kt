package com.dornerio.tbapp.models.livePanel.model

import com.dornerio.tbapp.R

/** The states of a live test card; each is the string resource of the card's status text. */
object LiveStatusConstants {
    val REGISTER = R.string.register
    val REGISTERED = R.string.registered
    val START = R.string.start_test
    val CHECK = R.string.check_status
    val TIMEOVER = R.string.test_over
    val VIEW_RESULT = R.string.view_results
}
