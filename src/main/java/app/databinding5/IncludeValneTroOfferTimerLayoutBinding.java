/*
 * Binds a layout by resolving six child views through an id-to-slot table and exposing them as
 * public final fields. No variables or observables are bound, so rebinding only clears the dirty
 * flag set at construction.
 */
package app.databinding5;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.dornerio.tbapp.R;

public class IncludeValneTroOfferTimerLayoutBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the ids
    // use slots 1 to 6.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.offerCard, 1);
    sViewsWithIds.put(R.id.offerImage, 2);
    sViewsWithIds.put(R.id.offerDescriptionTv, 3);
    sViewsWithIds.put(R.id.claimedTv, 4);
    sViewsWithIds.put(R.id.claimedSeparator, 5);
    sViewsWithIds.put(R.id.offerEndtimeTv, 6);
  }

  @NonNull
  public final TextView claimedTv;

  @NonNull
  public final View claimedSeparator;

  @NonNull
  public final LinearLayout offerCard;

  @NonNull
  public final TextView offerDescriptionTv;

  @NonNull
  public final TextView offerEndtimeTv;

  @NonNull
  public final ImageView offerImage;

  private long mDirtyFlags = -1;

  public IncludeValneTroOfferTimerLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 is the root plus the six table entries. Adding an id means raising this count and
    // assigning the new slot in the constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private IncludeValneTroOfferTimerLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // Each index must match the slot put for that id in the static table. For example, offerImage
    // was put at 2, so bindings[2] is cast to ImageView.
    this.offerCard = (LinearLayout) bindings[1];
    this.offerImage = (ImageView) bindings[2];
    this.offerDescriptionTv = (TextView) bindings[3];
    this.claimedTv = (TextView) bindings[4];
    // claimedSeparator is typed as a plain View, so any view class in the layout fits this cast.
    this.claimedSeparator = (View) bindings[5];
    this.offerEndtimeTv = (TextView) bindings[6];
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
}
