package com.dornerio.tbapp.models.passes.models

/** The pass pitch row of the analysis and promotion lists. */
class TalneVikPitchItem
