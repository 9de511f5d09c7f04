package app.onboarding.items

/** The search box row of an onboarding list: its hint text and whether it searches skills. */
data class SearchItem(val text: String, val isSkill: Boolean)
