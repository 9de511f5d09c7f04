package com.dornerio.tbapp.ca_module.model

/**
 * A current-affairs request failed. type tells which request (see the data source that posts it),
 * errMsg is the error key or the server's message ("connectionError", "timeoutError", ...).
 */
class EventApiFailed(@JvmField val type: Int, @JvmField val errMsg: String)
