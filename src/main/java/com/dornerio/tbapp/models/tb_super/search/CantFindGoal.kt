package com.dornerio.tbapp.models.tb_super.search

/** The last goal search entry, for a student who cannot find the goal. */
class CantFindGoal
