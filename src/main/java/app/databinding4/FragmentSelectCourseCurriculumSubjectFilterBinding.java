/*
 * Binds a fragment layout made of a RecyclerView plus three included layouts for server error, no
 * network and loading. The constructor maps the root, casts the included bindings and the
 * RecyclerView into the SkippableUpdater parent, and registers each included binding as a child.
 * After that, invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each act on
 * this binding first and then forward to the three children, so a parent rebind also refreshes
 * them.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;
import databinding.SkippableUpdater;
import databinding.SubjectFilterLoadingLayoutBinding;
import databinding.SubjectFilterServerErrorLayoutBinding;
import selectbinding.NoNetworkLayoutBinding;

public class FragmentSelectCourseCurriculumSubjectFilterBinding extends SkippableUpdater {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    // Three includes sit inside the root view at slot 0: server error at slot 1, no network at
    // slot 2 and loading at slot 3, each paired by position with its layout name and layout id.
    sIncludes.setIncludes(0, new String[] {"subject_filter_server_error_layout", "no_network_layout_selectbinding", "subject_filter_loading_layout"}, new int[] {1, 2, 3}, new int[] {R.layout.subject_filter_server_error_layout, R.layout.no_network_layout_selectbinding, R.layout.subject_filter_loading_layout});
    sViewsWithIds = new SparseIntArray();
    // Slot 4 comes after the include slots, so the array needs 5 entries.
    sViewsWithIds.put(R.id.recyclerView, 4);
  }

  private long mDirtyFlags = -1;

  public FragmentSelectCourseCurriculumSubjectFilterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FragmentSelectCourseCurriculumSubjectFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The parent takes loading, no network, RecyclerView and server error in that order, so the
    // slots read are 3, 2, 4, 1 rather than ascending; the local field count is 3.
    super(bindingComponent, root, 3
        , (SubjectFilterLoadingLayoutBinding) bindings[3]
        , (NoNetworkLayoutBinding) bindings[2]
        , (RecyclerView) bindings[4]
        , (SubjectFilterServerErrorLayoutBinding) bindings[1]);
    // Links each child to this binding so the child's rebind requests go through the parent; this
    // must run after super has stored the fields.
    setContainedBinding(this.loadingLayout);
    setContainedBinding(this.noNetworkLayout);
    setContainedBinding(this.serverErrorLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // The children are invalidated too, so one parent rebind redraws every included layout.
    loadingLayout.invalidateAll();
    noNetworkLayout.invalidateAll();
    serverErrorLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending if this binding or any child is dirty; the checks stop at the first true.
    if (loadingLayout.hasPendingBindings()) {
      return true;
    }
    if (noNetworkLayout.hasPendingBindings()) {
      return true;
    }
    if (serverErrorLayout.hasPendingBindings()) {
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
    // Gives each child the same owner as the parent, so the children observe under the same
    // lifecycle.
    loadingLayout.setLifecycleOwner(lifecycleOwner);
    noNetworkLayout.setLifecycleOwner(lifecycleOwner);
    serverErrorLayout.setLifecycleOwner(lifecycleOwner);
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
    // Runs each child's pending bindings in this same pass, after this binding's own flag has been
    // cleared.
    executeBindingsOn(loadingLayout);
    executeBindingsOn(noNetworkLayout);
    executeBindingsOn(serverErrorLayout);
  }
}
