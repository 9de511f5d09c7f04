package masterclassitems

/** A placeholder row shown in a masterclass list while its lessons load. */
class LoadingItem
