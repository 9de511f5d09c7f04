/*
 * Binds quizzes_fragment and keeps its included loader_more binding in step with it. mapBindings
 * fills a six-slot array: slots 1, 2, 4 and 5 come from the id table and slot 3 from the include
 * table. The constructor casts these slots into the base fields, registers the include as
 * contained, tags the root and invalidates. Invalidation, pending checks, the lifecycle owner and
 * each rebind pass all reach loaderMore too, while this binding itself only clears its dirty flag.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public class QuizzesFragmentBindingImpl extends QuizzesFragmentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    // The include sits under the root (slot 0) and lands in slot 3, which is why the id table
    // skips 3.
    sIncludes.setIncludes(0, new String[] {"loader_more"}, new int[] {3}, new int[] {R.layout.loader_more});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.filterClearAll, 1);
    sViewsWithIds.put(R.id.loader, 2);
    sViewsWithIds.put(R.id.lytNoQuiz, 4);
    sViewsWithIds.put(R.id.rv, 5);
  }

  private long mDirtyFlags = -1;

  public QuizzesFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private QuizzesFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (LinearLayout) bindings[1]
        , (ProgressBar) bindings[2]
        , (LoaderMoreBinding) bindings[3]
        , (View) bindings[4]
        , (RecyclerView) bindings[5]);
    setContainedBinding(this.loaderMore);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Invalidating the child here means one invalidateAll call refreshes both layouts.
    loaderMore.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Also reports work still queued in the include, so a caller checking this binding sees the
    // whole tree.
    if (loaderMore.hasPendingBindings()) {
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
    loaderMore.setLifecycleOwner(lifecycleOwner);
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
    // Runs loaderMore's pending bindings within this pass.
    executeBindingsOn(loaderMore);
  }
}
