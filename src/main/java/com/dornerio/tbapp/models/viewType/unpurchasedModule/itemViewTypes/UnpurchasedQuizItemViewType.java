package com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes;

/** A quiz row of an unpurchased course's module list; see {@link UnpurchasedModuleItemViewType}. */
public class UnpurchasedQuizItemViewType extends UnpurchasedModuleItemViewType {
}
