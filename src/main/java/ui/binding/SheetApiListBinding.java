/*
 * Concrete binding for the API list sheet, with no included layouts and no variables. It maps the
 * tree into five slots, where the root LinearLayout is at slot 0 and four views come from
 * viewsWithIds, then casts them for the base class. A single dirty flag is set by invalidateAll,
 * cleared by executeBindings, and is the only thing hasPendingBindings checks.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.login.R;

public class SheetApiListBinding extends SheetApiListBindingBase {

  /**
   * Null because this layout has no included layouts to map.
   */
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
    viewsWithIds.put(R.id.top_line, 1);
    viewsWithIds.put(R.id.cl_main, 2);
    viewsWithIds.put(R.id.view5, 3);
    viewsWithIds.put(R.id.api_rv, 4);
  }

  /**
   * Starts with all bits set, so the binding is pending until the first executeBindings.
   */
  private long dirtyFlags = -1;

  public SheetApiListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: 0 is the root, and 1 to 4 hold the views registered in the static block.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x1L is the lowest bit, since no local field slots were passed to the superclass.
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  private SheetApiListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // For example, R.id.api_rv maps to 4, so bindings[4] becomes apiRecyclerView, and slot 0, the
    // root, becomes rootLayout.
    super(bindingComponent, root, 0
            , (RecyclerView) bindings[4]
            , (ConstraintLayout) bindings[2]
            , (LinearLayout) bindings[0]
            , (ImageView) bindings[1]
            , (View) bindings[3]
    );
    // rootLayout is the root view from slot 0, so this clears the root's tag.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
