package com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes;

/** A notes row of an unpurchased course's module list; see {@link UnpurchasedModuleItemViewType}. */
public class UnpurchasedNotesItemViewType extends UnpurchasedModuleItemViewType {
}
