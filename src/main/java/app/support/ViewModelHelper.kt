package app.support

/** A helper that AllExamsViewModel creates on first use; it holds no state of its own. */
class ViewModelHelper
