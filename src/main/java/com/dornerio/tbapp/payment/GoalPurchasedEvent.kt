package com.dornerio.tbapp.payment

/** Posted (sticky) on the event bus once a goal subscription has been bought. */
class GoalPurchasedEvent
