/*
 * Concrete binding for the skill_academy_heading layout that extends ViewDataBinding directly. It
 * holds its own divider field, and its static factories inflate or bind with DataBindingUtil's
 * default component. Construction maps the divider into slot 1, assigns it, tags the root and
 * invalidates. As there are no variables, later binds only clear the dirty flag.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public class CalveDexHeadingBinding extends ViewDataBinding {
  /**
   * The divider is final and is assigned once in the private constructor from slot 1 of the mapped
   * views.
   */
  @NonNull
  public final View divider;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 1 holds the divider, so mapBindings is asked for 2 slots with index 0 left unused by
    // the map.
    sViewsWithIds.put(R.id.calve_dex_heading_divider, 1);
  }

  private long mDirtyFlags = -1;

  public CalveDexHeadingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private CalveDexHeadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // The field is set after super returns and before invalidateAll, so the first rebind never
    // sees it unassigned.
    this.divider = (View) bindings[1];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // One bit represents the whole layout, since nothing finer is tracked.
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
    // No variables exist, so every id returns false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clearing the flags completes the bind, because no view depends on data.
      mDirtyFlags = 0;
    }
  }

  @NonNull
  public static CalveDexHeadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Unlike the abstract sibling bindings, this class offers no overload with an explicit
    // component; the default component is always used.
    return ViewDataBinding.<CalveDexHeadingBinding>inflateInternal(inflater, R.layout.skill_academy_heading, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CalveDexHeadingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false returns the heading view detached, so the caller must add it to a
    // hierarchy.
    return ViewDataBinding.<CalveDexHeadingBinding>inflateInternal(inflater, R.layout.skill_academy_heading, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static CalveDexHeadingBinding bind(@NonNull View view) {
    // The cast relies on the view having been inflated from skill_academy_heading, because bind is
    // keyed on that layout id.
    return (CalveDexHeadingBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.skill_academy_heading);
  }
}
