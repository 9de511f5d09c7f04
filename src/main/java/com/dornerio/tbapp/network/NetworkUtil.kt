package com.dornerio.tbapp.network

/** The same helpers under the singular name that some callers use. */
typealias NetworkUtil = NetworkUtils
