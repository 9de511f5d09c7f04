/*
 * Concrete binding for the similar doubt item. It maps five slots from the inflated tree: slot 0
 * is the root, slots 1, 3 and 4 hold nested bindings for the three included layouts, and slot 2
 * holds the answer container. Invalidation, the pending-work check, the lifecycle owner and
 * execution are each forwarded to the three nested bindings, so the item refreshes as one unit.
 * The layout declares no variables of its own.
 */
package app.doubt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.dornerio.tbapp.R;

public class SimilarDoubtItemBindingImpl extends SimilarDoubtItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    // The includes sit inside slot 0, the root, and the three arrays pair up by position:
    // doubt_actions goes to slot 1, doubt_metadata to slot 3 and user_metadata to slot 4.
    sIncludes.setIncludes(0, new String[] {"doubt_actions", "doubt_metadata", "user_metadata"}, new int[] {1, 3, 4}, new int[] {R.layout.doubt_actions, R.layout.doubt_metadata, R.layout.user_metadata});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.doubt_answer_container_cl, 2);
  }

  private long mDirtyFlags = -1;

  public SimilarDoubtItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private SimilarDoubtItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 3
        , (DoubtActionsBinding) bindings[1]
        , (ConstraintLayout) bindings[2]
        , (DoubtMetadataBinding) bindings[3]
        , (UserMetadataBinding) bindings[4]);
    // Marks each nested binding as contained by this one, so their rebind requests go through this
    // parent instead of being scheduled separately.
    setContainedBinding(this.doubtActions);
    setContainedBinding(this.doubtMetadata);
    setContainedBinding(this.userMetadata);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    doubtActions.invalidateAll();
    doubtMetadata.invalidateAll();
    userMetadata.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Reports pending work if this binding or any nested binding is dirty, stopping at the first
    // one that is.
    if (doubtActions.hasPendingBindings()) {
      return true;
    }
    if (doubtMetadata.hasPendingBindings()) {
      return true;
    }
    if (userMetadata.hasPendingBindings()) {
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
    doubtActions.setLifecycleOwner(lifecycleOwner);
    doubtMetadata.setLifecycleOwner(lifecycleOwner);
    userMetadata.setLifecycleOwner(lifecycleOwner);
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
    // Runs the nested bindings' pending work synchronously within this pass, in declaration order.
    executeBindingsOn(doubtActions);
    executeBindingsOn(doubtMetadata);
    executeBindingsOn(userMetadata);
  }
}
