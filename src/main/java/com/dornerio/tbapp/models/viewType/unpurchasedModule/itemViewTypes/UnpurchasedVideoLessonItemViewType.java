package com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes;

/** A video lesson row of an unpurchased course's module list; see {@link UnpurchasedModuleItemViewType}. */
public class UnpurchasedVideoLessonItemViewType extends UnpurchasedModuleItemViewType {
}
