package com.dornerio.tbapp.models.tests.analysis2.strengths_weaknesses

import androidx.annotation.Keep

/** The divider row between two chapters of the strengths and weaknesses list. */
@Keep
class AddDividerItem
