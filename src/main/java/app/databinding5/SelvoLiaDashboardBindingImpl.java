/*
 * Concrete binding for selvo_lia_dashboard that maps thirteen slots, wires five included child
 * bindings to this parent and passes rebind and lifecycle calls down to them. The static tables
 * tell mapBindings where each view and include sits. The private constructor casts the slots into
 * the base fields, registers the children and then schedules a first rebind. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each visit the five children in one
 * fixed order, alongside this binding's own handling.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import app.databinding6.EmptyStateErrorBinding;
import app.databinding6.EmptyStateNoNetworkBinding;
import app.databinding6.ProgressBarBinding;
import com.dornerio.tbapp.R;

public class SelvoLiaDashboardBindingImpl extends SelvoLiaDashboardBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(13);
    // These includes sit under slot 0, the root: next_activity_container fills slot 3 and
    // no_data_databinding5 fills slot 6.
    sIncludes.setIncludes(0, new String[] {"next_activity_container", "no_data_databinding5"}, new int[] {3, 6}, new int[] {R.layout.next_activity_container, R.layout.no_data_databinding5});
    // These includes sit under slot 9, the stateContainer frame: empty_state_error,
    // empty_state_no_network and progress_bar fill slots 10, 11 and 12.
    sIncludes.setIncludes(9, new String[] {"empty_state_error", "empty_state_no_network", "progress_bar"}, new int[] {10, 11, 12}, new int[] {R.layout.empty_state_error, R.layout.empty_state_no_network, R.layout.progress_bar});
    // Slots 1, 2, 4, 5, 7 and 8 are found by id; slot 9 has no id entry and is reached through its
    // layout tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.contentContainer, 1);
    sViewsWithIds.put(R.id.dashboardContentLayout, 2);
    sViewsWithIds.put(R.id.learningPassLayout, 4);
    sViewsWithIds.put(R.id.loadingView, 5);
    sViewsWithIds.put(R.id.priceLayout, 7);
    sViewsWithIds.put(R.id.recycler_view, 8);
  }

  private long mDirtyFlags = -1;

  public SelvoLiaDashboardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Thirteen slots cover indices 0 to 12, as laid out by the two tables above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private SelvoLiaDashboardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 5 is this binding's local field count. The slot casts follow the base constructor's
    // parameter order, so, for example, slot 10 lands in emptyStateErrorContainer and slot 8 in
    // recyclerView.
    super(bindingComponent, root, 5
        , (FrameLayout) bindings[1]
        , (FrameLayout) bindings[2]
        , (NextActivityContainerBinding) bindings[3]
        , (EmptyStateErrorBinding) bindings[10]
        , (EmptyStateNoNetworkBinding) bindings[11]
        , (FrameLayout) bindings[4]
        , (View) bindings[5]
        , (NoDataBinding) bindings[6]
        , (FrameLayout) bindings[7]
        , (ProgressBarBinding) bindings[12]
        , (RecyclerView) bindings[8]
        , (FrameLayout) bindings[9]);
    // Registering each child makes this binding its parent, so rebinds of the children are driven
    // through this binding.
    setContainedBinding(this.dashboardContinueWhereYouLeftModule);
    setContainedBinding(this.noData);
    setContainedBinding(this.emptyStateErrorContainer);
    setContainedBinding(this.emptyStateNoNetworkContainer);
    setContainedBinding(this.progressBarContainer);
    // Clears the tag that mapBindings used to find this frame.
    this.stateContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // The children are invalidated too, so a full rebind refreshes every included layout.
    dashboardContinueWhereYouLeftModule.invalidateAll();
    noData.invalidateAll();
    emptyStateErrorContainer.invalidateAll();
    emptyStateNoNetworkContainer.invalidateAll();
    progressBarContainer.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Returns at the first child that reports pending work.
    if (dashboardContinueWhereYouLeftModule.hasPendingBindings()) {
      return true;
    }
    if (noData.hasPendingBindings()) {
      return true;
    }
    if (emptyStateErrorContainer.hasPendingBindings()) {
      return true;
    }
    if (emptyStateNoNetworkContainer.hasPendingBindings()) {
      return true;
    }
    if (progressBarContainer.hasPendingBindings()) {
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
    // Each child gets the same owner, so the included layouts observe data with this binding's
    // lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    dashboardContinueWhereYouLeftModule.setLifecycleOwner(lifecycleOwner);
    noData.setLifecycleOwner(lifecycleOwner);
    emptyStateErrorContainer.setLifecycleOwner(lifecycleOwner);
    emptyStateNoNetworkContainer.setLifecycleOwner(lifecycleOwner);
    progressBarContainer.setLifecycleOwner(lifecycleOwner);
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
    // The children run their pending bindings right away, after this binding's own flag has been
    // cleared.
    executeBindingsOn(dashboardContinueWhereYouLeftModule);
    executeBindingsOn(noData);
    executeBindingsOn(emptyStateErrorContainer);
    executeBindingsOn(emptyStateNoNetworkContainer);
    executeBindingsOn(progressBarContainer);
  }
}
