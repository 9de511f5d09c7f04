package com.dornerio.tbapp.models.masterclassmodule

import androidx.annotation.Keep

/** The image row heading the skill course part of a lesson's pop-up list; it carries no data. */
@Keep
class CalveDexIVModel
