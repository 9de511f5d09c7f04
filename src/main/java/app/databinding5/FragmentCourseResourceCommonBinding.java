/*
 * Concrete binding for a layout that includes the no_data layout as a child binding, alongside
 * eight ID-tagged views. The included binding is registered as contained, and then every lifecycle
 * call forwards to it. invalidateAll also invalidates noData, and hasPendingBindings checks this
 * binding's flag first and then noData. setLifecycleOwner passes the same owner down, and
 * executeBindings clears the flag before running noData's pending pass. Its own pass binds no
 * values, because the layout declares no variables.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import databinding.NoDataBinding;

public class FragmentCourseResourceCommonBinding extends databinding.FragmentCourseResourceCommonBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Ten slots: root 0, IDs 1–4 and 6–9, and slot 5 for the include.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    // The first argument 0 places the include inside the view at slot 0, the root. Slot 5 receives
    // the no_data binding produced from R.layout.no_data.
    sIncludes.setIncludes(0, new String[] {"no_data"}, new int[] {5}, new int[] {R.layout.no_data});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.filterBtn, 1);
    sViewsWithIds.put(R.id.filterLabel, 2);
    sViewsWithIds.put(R.id.filterViews, 3);
    sViewsWithIds.put(R.id.loadingView, 4);
    sViewsWithIds.put(R.id.scroll, 6);
    sViewsWithIds.put(R.id.sectionBtn, 7);
    sViewsWithIds.put(R.id.sectionRecycler, 8);
    sViewsWithIds.put(R.id.subjectRecycler, 9);
  }

  /**
   * Starts fully dirty, so the binding is pending until its first pass.
   */
  private long mDirtyFlags = -1;

  public FragmentCourseResourceCommonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private FragmentCourseResourceCommonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field is reserved, matching the single included binding. Slot 5 is cast to
    // NoDataBinding rather than to a view.
    super(bindingComponent, root, 1
        , (ExtendedFloatingActionButton) bindings[1]
        , (TextView) bindings[2]
        , (View) bindings[3]
        , (View) bindings[4]
        , (NoDataBinding) bindings[5]
        , (NestedScrollView) bindings[6]
        , (MaterialButton) bindings[7]
        , (RecyclerView) bindings[8]
        , (RecyclerView) bindings[9]);
    // Marks noData as contained by this binding before the root is tagged and the first rebind is
    // requested.
    setContainedBinding(this.noData);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Invalidating the child as well means a full rebind also refreshes the included layout.
    noData.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included binding alone is enough to report true.
    if (noData.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Without this forwarding, the included binding would not receive the owner given to this
    // binding.
    noData.setLifecycleOwner(lifecycleOwner);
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
    // The child's pass runs after this binding's flag is cleared, inside the same rebind.
    executeBindingsOn(noData);
  }
}
