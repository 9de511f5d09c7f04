/*
 * Finds the seven named views of the notice row by id and hands them to the parent constructor,
 * which exposes them as public fields. No variables are bound and nothing is observed. The
 * constructor's invalidateAll sets the dirty flag and schedules a rebind, and executeBindings only
 * clears the flag again.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public class TestPassNoticeItemBinding2 extends TestPassNoticeItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each id maps to a slot in the bindings array. Slot 0 is the root, so the ids take slots 1 to
    // 7 and the array passed to mapBindings needs 8 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cta_button, 1);
    sViewsWithIds.put(R.id.expiry_detail_view, 2);
    sViewsWithIds.put(R.id.expiry_info_view, 3);
    sViewsWithIds.put(R.id.expiry_note_view, 4);
    sViewsWithIds.put(R.id.notice_container, 5);
    sViewsWithIds.put(R.id.notice_icon, 6);
    sViewsWithIds.put(R.id.subtitle_text, 7);
  }

  private long mDirtyFlags = -1;

  public TestPassNoticeItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private TestPassNoticeItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts must follow the slot order set in the static block; for example, slot 1 must hold
    // the MaterialButton with id cta_button, or the cast throws ClassCastException.
    super(bindingComponent, root, 0
        , (MaterialButton) bindings[1]
        , (View) bindings[2]
        , (View) bindings[3]
        , (View) bindings[4]
        , (View) bindings[5]
        , (ImageView) bindings[6]
        , (TextView) bindings[7]);
    // Tagging the root lets later lookups from the view find this binding instead of creating a
    // new one.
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
