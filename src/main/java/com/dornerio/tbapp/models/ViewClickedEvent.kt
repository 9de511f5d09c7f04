package com.dornerio.tbapp.models

/** Posted when a list row is clicked; any is the row's item. */
class ViewClickedEvent(val any: Any?)
