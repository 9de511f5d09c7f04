/*
 * Concrete binding for item_notification. A static table puts the ten view ids in slots 1 to 10.
 * The constructor has mapBindings fill an 11-slot array and casts each slot to the type the parent
 * declares. No variables or observables exist, so rebinding only clears the dirty flag.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public class ItemNotificationBindingImpl extends ItemNotificationBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots 1 to 10 line up with the constructor's bindings[1] to bindings[10] and the array size
    // of 11. A new id needs a new slot, a bigger array and a matching cast.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.deleteButton, 1);
    sViewsWithIds.put(R.id.deleteOverlay, 2);
    sViewsWithIds.put(R.id.deleteProgress, 3);
    sViewsWithIds.put(R.id.description_tv, 4);
    sViewsWithIds.put(R.id.firstCtaTv, 5);
    sViewsWithIds.put(R.id.icon_iv, 6);
    sViewsWithIds.put(R.id.secondCtaTv, 7);
    sViewsWithIds.put(R.id.singleCtaTv, 8);
    sViewsWithIds.put(R.id.timeTv, 9);
    sViewsWithIds.put(R.id.title_tv, 10);
  }

  private long mDirtyFlags = -1;

  public ItemNotificationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 11 is ten mapped slots plus slot 0, which the parent never receives.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private ItemNotificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[2] is cast only to View, so any view class works for deleteOverlay. The other casts
    // must match the layout's declared classes or construction throws ClassCastException.
    super(bindingComponent, root, 0
        , (MaterialButton) bindings[1]
        , (View) bindings[2]
        , (ProgressBar) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (ImageView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]);
    setRootTag(root);
    // Last step, so every field is set before the first rebind is requested.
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
      // No expressions to evaluate; only the pending flag is reset.
      mDirtyFlags = 0;
    }
  }
}
