/*
 * Concrete IncludeListBinding for a question layout that maps a RecyclerView list, a save-and-next
 * button and three included layouts: empty_state_error, empty_state_no_network and
 * pyp_search_no_result. The included bindings are passed to the parent and then registered as
 * children through the parent's headerInclude, footerInclude and emptyStateInclude fields. Every
 * lifecycle call fans out to those three fields. The layout has no variables of its own, so
 * rebinding only clears this binding's flag and runs each child's pending bindings.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import app.databinding6.EmptyStateErrorBinding;
import app.databinding6.EmptyStateNoNetworkBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public class FragmentAsmTestSinglePageCompQuestionsLayoutBinding extends IncludeListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Six slots: root 0, empty_state_error 1, list 2, empty_state_no_network 3,
    // pyp_search_no_result 4, save_and_next_mb 5; all three includes sit under the root at group
    // index 0.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0, new String[] {"empty_state_error", "empty_state_no_network", "pyp_search_no_result"}, new int[] {1, 3, 4}, new int[] {R.layout.empty_state_error, R.layout.empty_state_no_network, R.layout.pyp_search_no_result});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.list, 2);
    sViewsWithIds.put(R.id.save_and_next_mb, 5);
  }

  private long mDirtyFlags = -1;

  public FragmentAsmTestSinglePageCompQuestionsLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentAsmTestSinglePageCompQuestionsLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The pyp_search_no_result include is typed as EmptyStateBinding, the class that inflates that
    // same layout; the argument order must match the parent constructor's parameters.
    super(bindingComponent, root, 3
        , (EmptyStateErrorBinding) bindings[1]
        , (RecyclerView) bindings[2]
        , (EmptyStateNoNetworkBinding) bindings[3]
        , (EmptyStateBinding) bindings[4]
        , (MaterialButton) bindings[5]);
    // Each registered child routes its rebind requests through this binding, so all four refresh
    // in one pass.
    setContainedBinding(this.headerInclude);
    setContainedBinding(this.footerInclude);
    setContainedBinding(this.emptyStateInclude);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // All three children are invalidated before the single rebind request, so that one pass covers
    // them.
    headerInclude.invalidateAll();
    footerInclude.invalidateAll();
    emptyStateInclude.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Checks stop at the first child with work; any one pending child makes the whole layout
    // pending.
    if (headerInclude.hasPendingBindings()) {
      return true;
    }
    if (footerInclude.hasPendingBindings()) {
      return true;
    }
    if (emptyStateInclude.hasPendingBindings()) {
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
    // Each included layout gets the same owner as this binding.
    headerInclude.setLifecycleOwner(lifecycleOwner);
    footerInclude.setLifecycleOwner(lifecycleOwner);
    emptyStateInclude.setLifecycleOwner(lifecycleOwner);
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
    // Children run in the order header, footer, empty state, after this binding's flag has been
    // reset.
    executeBindingsOn(headerInclude);
    executeBindingsOn(footerInclude);
    executeBindingsOn(emptyStateInclude);
  }
}
