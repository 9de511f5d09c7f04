package com.dornerio.tbapp.models

/** The popups whose showing is reported to the server: request callback (RC) and discount coupon (DC). */
enum class PopupType { RC, DC }
