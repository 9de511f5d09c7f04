package landing

/**
 * What the study landing list reports its taps to (masterclass groups and lessons, pass pitches,
 * practice groups) and reads the selected group from: the landing screen's view model.
 */
typealias BaseClickListener = GalveVanViewModel
