/*
 * Concrete binding for course_status_databinding5 that maps nine view ids to slots 1 to 9. It
 * passes them to the base constructor, cast to their widget types. After tagging the root, it
 * calls invalidateAll to set the dirty flag and request a rebind. executeBindings only clears the
 * flag, because the layout binds no variables.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public class CourseStatusBindingImpl extends CourseStatusBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The slot numbers follow the base constructor's parameter order: statusTitle is 1,
    // passDetails is 9. Renumbering an id without changing the argument order in the private
    // constructor would put the wrong view into a field.
    sViewsWithIds.put(R.id.status_title, 1);
    sViewsWithIds.put(R.id.status_message, 2);
    sViewsWithIds.put(R.id.notify_me_button, 3);
    sViewsWithIds.put(R.id.notified_icon, 4);
    sViewsWithIds.put(R.id.notified_message, 5);
    sViewsWithIds.put(R.id.notify_me_progress, 6);
    sViewsWithIds.put(R.id.ixme_vex_option, 7);
    sViewsWithIds.put(R.id.enrollment_days_left_text, 8);
    sViewsWithIds.put(R.id.pass_details, 9);
  }

  /**
   * Starts with every bit set, so hasPendingBindings is true until the first executeBindings.
   */
  private long mDirtyFlags = -1;

  public CourseStatusBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten slots: index 0 plus the nine mapped views at 1 to 9.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private CourseStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view's type in the layout; a mismatch, for example a TextView at
    // notify_me_button, throws ClassCastException during construction.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.Button) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.ProgressBar) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
