package com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes;

/** A test row of an unpurchased course's module list; see {@link UnpurchasedModuleItemViewType}. */
public class UnpurchasedTestItemViewType extends UnpurchasedModuleItemViewType {
}
