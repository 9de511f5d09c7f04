/*
 * Concrete binding for the demo module card. It resolves the card, image, title, action button,
 * subtitle, description, content layout, footer, price and icon views, plus an included
 * divider_horizontal binding, and passes them to CardActionBaseBinding. The included binding,
 * reached through the inherited badgeBinding, is registered as a child. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings all forward to it, so the child is
 * invalidated, checked, given a lifecycle owner and rebound along with this binding.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import app.databinding6.DividerHorizontalBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.card.MaterialCardView;

public class ItemDemoModuleBinding extends CardActionBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // IncludedLayouts(12) matches the 12-slot array; setIncludes(0, ...) declares that the root at
    // index 0 contains one divider_horizontal include, whose binding mapBindings stores in slot 6.
    sIncludes = new ViewDataBinding.IncludedLayouts(12);
    sIncludes.setIncludes(0, new String[] {"divider_horizontal"}, new int[] {6}, new int[] {R.layout.divider_horizontal});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cardView, 1);
    sViewsWithIds.put(R.id.imageView, 2);
    sViewsWithIds.put(R.id.title_tv, 3);
    sViewsWithIds.put(R.id.actionButton, 4);
    sViewsWithIds.put(R.id.subtitle_tv, 5);
    // Slot 6 is skipped here because it holds the included binding rather than a view; slots 1 to
    // 11 otherwise follow the parent constructor's order.
    sViewsWithIds.put(R.id.description_tv, 7);
    sViewsWithIds.put(R.id.contentLayout, 8);
    sViewsWithIds.put(R.id.footer_tv, 9);
    sViewsWithIds.put(R.id.priceTv, 10);
    sViewsWithIds.put(R.id.iconView, 11);
  }

  private long mDirtyFlags = -1;

  public ItemDemoModuleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private ItemDemoModuleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts are positional, so slot 6 must be the DividerHorizontalBinding and the rest must
    // line up with the parent constructor's view parameters.
    super(bindingComponent, root, 1
        , (MaterialCardView) bindings[1]
        , (ImageView) bindings[2]
        , (TextView) bindings[3]
        , (Button) bindings[4]
        , (TextView) bindings[5]
        , (DividerHorizontalBinding) bindings[6]
        , (TextView) bindings[7]
        , (ConstraintLayout) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (ImageView) bindings[11]);
    // Registers the child binding with the base so it is treated as part of this binding.
    setContainedBinding(this.badgeBinding);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Cascades so the child is marked dirty too and rebinds in the same pass.
    badgeBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the child also counts, even when this binding's own flag is clear.
    if (badgeBinding.hasPendingBindings()) {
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
    // Forwards the owner so the child follows the same lifecycle.
    badgeBinding.setLifecycleOwner(lifecycleOwner);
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
    // Runs the child's pending bindings after this one's flag is cleared.
    executeBindingsOn(badgeBinding);
  }
}
