/*
 * Binding that exposes a MaterialCardView, an ImageView and a TextView from its layout as final
 * fields, with no variables and no observed fields. The static block maps each view id to a slot,
 * and the public constructor has mapBindings fill an array of that size from the root view. The
 * private constructor then casts slots 1 through 3 into the fields before marking the binding
 * dirty.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public class ItemGridCardWithBorderBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots 1, 2 and 3 go to gridCard, gridCardLogo and gridCardTitle; the highest slot is 3,
    // which is why the array below has length 4.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.gridCard, 1);
    sViewsWithIds.put(R.id.gridCardLogo, 2);
    sViewsWithIds.put(R.id.gridCardTitle, 3);
  }

  @NonNull
  public final com.google.android.material.card.MaterialCardView gridCard;

  @NonNull
  public final android.widget.ImageView gridCardLogo;

  @NonNull
  public final android.widget.TextView gridCardTitle;

  private long mDirtyFlags = -1;

  public ItemGridCardWithBorderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemGridCardWithBorderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // Each cast must match the view type at that slot, or a ClassCastException is thrown during
    // construction.
    this.gridCard = (com.google.android.material.card.MaterialCardView) bindings[1];
    this.gridCardLogo = (android.widget.ImageView) bindings[2];
    this.gridCardTitle = (android.widget.TextView) bindings[3];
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
    // Every variable id is refused, since the layout binds none.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clearing the flag is the whole rebind. hasPendingBindings then returns false until
      // invalidateAll sets the flag to 1 again.
      mDirtyFlags = 0;
    }
  }
}
