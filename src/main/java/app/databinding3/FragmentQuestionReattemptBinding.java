/*
 * Concrete WebViewQuestionBinding for a layout whose root FrameLayout holds one ObservableWebView
 * found by id. mapBindings fills a 2-slot array, slot 0 with the root and slot 1 with the web
 * view, and the private constructor casts these into the base-class fields. With no includes,
 * variables or observed fields, the only state is a dirty flag set by invalidateAll and cleared by
 * executeBindings.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.test.R;

public class FragmentQuestionReattemptBinding extends WebViewQuestionBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags = -1L;

  static {
    // No included layouts, so null is passed to mapBindings as the include table.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.web_view_question, 1);
  }

  public FragmentQuestionReattemptBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private FragmentQuestionReattemptBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields are observed, which is why onFieldChange always returns false.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[0]
        , (com.dornerio.tbapp.base_question.ObservableWebView) bindings[1]
        );
    // Clears the plain tag on the root container before setRootTag records this binding on the
    // root view.
    this.container.setTag(null);
    this.setRootTag(root);
    this.invalidateAll();
  }

  // No bound variables; only the dirty flags are cleared.
  @Override
  protected void executeBindings() {
    synchronized(this) {
        this.mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Nonzero means pending; hasPendingBindings reports true until executeBindings sets it back
      // to 0.
      mDirtyFlags = 1;
    }
    requestRebind();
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
