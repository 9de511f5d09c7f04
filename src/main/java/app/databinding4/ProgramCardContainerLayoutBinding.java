/*
 * Concrete binding for program_card_container_layout that locates a single ComposeView and has no
 * variables or observed fields. Unlike the abstract bases here, it is both the view holder and the
 * factory. Its static inflate and bind call inflateInternal or bind directly with
 * DataBindingUtil.getDefaultComponent(), with no overloads that take a component. The constructor
 * maps views into a two-slot array, keeps slot 1 as composeView, tags the root and marks the
 * binding dirty so the first executeBindings pass clears the flag.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public class ProgramCardContainerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView composeView;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // compose_view maps to slot 1, which the private constructor casts to ComposeView.
    sViewsWithIds.put(R.id.compose_view, 1);
  }

  private long mDirtyFlags = -1;

  public ProgramCardContainerLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ProgramCardContainerLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // Assigned after super because this class, not a parent, owns the field; a view of another
    // type in that slot throws ClassCastException.
    this.composeView = (ComposeView) bindings[1];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // requestRebind schedules executeBindings rather than running it, so hasPendingBindings stays
    // true until that pass.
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
  public static ProgramCardContainerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ProgramCardContainerLayoutBinding>inflateInternal(inflater, R.layout.program_card_container_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProgramCardContainerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ProgramCardContainerLayoutBinding>inflateInternal(inflater, R.layout.program_card_container_layout, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ProgramCardContainerLayoutBinding bind(@NonNull View view) {
    // With no overload that takes a component, every bind through this class uses the default
    // component.
    return (ProgramCardContainerLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.program_card_container_layout);
  }
}
