package com.dornerio.tbapp.models.common.loading

/** A list row that shows a spinner while the row's items load. */
class ListLoadingState
