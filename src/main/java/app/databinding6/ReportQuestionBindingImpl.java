/*
 * Binds the report question screen. A ScrollView root in slot 0 wraps a ConstraintLayout in slot
 * 1, which includes the no-network, error and progress layouts bound into slots 3 to 5. The
 * constructor casts every slot, registers the three included bindings as children and invalidates.
 * invalidateAll, hasPendingBindings and executeBindings then each visit the children in one fixed
 * order: no-network, error, progress. dirtyFlags is touched only under the object's lock.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.ui.R;

public class ReportQuestionBindingImpl extends ReportQuestionBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    // 13 slots in total. This value must equal the size passed to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(13);
    // The includes hang off slot 1, the inner ConstraintLayout, not the ScrollView root. Names,
    // slots and layout ids pair up by position, so empty_state_error lands in slot 4.
    sIncludes.setIncludes(1, 
        new String[] {"empty_state_no_network", "empty_state_error", "progress_bar"},
        new int[] {3, 4, 5},
        new int[] {R.layout.empty_state_no_network,
        R.layout.empty_state_error,
        R.layout.progress_bar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.divider, 2);
    sViewsWithIds.put(R.id.imageView3, 6);
    sViewsWithIds.put(R.id.report_question_title_tv, 7);
    sViewsWithIds.put(R.id.report_fragment_rv, 8);
    sViewsWithIds.put(R.id.edit_box, 9);
    sViewsWithIds.put(R.id.send_iv, 10);
    sViewsWithIds.put(R.id.divider2, 11);
    sViewsWithIds.put(R.id.doubtBadge, 12);
  }

  private final ConstraintLayout rootLayout;
  private long dirtyFlags = -1L;

  public ReportQuestionBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private ReportQuestionBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The local field count of 3 matches the three included bindings. bindings[0] is cast to
    // ScrollView and bindings[9] to EditText, so the views at those slots must have these types or
    // construction throws ClassCastException.
    super(bindingComponent, root, 3
        , (android.view.View) bindings[2]
        , (android.view.View) bindings[11]
        , (android.widget.EditText) bindings[9]
        , (EmptyStateErrorBinding) bindings[4]
        , (android.widget.ImageView) bindings[6]
        , (EmptyStateNoNetworkBinding) bindings[3]
        , (ProgressBarBinding) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (android.widget.ScrollView) bindings[0]
        , (android.widget.TextView) bindings[7]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.TextView) bindings[12]
        );
    setContainedBinding(this.errorStateBinding);
    // The inner ConstraintLayout has no public field, so it is held privately to clear its binding
    // tag.
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.rootLayout.setTag(null);
    setContainedBinding(this.noNetworkStateBinding);
    setContainedBinding(this.progressBarBinding);
    this.scrollView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 marks the whole binding dirty until executeBindings resets it.
        dirtyFlags = 0x8L;
    }
    // Every child is invalidated before requestRebind, so the single pass that follows refreshes
    // all three.
    noNetworkStateBinding.invalidateAll();
    errorStateBinding.invalidateAll();
    progressBarBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    // Checking stops at the first child that reports work. The order matches invalidateAll.
    if (noNetworkStateBinding.hasPendingBindings()) {
        return true;
    }
    if (errorStateBinding.hasPendingBindings()) {
        return true;
    }
    if (progressBarBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
    // Each included binding runs its own pending bindings in turn. This layout binds no values on
    // its own views.
    executeBindingsOn(noNetworkStateBinding);
    executeBindingsOn(errorStateBinding);
    executeBindingsOn(progressBarBinding);
  }
}
