package com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes;

/** A practice row of an unpurchased course's module list; see {@link UnpurchasedModuleItemViewType}. */
public class UnpurchasedPracticeModuleItemViewType extends UnpurchasedModuleItemViewType {
}
