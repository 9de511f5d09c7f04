/*
 * Concrete binding for the attempted-test item. Its static id table gives each of the sixteen
 * named views a fixed slot, and the private constructor casts each slot to the type of the
 * matching parent field. No variables are declared, so a rebind only clears the dirty flag.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.dornerio.tbapp.R;

public class TestAttemptedItemBindingImpl extends TestAttemptedItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 16 follow the constructor's parameter order, not the order of the field
    // assignments. Reordering this table without changing the casts would place views in the wrong
    // fields or cause a ClassCastException.
    sViewsWithIds.put(R.id.j0, 1);
    sViewsWithIds.put(R.id.k0, 2);
    sViewsWithIds.put(R.id.l0, 3);
    sViewsWithIds.put(R.id.o0, 4);
    sViewsWithIds.put(R.id.y, 5);
    sViewsWithIds.put(R.id.z, 6);
    sViewsWithIds.put(R.id.F, 7);
    sViewsWithIds.put(R.id.C, 8);
    sViewsWithIds.put(R.id.D, 9);
    sViewsWithIds.put(R.id.H, 10);
    sViewsWithIds.put(R.id.K, 11);
    sViewsWithIds.put(R.id.E, 12);
    sViewsWithIds.put(R.id.X, 13);
    sViewsWithIds.put(R.id.G, 14);
    sViewsWithIds.put(R.id.A, 15);
    sViewsWithIds.put(R.id.I, 16);
  }

  /**
   * -1 sets every bit, so the binding reports pending work until executeBindings first runs.
   */
  private long mDirtyFlags = -1;

  public TestAttemptedItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 17 holds the root in slot 0 plus sixteen mapped views. For example, R.id.I maps to
    // 16, and bindings[16] is cast to TextView for the last parameter.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private TestAttemptedItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match both the view's type in the layout and the declared type of the parent
    // field.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (View) bindings[2]
        , (View) bindings[3]
        , (TextView) bindings[4]
        , (LottieAnimationView) bindings[5]
        , (View) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.view.View) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.view.View) bindings[11]
        , (android.view.View) bindings[12]
        , (android.view.View) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[16]);
    // Tags the root so the runtime can find this binding from the view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x1 is the only flag in use. It requests a full rebind.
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
    // Returns false for every id, since the layout declares no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // No view takes a bound value, so resetting the flag completes the rebind.
      mDirtyFlags = 0;
    }
  }
}
