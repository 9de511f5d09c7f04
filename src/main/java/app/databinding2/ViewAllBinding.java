package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding for a "view all" section. It has a Compose view, a courses list and a view-all row
 * with its text.
 */
public abstract class ViewAllBinding extends ViewDataBinding {
  public final ComposeView composeView;

  public final RecyclerView coursesRv;

  public final ConstraintLayout viewAllCl;

  public final TextView viewAllCoursesTv;

  /**
   * Constructor for ViewAllBinding.
   * @param bindingComponent - the binding component attached to this binding
   * @param root - the root view
   * @param localFieldId - passed on to the base binding
   * @param composeView - Bound view
   * @param coursesRv - Bound view
   * @param viewAllCl - Bound view
   * @param viewAllCoursesTv - Bound view
   */
  protected ViewAllBinding(Object bindingComponent, View root, int localFieldId,
      ComposeView composeView, RecyclerView coursesRv, ConstraintLayout viewAllCl,
      TextView viewAllCoursesTv) {
    // The views are assigned in parameter order. Callers cast each slot to the type declared at
    // its position here.
    super(bindingComponent, root, localFieldId);
    this.composeView = composeView;
    this.coursesRv = coursesRv;
    this.viewAllCl = viewAllCl;
    this.viewAllCoursesTv = viewAllCoursesTv;
  }
}
