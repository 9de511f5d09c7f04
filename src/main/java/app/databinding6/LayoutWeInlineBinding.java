/*
 * Binds layout_we_inline, which holds one FrameLayout placeholder found by id, and takes no
 * variables. Callers reach it through inflate or bind, which resolve the layout with the default
 * component. The constructor then fills a two-slot array with the root and the placeholder, stores
 * the placeholder, tags the root and schedules a first rebind. That rebind only clears the dirty
 * flag.
 */
package app.databinding6;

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
import com.dornerio.tbapp.R;

public class LayoutWeInlineBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout inlinePlaceholder;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The placeholder takes slot 1 because slot 0 holds the root, which is why mapBindings below
    // is asked for 2 slots. Adding another id needs both the next slot and a larger count.
    sViewsWithIds.put(R.id.inlinePlaceholder, 1);
  }

  private long mDirtyFlags = -1;

  public LayoutWeInlineBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private LayoutWeInlineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.inlinePlaceholder = (FrameLayout) bindings[1];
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
  public static LayoutWeInlineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<LayoutWeInlineBinding>inflateInternal(inflater, R.layout.layout_we_inline, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutWeInlineBinding inflate(@NonNull LayoutInflater inflater) {
    // Works like the three-argument form with no parent and no attachment, so the root gets no
    // layout params from a parent.
    return ViewDataBinding.<LayoutWeInlineBinding>inflateInternal(inflater, R.layout.layout_we_inline, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutWeInlineBinding bind(@NonNull View view) {
    // Binds an already inflated view of layout_we_inline; the cast assumes the view came from that
    // layout.
    return (LayoutWeInlineBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_we_inline);
  }
}
