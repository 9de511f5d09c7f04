/*
 * Fills UserMetadataBinding's seven view fields from an inflated user_metadata layout. The static
 * table gives each view id a slot in the array that mapBindings fills, and the private constructor
 * casts slots 1 to 7 into the fields in that order. With no variables or observed fields, the
 * rebind cycle only sets and clears a dirty flag.
 */
package app.doubt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public class UserMetadataBindingImpl extends UserMetadataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // These slot numbers must match the casts in the private constructor. Slot 5 (tagView) is cast
    // to a plain View, while the other slots are cast to ImageView or TextView.
    sViewsWithIds.put(R.id.addToMyDoubtsIv, 1);
    sViewsWithIds.put(R.id.date_tv, 2);
    sViewsWithIds.put(R.id.optionsIv, 3);
    sViewsWithIds.put(R.id.tagTv, 4);
    sViewsWithIds.put(R.id.tagView, 5);
    sViewsWithIds.put(R.id.user_iv, 6);
    sViewsWithIds.put(R.id.userNameTv, 7);
  }

  /**
   * Starting at -1 makes hasPendingBindings return true before the first executeBindings clears
   * the flag.
   */
  private long mDirtyFlags = -1;

  public UserMetadataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array needs 8 slots so that indices 1 to 7 from sViewsWithIds fit; slot 0 is not read
    // here.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private UserMetadataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        , (ImageView) bindings[3]
        , (TextView) bindings[4]
        , (View) bindings[5]
        , (ImageView) bindings[6]
        , (TextView) bindings[7]);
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
    // This layout declares no variables, so every id is refused.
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
