package com.dornerio.tbapp.models.masterclassmodule.promotion

import com.dornerio.tbapp.models.masterclassmodule.remind.RemindMeModel

/** The answer to a masterclass "remind me" request: whether a reminder is now set for the class. */
typealias MasterclassReminderPopup = RemindMeModel.Details
