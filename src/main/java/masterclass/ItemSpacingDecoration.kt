package masterclass

/** The spacing of a horizontal masterclass row: the masterclass lists' spacing. */
typealias ItemSpacingDecoration = MasterclassItemDecoration
