/*
 * Binds a form-card layout with nine identified views to the superclass FormCardBaseBinding. One
 * mapBindings pass fills a ten-slot array, the private constructor casts slots 1 to 9 in order and
 * passes them up, and a single dirty flag records whether a rebind is pending. The layout has no
 * variables, so executeBindings only clears that flag.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public class NewBatchMobileNumberRequestBinding extends FormCardBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // These indexes must stay in step with the casts in the private constructor. Slots 4 and 7 are
    // both ConstraintLayouts, so swapping them would still compile and run yet hand the wrong view
    // to the superclass.
    sViewsWithIds.put(R.id.cardView, 1);
    sViewsWithIds.put(R.id.imageView, 2);
    sViewsWithIds.put(R.id.title_tv, 3);
    sViewsWithIds.put(R.id.containerLayout, 4);
    sViewsWithIds.put(R.id.editText, 5);
    sViewsWithIds.put(R.id.subtitle_tv, 6);
    sViewsWithIds.put(R.id.footerLayout, 7);
    sViewsWithIds.put(R.id.actionButton, 8);
    sViewsWithIds.put(R.id.dividerView, 9);
  }

  private long mDirtyFlags = -1;

  public NewBatchMobileNumberRequestBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten slots: 0 for the root and 1 to 9 for the ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private NewBatchMobileNumberRequestBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (MaterialCardView) bindings[1]
        , (ImageView) bindings[2]
        , (TextView) bindings[3]
        , (ConstraintLayout) bindings[4]
        , (EditText) bindings[5]
        , (TextView) bindings[6]
        , (ConstraintLayout) bindings[7]
        , (MaterialButton) bindings[8]
        , (View) bindings[9]);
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
