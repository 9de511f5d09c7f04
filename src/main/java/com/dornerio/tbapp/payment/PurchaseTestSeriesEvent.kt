package com.dornerio.tbapp.payment

import com.dornerio.tbapp.models.testSeriesSections.models.TestSeries

/** Asks the payment screen on the event bus to buy a test series. */
class PurchaseTestSeriesEvent(val testSeries: TestSeries)
