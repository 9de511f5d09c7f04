package com.dornerio.tbapp.models.testbookSelect.professionalSkills

import androidx.annotation.Keep

/** The professional skills row of the select page. */
@Keep
data class TBSelectProfessionalSkillsData(val data: ArrayList<TbSelectProfessionalSkills> = ArrayList())
