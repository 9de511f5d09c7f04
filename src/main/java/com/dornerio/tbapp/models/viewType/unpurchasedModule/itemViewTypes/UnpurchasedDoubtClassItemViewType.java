package com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes;

/** A doubt class row of an unpurchased course's module list; see {@link UnpurchasedModuleItemViewType}. */
public class UnpurchasedDoubtClassItemViewType extends UnpurchasedModuleItemViewType {
}
