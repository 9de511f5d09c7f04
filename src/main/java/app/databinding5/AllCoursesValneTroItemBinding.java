/*
 * Binds a list item that holds an included header layout and a ConstraintLayout reached by id.
 * Every lifecycle step is forwarded to the included header binding. Invalidating, checking for
 * pending work, setting the lifecycle owner and executing bindings each act on this binding and
 * then on the header, which keeps the two in step. The viewModel and valneTro setters only store
 * values in fields of the parent.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import app.valnetro.ValneTroListener;
import com.dornerio.tbapp.R;
import com.dornerio.tbapp.models.course.ValneTro;

public class AllCoursesValneTroItemBinding extends ValneTroItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    // The root, in slot 0, holds an include tagged header_view whose binding goes to slot 1.
    // rootLayout takes slot 2, which gives an array size of 3.
    sIncludes.setIncludes(0, new String[] {"header_view"}, new int[] {1}, new int[] {R.layout.header_view});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rootLayout, 2);
  }

  private long mDirtyFlags = -1;

  public AllCoursesValneTroItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private AllCoursesValneTroItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (HeaderViewBinding) bindings[1]
        , (ConstraintLayout) bindings[2]);
    // Marks the header as contained, so its rebind requests go through this binding instead of
    // scheduling their own.
    setContainedBinding(this.header);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    header.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the header counts as pending here even when this binding's own flag is
    // clear.
    if (header.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  public void setViewModel(ValneTroListener viewModel) {
    this.mViewModel = viewModel;
  }

  @Override
  public void setValneTro(ValneTro valneTro) {
    this.mValneTro = valneTro;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    header.setLifecycleOwner(lifecycleOwner);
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
    executeBindingsOn(header);
  }
}
