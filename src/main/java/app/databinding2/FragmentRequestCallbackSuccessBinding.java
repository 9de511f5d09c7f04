/*
 * Concrete binding that extends SummaryCardBinding. The static block maps nine view ids to slots 1
 * to 9, and mapBindings uses that table to fill an array from the inflated tree. The private
 * constructor then casts each slot and hands the views to the superclass in slot order. There are
 * no variables or observed fields, so a rebind only clears the dirty flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.card.MaterialCardView;

public class FragmentRequestCallbackSuccessBinding extends SummaryCardBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot numbers here must match the cast order in the private constructor. For example,
    // cardView is put at 2, so its view lands in bindings[2] and is passed as a MaterialCardView,
    // the second view argument.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.reqCallSuccessDialogCl, 1);
    sViewsWithIds.put(R.id.cardView, 2);
    sViewsWithIds.put(R.id.icon_iv, 3);
    sViewsWithIds.put(R.id.arrowIv, 4);
    sViewsWithIds.put(R.id.downloadCurriculumButton, 5);
    sViewsWithIds.put(R.id.title_tv, 6);
    sViewsWithIds.put(R.id.contentLayout, 7);
    sViewsWithIds.put(R.id.coordinatorLayout, 8);
    sViewsWithIds.put(R.id.subtitle_tv, 9);
  }

  private long mDirtyFlags = -1;

  public FragmentRequestCallbackSuccessBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 10 is the highest slot, 9, plus slot 0 for the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private FragmentRequestCallbackSuccessBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A slot whose id is absent from the tree stays null, and the cast passes that null through
    // unchanged.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[1]
        , (MaterialCardView) bindings[2]
        , (ImageView) bindings[3]
        , (ImageView) bindings[4]
        , (Button) bindings[5]
        , (TextView) bindings[6]
        , (ConstraintLayout) bindings[7]
        , (CoordinatorLayout) bindings[8]
        , (TextView) bindings[9]);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // requestRebind schedules executeBindings rather than running it now, so hasPendingBindings
    // reports true until that run.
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
