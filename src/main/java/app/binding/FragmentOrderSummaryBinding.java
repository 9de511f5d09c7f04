/*
 * Binds a screen with a toolbar back icon and title, a RecyclerView, a ProgressBar, and an error
 * container holding a retry text. It extends ViewDataBinding directly, fills its six public fields
 * from slots 1 to 6 of a 7-slot array built by mapBindings, and then invalidates. There are no
 * variables, so each rebind only resets the dirty flag; this binding changes no view's visibility
 * or content itself.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public class FragmentOrderSummaryBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers follow the order of the public fields and the constructor's casts. Adding a
    // view needs a new slot here, a field, a cast and a larger array size.
    sViewsWithIds.put(R.id.toolbar_back_iv, 1);
    sViewsWithIds.put(R.id.toolbar_title_tv, 2);
    sViewsWithIds.put(R.id.order_summary_rv, 3);
    sViewsWithIds.put(R.id.order_summary_progress, 4);
    sViewsWithIds.put(R.id.order_summary_error_container, 5);
    sViewsWithIds.put(R.id.order_summary_retry_tv, 6);
  }

  @NonNull
  public final ImageView toolbarBackIv;

  @NonNull
  public final TextView toolbarTitleTv;

  @NonNull
  public final RecyclerView orderSummaryRv;

  @NonNull
  public final ProgressBar orderSummaryProgress;

  @NonNull
  public final LinearLayout orderSummaryErrorContainer;

  @NonNull
  public final TextView orderSummaryRetryTv;

  private long mDirtyFlags = -1;

  public FragmentOrderSummaryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: six mapped views plus slot 0, which the constructor does not use.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private FragmentOrderSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.toolbarBackIv = (ImageView) bindings[1];
    this.toolbarTitleTv = (TextView) bindings[2];
    this.orderSummaryRv = (RecyclerView) bindings[3];
    this.orderSummaryProgress = (ProgressBar) bindings[4];
    this.orderSummaryErrorContainer = (LinearLayout) bindings[5];
    // If the layout lacks an id, its slot stays null and the matching @NonNull field would hold
    // null.
    this.orderSummaryRetryTv = (TextView) bindings[6];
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
      // True from construction until the first executeBindings, because the flag starts at -1 and
      // invalidateAll sets it to 1.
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
      // Only the flag changes; no view property is bound.
      mDirtyFlags = 0;
    }
  }
}
