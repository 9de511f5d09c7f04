package com.dornerio.tbapp.models.events

/** Asks the screen showing it to open the mobile verification, naming the part that asked. */
class EventTriggerMobileVerification(val screenName: String)
