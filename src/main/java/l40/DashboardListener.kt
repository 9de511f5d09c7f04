package l40

/** Marks a fragment that shows a goal's purchased dashboard. */
interface DashboardListener
