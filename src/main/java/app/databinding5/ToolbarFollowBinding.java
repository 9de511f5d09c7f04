/*
 * Wraps a toolbar layout that holds a MaterialButton and a Toolbar, and exposes both views as
 * fields. The static inflate and bind methods give an instance for R.layout.toolbar_follow. The
 * constructor fills the two fields from the slot array that mapBindings builds using the
 * sViewsWithIds table. No variable or observable is bound, so a rebind pass only clears the dirty
 * flag.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public class ToolbarFollowBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton followBtn;

  @NonNull
  public final Toolbar toolbar;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array. Slot 0 is the root, so the ids take
    // slots 1 and 2.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.followBtn, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
  }

  private long mDirtyFlags = -1;

  public ToolbarFollowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the root plus the two id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ToolbarFollowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // The casts depend on the layout using these view types for these ids; a different type at
    // either id throws ClassCastException here.
    this.followBtn = (MaterialButton) bindings[1];
    this.toolbar = (Toolbar) bindings[2];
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
  public static ToolbarFollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ToolbarFollowBinding>inflateInternal(inflater, R.layout.toolbar_follow, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolbarFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ToolbarFollowBinding>inflateInternal(inflater, R.layout.toolbar_follow, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ToolbarFollowBinding bind(@NonNull View view) {
    return (ToolbarFollowBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.toolbar_follow);
  }
}
