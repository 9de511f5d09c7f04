package com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes;

/** A live class row of an unpurchased course's module list; see {@link UnpurchasedModuleItemViewType}. */
public class UnpurchasedLiveClassItemViewType extends UnpurchasedModuleItemViewType {
}
