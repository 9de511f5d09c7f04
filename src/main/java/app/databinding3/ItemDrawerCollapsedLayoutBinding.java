/*
 * Exposes five views of one inflated item layout as public final fields: three count TextViews, a
 * name TextView and a ProgressBar. The ID table maps the five IDs to slots 1 to 5, mapBindings
 * fills a six-slot array, and the private constructor copies each slot into its field. The static
 * inflate and bind helpers create instances for R.layout.item_drawer_collapsed_layout with the
 * default binding component. No data is bound, so the rebind cycle only clears one dirty bit.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public class ItemDrawerCollapsedLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView attemptedCountTv;

  @NonNull
  public final TextView markedCountTv;

  @NonNull
  public final TextView sectionNameTv;

  @NonNull
  public final ProgressBar sectionProgressBar;

  @NonNull
  public final TextView unattemptedCountTv;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each number is both the array slot and the index the constructor reads. For example,
    // sectionProgressBar at slot 4 becomes the sectionProgressBar field.
    sViewsWithIds.put(R.id.attemptedCountTv, 1);
    sViewsWithIds.put(R.id.markedCountTv, 2);
    sViewsWithIds.put(R.id.sectionNameTv, 3);
    sViewsWithIds.put(R.id.sectionProgressBar, 4);
    sViewsWithIds.put(R.id.unattemptedCountTv, 5);
  }

  private long mDirtyFlags = -1;

  public ItemDrawerCollapsedLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ItemDrawerCollapsedLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.attemptedCountTv = (TextView) bindings[1];
    this.markedCountTv = (TextView) bindings[2];
    this.sectionNameTv = (TextView) bindings[3];
    // The cast relies on the view with this ID being a ProgressBar; any other view type fails here
    // with a ClassCastException.
    this.sectionProgressBar = (ProgressBar) bindings[4];
    this.unattemptedCountTv = (TextView) bindings[5];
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

  /**
   * Passes root and attachToRoot through to the inflater, so the inflated view is added to root
   * only when attachToRoot is true and root is non-null.
   */
  @NonNull
  public static ItemDrawerCollapsedLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemDrawerCollapsedLayoutBinding>inflateInternal(inflater, R.layout.item_drawer_collapsed_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, which leaves the caller to add the returned
   * binding's root to a view group.
   */
  @NonNull
  public static ItemDrawerCollapsedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ItemDrawerCollapsedLayoutBinding>inflateInternal(inflater, R.layout.item_drawer_collapsed_layout, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from this layout, using the default component, and casts the
   * result to this class.
   */
  public static ItemDrawerCollapsedLayoutBinding bind(@NonNull View view) {
    return (ItemDrawerCollapsedLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_drawer_collapsed_layout);
  }
}
