/*
 * Binds the all-courses fragment layout and exposes its RecyclerView and a FrameLayout for state
 * views as fields. The static inflate and bind methods create the binding from
 * R.layout.all_courses_fragment with the default component. The constructor takes the two views
 * from the array that mapBindings fills using the id table. No variables exist, so the binding
 * work is only setting and clearing a dirty flag.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public class AllCoursesFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout statesContainer;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Maps each view id to its slot in the bindings array. Slot 0 is the root, so the two views
    // take slots 1 and 2, and the size passed to mapBindings is 3.
    sViewsWithIds.put(R.id.recycler_view, 1);
    sViewsWithIds.put(R.id.statesContainer, 2);
  }

  private long mDirtyFlags = -1;

  public AllCoursesFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private AllCoursesFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // For example, the table places the view with id recycler_view in slot 1, so bindings[1] is
    // cast to RecyclerView. A view of another type there would throw ClassCastException.
    this.recyclerView = (RecyclerView) bindings[1];
    this.statesContainer = (FrameLayout) bindings[2];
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

  @NonNull
  public static AllCoursesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<AllCoursesFragmentBinding>inflateInternal(inflater, R.layout.all_courses_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AllCoursesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToRoot false, so the view comes back unattached and the
    // caller adds it.
    return ViewDataBinding.<AllCoursesFragmentBinding>inflateInternal(inflater, R.layout.all_courses_fragment, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static AllCoursesFragmentBinding bind(@NonNull View view) {
    return (AllCoursesFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.all_courses_fragment);
  }
}
