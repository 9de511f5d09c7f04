/*
 * Binds the item_vertical_card layout and exposes nine child views as final fields: a card
 * container, a group title area, main and save images, a menu button, a progress bar, and title
 * and subtitle texts. Construction maps each id to a slot, casts the found view into its field,
 * tags the root and marks it dirty. The layout declares no variables, so the rebind it schedules
 * only clears the flag. Static inflate and bind factories always use the default binding
 * component.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public class ItemVerticalCardBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout cardLayout;

  @NonNull
  public final FrameLayout groupTitleContainer;

  @NonNull
  public final TextView groupTitleTv;

  @NonNull
  public final ImageView mainIv;

  @NonNull
  public final MaterialButton menuButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView saveIv;

  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final TextView titleTv;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each slot number here is the index the constructor reads; progress_bar, for instance, sits
    // at slot 6 and is cast to ProgressBar for progressBar.
    sViewsWithIds.put(R.id.cardLayout, 1);
    sViewsWithIds.put(R.id.groupTitleContainer, 2);
    sViewsWithIds.put(R.id.groupTitleTv, 3);
    sViewsWithIds.put(R.id.mainIv, 4);
    sViewsWithIds.put(R.id.menuButton, 5);
    sViewsWithIds.put(R.id.progress_bar, 6);
    sViewsWithIds.put(R.id.saveIv, 7);
    sViewsWithIds.put(R.id.sub_title_tv, 8);
    sViewsWithIds.put(R.id.title_tv, 9);
  }

  private long mDirtyFlags = -1;

  public ItemVerticalCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten slots: index 0 holds the root and 1 through 9 hold the mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ItemVerticalCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // Each cast throws ClassCastException if the layout's view with that id is of another type.
    this.cardLayout = (FrameLayout) bindings[1];
    this.groupTitleContainer = (FrameLayout) bindings[2];
    this.groupTitleTv = (TextView) bindings[3];
    this.mainIv = (ImageView) bindings[4];
    this.menuButton = (MaterialButton) bindings[5];
    this.progressBar = (ProgressBar) bindings[6];
    this.saveIv = (ImageView) bindings[7];
    this.subTitleTv = (TextView) bindings[8];
    this.titleTv = (TextView) bindings[9];
    setRootTag(root);
    // Called last, so every field is set before the first rebind is scheduled.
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
  public static ItemVerticalCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the caller's parent and attachToRoot straight through, with the default component.
    return ViewDataBinding.<ItemVerticalCardBinding>inflateInternal(inflater, R.layout.item_vertical_card, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemVerticalCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root is returned detached for the caller to place.
    return ViewDataBinding.<ItemVerticalCardBinding>inflateInternal(inflater, R.layout.item_vertical_card, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemVerticalCardBinding bind(@NonNull View view) {
    // The layout id tells ViewDataBinding which binding to build for the view, and the cast
    // expects that result to be this class.
    return (ItemVerticalCardBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_vertical_card);
  }
}
