package com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes;

/** A lesson row of an unpurchased course's module list; see {@link UnpurchasedModuleItemViewType}. */
public class UnpurchasedLessonItemViewType extends UnpurchasedModuleItemViewType {
}
