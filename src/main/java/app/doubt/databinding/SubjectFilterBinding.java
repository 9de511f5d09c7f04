/*
 * Declares the typed handles for a subject filter item, a layout and its text view, which the
 * constructor stores in final fields.
 */
package app.doubt.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SubjectFilterBinding extends ViewDataBinding {
    protected SubjectFilterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout root
        , TextView subjectFilterText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.subjectFilterText = subjectFilterText;
    }

    public final ConstraintLayout root;

    public final TextView subjectFilterText;

  /**
   * Returns root itself; the two names reach the same layout.
   */
  public ConstraintLayout getSubjectFilterLayout() {
    return root;
  }
}
