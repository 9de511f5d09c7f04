/*
 * Binds a layout with a description text, a name text and an image, exposing each as a public
 * final field filled from mapBindings slots 1 to 3. Static inflate and bind methods create or
 * attach the binding for the same layout resource using the default binding component. A
 * lock-guarded dirty flag is the only mutable state: invalidateAll sets it, hasPendingBindings
 * reads it, and executeBindings clears it. No variables or observed fields exist, so a pass does
 * nothing else.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public class ItemOurHappyStudentsBinding extends ViewDataBinding {
  @NonNull
  public final TextView studentDescription;

  @NonNull
  public final TextView studentName;

  @NonNull
  public final ImageView videoThumbnail;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers must match the casts in the private constructor: studentDescription goes to 1,
    // studentName to 2 and videoThumbnail to 3.
    sViewsWithIds.put(R.id.studentDescription, 1);
    sViewsWithIds.put(R.id.studentName, 2);
    sViewsWithIds.put(R.id.videoThumbnail, 3);
  }

  /**
   * Starts at -1 (all bits set), so work is pending until the first executeBindings.
   */
  private long mDirtyFlags = -1;

  public ItemOurHappyStudentsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: index 0 plus the three mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemOurHappyStudentsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // Fields are assigned after super returns, since the parent constructor takes no view
    // arguments.
    this.studentDescription = (TextView) bindings[1];
    this.studentName = (TextView) bindings[2];
    this.videoThumbnail = (ImageView) bindings[3];
    setRootTag(root);
    // Invalidating after setRootTag schedules the first pass with the root already tied to this
    // binding.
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
    // No variables are declared, so false is returned for every ID.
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

  @NonNull
  public static ItemOurHappyStudentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates the layout through the library, optionally attaching it to root, and uses the
    // default component.
    return ViewDataBinding.<ItemOurHappyStudentsBinding>inflateInternal(inflater, R.layout.item_our_happy_students, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemOurHappyStudentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToRoot false, so the new view is returned unattached.
    return ViewDataBinding.<ItemOurHappyStudentsBinding>inflateInternal(inflater, R.layout.item_our_happy_students, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemOurHappyStudentsBinding bind(@NonNull View view) {
    // Casts whatever binding the library returns for this layout resource and the given view.
    return (ItemOurHappyStudentsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_our_happy_students);
  }
}
