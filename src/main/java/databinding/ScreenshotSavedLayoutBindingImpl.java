/*
 * Holds six views of a card-style layout, found by id, and tracks only one dirty flag.
 * sViewsWithIds gives the ids slots 1 to 6. mapBindings fills an array of 7 whose slot 0 is the
 * root, and the private constructor casts slots 1 to 6 in order into the superclass parameters.
 * Slot numbers, casts and parameter order must therefore change together. invalidateAll,
 * hasPendingBindings and executeBindings set, read and clear mDirtyFlags under the object's lock.
 * With no variables bound, a rebind just clears the flag.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding5.CardButtonBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public class ScreenshotSavedLayoutBindingImpl extends CardButtonBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // null means no include tags are resolved for this layout.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iconImage, 1);
    sViewsWithIds.put(R.id.cardView, 2);
    sViewsWithIds.put(R.id.title_text, 3);
    sViewsWithIds.put(R.id.secondCardView, 4);
    sViewsWithIds.put(R.id.badgeImage, 5);
    sViewsWithIds.put(R.id.actionButton, 6);
  }

  /**
   * All bits start set, so the binding counts as pending until the first executeBindings.
   */
  private long mDirtyFlags = -1;

  public ScreenshotSavedLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ScreenshotSavedLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observable fields are watched. Each cast must match the
    // view type at that id, or construction fails with a ClassCastException.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (MaterialCardView) bindings[2]
        , (TextView) bindings[3]
        , (MaterialCardView) bindings[4]
        , (ImageView) bindings[5]
        , (MaterialButton) bindings[6]);
    setRootTag(root);
    // Invalidating here schedules the first rebind, through requestRebind, as soon as the views
    // are assigned.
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
    // Every variable id is rejected, so callers that check the result see it as not handled.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // With no expressions to evaluate, this only marks the binding as clean.
      mDirtyFlags = 0;
    }
  }
}
