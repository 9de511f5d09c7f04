package common

/** An item of the masterclass lists that is shown as a horizontal row of its own items. */
interface DisplayableItem
