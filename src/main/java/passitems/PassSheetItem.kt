package passitems

/** A row of the pass bottom sheet that is neither a pass, a coupon, a header nor the buy button. */
interface PassSheetItem
