/*
 * Binds a layout with 23 id-mapped child views, one of them a ComposeView, and hands them to
 * ComposeHostBinding's constructor. Beyond that it binds no variables, and its dirty bit is set by
 * invalidateAll and cleared by executeBindings without writing to any view.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public class LayoutBgUpgradeSuperBinding extends ComposeHostBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each resource id to a slot in the array that mapBindings fills. Slot 0 is the root, so
    // child slots start at 1; for example, R.id.compose_view lands in slot 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iconView, 1);
    sViewsWithIds.put(R.id.rootLayout, 2);
    sViewsWithIds.put(R.id.contentLayout, 3);
    sViewsWithIds.put(R.id.compose_view, 4);
    sViewsWithIds.put(R.id.imageView, 5);
    sViewsWithIds.put(R.id.layoutOne, 6);
    sViewsWithIds.put(R.id.imageTwo, 7);
    sViewsWithIds.put(R.id.textOne, 8);
    sViewsWithIds.put(R.id.textTwo, 9);
    sViewsWithIds.put(R.id.layoutTwo, 10);
    sViewsWithIds.put(R.id.layoutThree, 11);
    sViewsWithIds.put(R.id.layoutFour, 12);
    sViewsWithIds.put(R.id.imageThree, 13);
    sViewsWithIds.put(R.id.textThree, 14);
    sViewsWithIds.put(R.id.textFour, 15);
    sViewsWithIds.put(R.id.textFive, 16);
    sViewsWithIds.put(R.id.layoutFive, 17);
    sViewsWithIds.put(R.id.imageFour, 18);
    sViewsWithIds.put(R.id.textSix, 19);
    sViewsWithIds.put(R.id.textSeven, 20);
    sViewsWithIds.put(R.id.layoutSix, 21);
    sViewsWithIds.put(R.id.textEight, 22);
    sViewsWithIds.put(R.id.textNine, 23);
  }

  private long mDirtyFlags = -1;

  public LayoutBgUpgradeSuperBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 24 slots hold the root plus the 23 ids above; adding an id here needs this count raised to
    // match.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
  }

  private LayoutBgUpgradeSuperBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts each slot to the type the parent constructor expects, in slot order. A layout view
    // whose class differs from its cast throws ClassCastException, and an id missing from the
    // layout arrives as null.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (ConstraintLayout) bindings[2]
        , (ConstraintLayout) bindings[3]
        , (ComposeView) bindings[4]
        , (ImageView) bindings[5]
        , (ConstraintLayout) bindings[6]
        , (ImageView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (ConstraintLayout) bindings[10]
        , (ConstraintLayout) bindings[11]
        , (ConstraintLayout) bindings[12]
        , (ImageView) bindings[13]
        , (TextView) bindings[14]
        , (TextView) bindings[15]
        , (TextView) bindings[16]
        , (ConstraintLayout) bindings[17]
        , (ImageView) bindings[18]
        , (TextView) bindings[19]
        , (TextView) bindings[20]
        , (ConstraintLayout) bindings[21]
        , (TextView) bindings[22]
        , (TextView) bindings[23]);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // One bit is enough because the binding has no variables to track separately.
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
      // Clearing the flag is the whole rebind; the mapped views are left as the layout inflated
      // them.
      mDirtyFlags = 0;
    }
  }
}
