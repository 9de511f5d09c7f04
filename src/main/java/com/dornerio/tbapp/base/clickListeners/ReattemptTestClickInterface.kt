package com.dornerio.tbapp.base.clickListeners

import app.testpopup.CtaClickListener

/** Handles the buttons of a reattempt-test card. */
interface ReattemptTestClickInterface : CtaClickListener
