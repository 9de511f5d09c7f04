/*
 * Concrete binding for tb_select_custom_group_fragment. A static table tells mapBindings to create
 * four child bindings for the included layouts in slots 1 to 4 and to put the RecyclerView in slot
 * 5. The constructor registers the children as contained bindings and marks everything dirty.
 * invalidateAll and hasPendingBindings pass down to the children, and executeBindings clears its
 * own flags and then runs each child's bindings.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public class CustomGroupBindingImpl extends CustomGroupBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Six slots in total: the root at 0, four includes at 1 to 4 and the list at 5.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    // Declares the includes on the view in slot 0: toolbar_layout to 1, fragment_announcements to
    // 2, no_network_layout to 3, server_error_layout to 4. The layout ids must line up with the
    // names at the same positions.
    sIncludes.setIncludes(0, new String[] {"toolbar_layout", "fragment_announcements", "no_network_layout", "server_error_layout"}, new int[] {1, 2, 3, 4}, new int[] {R.layout.toolbar_layout, R.layout.fragment_announcements, R.layout.no_network_layout, R.layout.server_error_layout});
    // Only the RecyclerView is found by id; the included roots are resolved through sIncludes.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.custom_group_rv, 5);
  }

  /**
   * All bits are set until invalidateAll narrows the flags to 0x10.
   */
  private long mDirtyFlags = -1;

  public CustomGroupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six must exceed the highest index used, 5, or mapBindings would write past the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private CustomGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 4 as the local field count. The casts pick slots out of order: 5 for the list, 2 for
    // loading, 3, 4, then 1 for the toolbar.
    super(bindingComponent, root, 4
        , (RecyclerView) bindings[5]
        , (AnnouncementsBinding2) bindings[2]
        , (NoNetworkLayoutBinding) bindings[3]
        , (ServerErrorLayoutBinding) bindings[4]
        , (ToolbarLayoutBinding) bindings[1]);
    // Registers each child as belonging to this binding, which the parent-driven executeBindingsOn
    // calls depend on.
    setContainedBinding(this.loadingLayout);
    setContainedBinding(this.noNetworkLayout);
    setContainedBinding(this.serverErrorLayout);
    setContainedBinding(this.toolbarLayout);
    ((View) bindings[0]).setTag(null);
    // The plain tag of the slot 0 view is cleared just before this, and then this binding is
    // stored on the root.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Any nonzero value would do: hasPendingBindings only tests against zero.
      mDirtyFlags = 0x10L;
    }
    // Every child is invalidated as well, so one call refreshes the whole tree.
    loadingLayout.invalidateAll();
    noNetworkLayout.invalidateAll();
    serverErrorLayout.invalidateAll();
    toolbarLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Short-circuits: when the own flags are nonzero, the children are not asked; otherwise the
    // first child with pending work returns true.
    return loadingLayout.hasPendingBindings() || noNetworkLayout.hasPendingBindings()
        || serverErrorLayout.hasPendingBindings() || toolbarLayout.hasPendingBindings();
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
    // Children run in the order toolbar, loading, no network, server error, which differs from the
    // invalidateAll order.
    executeBindingsOn(toolbarLayout);
    executeBindingsOn(loadingLayout);
    executeBindingsOn(noNetworkLayout);
    executeBindingsOn(serverErrorLayout);
  }
}
