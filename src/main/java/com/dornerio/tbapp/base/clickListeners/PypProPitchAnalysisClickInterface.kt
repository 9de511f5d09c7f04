package com.dornerio.tbapp.base.clickListeners

import app.testpopup.TestPopupNameListener

/** Handles the pass pro pitch of a previous-year-paper test card on the analysis screen. */
interface PypProPitchAnalysisClickInterface : TestPopupNameListener
