package com.dornerio.tbapp.models.viewType

import androidx.annotation.Keep

/** The heading row above the select page's unique-features section; it carries no data of its own. */
@Keep
class TbSelectUniqueFeatureHeading
