// Stand-in for Chucker (an HTTP inspector for debug builds), which is not served here: the record
// of one HTTP exchange, as the app's transaction store keeps it.
package com.chuckerteam.chucker.internal.data.entity

class HttpTransaction(var id: Long = 0)
