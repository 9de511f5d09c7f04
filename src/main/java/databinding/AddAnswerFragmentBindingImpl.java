/*
 * Connects the add-answer fragment layout to the view fields of its abstract binding parent, and
 * tracks pending rebinds with a single dirty flag. The public constructor has mapBindings walk the
 * view tree into an 8-slot array, placing each view by the id table in the static block. The
 * private constructor then casts slots 1 to 7 into the parent's fields. invalidateAll sets the
 * flag and schedules a rebind, and hasPendingBindings reads it. executeBindings only clears the
 * flag, because setVariable and onFieldChange accept nothing.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public class AddAnswerFragmentBindingImpl extends AddAnswerFragmentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each id's number is its slot in the bindings array, so renumbering one here means moving the
    // matching cast in the private constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.addImageButton, 1);
    sViewsWithIds.put(R.id.answersRecyclerView, 2);
    sViewsWithIds.put(R.id.attachButton, 3);
    sViewsWithIds.put(R.id.back_button, 4);
    sViewsWithIds.put(R.id.cameraButton, 5);
    sViewsWithIds.put(R.id.postButton, 6);
    sViewsWithIds.put(R.id.titleTextView, 7);
  }

  /**
   * Starting at -1 sets every bit, so a pending rebind is reported even before invalidateAll
   * narrows the value to 0x1.
   */
  private long mDirtyFlags = -1;

  public AddAnswerFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private AddAnswerFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (MaterialButton) bindings[1]
        , (RecyclerView) bindings[2]
        , (MaterialButton) bindings[3]
        , (MaterialButton) bindings[4]
        , (MaterialButton) bindings[5]
        , (MaterialButton) bindings[6]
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
