package com.dornerio.tbapp.models.tbPassBottomSheet

/** The title row at the top of the pass sheet. */
class TBPassBottomSheetHeader
