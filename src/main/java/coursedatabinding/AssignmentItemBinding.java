/*
 * Exposes the eight views of the purchased-course assignment item layout as public final fields.
 * It also provides static factories that either inflate that layout or attach to a view already
 * inflated from it. Both factory paths end in ViewDataBinding, which returns the concrete
 * subclass; the three-argument inflate, the one-argument inflate and the one-argument bind fill in
 * DataBindingUtil's default component before delegating. The fields are assigned once in the
 * constructor, so callers read view references without repeated lookups.
 */
package coursedatabinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class AssignmentItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout assignmentCardLayout;

  @NonNull
  public final ImageView ivSubmittedImg;

  /**
   * Typed as a plain View, so a caller that needs a widget-specific method must cast it first.
   */
  @NonNull
  public final View llPendingAssign;

  @NonNull
  public final TextView tvAssignmentStatus;

  @NonNull
  public final TextView tvContentName;

  @NonNull
  public final TextView tvContentType;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvMarks;

  /**
   * Calls super first so the base binding is set up before the view references are stored; the
   * concrete class passes the views in exactly this parameter order.
   */
  protected AssignmentItemBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout assignmentCardLayout, ImageView ivSubmittedImg, View llPendingAssign, TextView tvAssignmentStatus, TextView tvContentName, TextView tvContentType, TextView tvDuration, TextView tvMarks) {
    super(_bindingComponent, _root, _localFieldCount);
    this.assignmentCardLayout = assignmentCardLayout;
    this.ivSubmittedImg = ivSubmittedImg;
    this.llPendingAssign = llPendingAssign;
    this.tvAssignmentStatus = tvAssignmentStatus;
    this.tvContentName = tvContentName;
    this.tvContentType = tvContentType;
    this.tvDuration = tvDuration;
    this.tvMarks = tvMarks;
  }

  @NonNull
  public static AssignmentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Example: inflate(inflater, parent, false) becomes inflate(inflater, parent, false,
    // defaultComponent), so the caller chooses attachment while the component is fixed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AssignmentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<AssignmentItemBinding>inflateInternal(inflater, R.layout.purchased_course_assignment_item, root, attachToRoot, component);
  }

  @NonNull
  public static AssignmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AssignmentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the returned root has no parent and no
    // parent-derived layout params until the caller adds it to a container.
    return ViewDataBinding.<AssignmentItemBinding>inflateInternal(inflater, R.layout.purchased_course_assignment_item, null, false, component);
  }

  public static AssignmentItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AssignmentItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding returning, for this layout id, a binding that extends
    // this class.
    return (AssignmentItemBinding) bind(component, view, R.layout.purchased_course_assignment_item);
  }
}
