/*
 * Exposes an included horizontal divider as a nested binding, plus seven image and text views of
 * an inflated row, through the PriceItemBinding base. The include table puts the divider at slot 1
 * and the id table puts the other views at slots 2 to 8 of a nine-slot array. The nested binding
 * is registered as a child and then follows this one: invalidating, checking for pending work,
 * running bindings and setting the lifecycle owner are all passed on to it.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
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

public class ItemContinueWhereLeftBinding extends PriceItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    // Index 0 is the view that holds the include; the divider layout takes slot 1, ahead of the
    // id-mapped views in slots 2 to 8.
    sIncludes.setIncludes(0, new String[] {"divider_horizontal"}, new int[] {1}, new int[] {R.layout.divider_horizontal});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imageView7, 2);
    sViewsWithIds.put(R.id.contentLayout, 3);
    sViewsWithIds.put(R.id.title_text, 4);
    sViewsWithIds.put(R.id.typeText, 5);
    sViewsWithIds.put(R.id.tvRight, 6);
    sViewsWithIds.put(R.id.tvRightValue, 7);
    sViewsWithIds.put(R.id.quizTitleTv, 8);
  }

  private long mDirtyFlags = -1;

  public ItemContinueWhereLeftBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ItemContinueWhereLeftBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 gives the base one local field slot, unlike the 0 used by bindings with no include;
    // onFieldChange still reports no change.
    super(bindingComponent, root, 1
        , (DividerHorizontalBinding) bindings[1]
        , (ImageView) bindings[2]
        , (ConstraintLayout) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (ImageView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]);
    setContainedBinding(this.header);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Dirtying the nested divider binding too means the next pass rebinds it along with this one.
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
    // Runs after this binding's own flag is cleared, so the nested divider binding gets its
    // pending work done in the same pass.
    executeBindingsOn(header);
  }
}
