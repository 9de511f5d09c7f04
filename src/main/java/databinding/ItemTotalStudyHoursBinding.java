/*
 * Binds a dialog-style layout through DeeplinkPaymentDialogBinding, collecting eighteen child
 * views, one included tb_pass_bottomsheet binding and a separately bound watch_logs layout. The
 * included binding follows every lifecycle step of this one: invalidation, pending checks,
 * lifecycle owner and rebinding all pass through to it, so it refreshes together with its parent.
 * This binding declares no variables, so its own rebind only clears its flag before running the
 * child's.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public class ItemTotalStudyHoursBinding extends DeeplinkPaymentDialogBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Twenty-one slots: 0 is the root, 1 through 15 and 17 through 20 come from view ids, and 16
    // is reserved for the include.
    sIncludes = new ViewDataBinding.IncludedLayouts(21);
    // The include sits under the root (index 0), and its binding lands in slot 16, which is later
    // passed to the parent as the TbPassBottomsheetBinding argument.
    sIncludes.setIncludes(0, new String[] {"tb_pass_bottomsheet"}, new int[] {16}, new int[] {R.layout.tb_pass_bottomsheet});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.actionButton, 1);
    sViewsWithIds.put(R.id.answer_tv, 2);
    sViewsWithIds.put(R.id.closeButton, 3);
    sViewsWithIds.put(R.id.compose_view, 4);
    sViewsWithIds.put(R.id.containerRl, 5);
    sViewsWithIds.put(R.id.failedAnimation, 6);
    sViewsWithIds.put(R.id.freePassLayout, 7);
    sViewsWithIds.put(R.id.ixmeVexBtn, 8);
    sViewsWithIds.put(R.id.ixmeVexLayout, 9);
    sViewsWithIds.put(R.id.loadingAnimation, 10);
    sViewsWithIds.put(R.id.loadingLayout, 11);
    sViewsWithIds.put(R.id.question_tv, 12);
    sViewsWithIds.put(R.id.resultLayout, 13);
    sViewsWithIds.put(R.id.rvPasses, 14);
    sViewsWithIds.put(R.id.subtitle_text, 15);
    sViewsWithIds.put(R.id.title_text, 17);
    sViewsWithIds.put(R.id.y, 18);
    sViewsWithIds.put(R.id.z, 19);
    sViewsWithIds.put(R.id.watch_logs, 20);
  }

  /**
   * Unlike the include, watch_logs is found as a plain view and bound with
   * LayoutWatchLogsBinding.bind, so it is not registered as a contained binding and none of the
   * pass-through methods below reach it.
   */
  @NonNull
  public final LayoutWatchLogsBinding watchLogs;

  private long mDirtyFlags = -1;

  public ItemTotalStudyHoursBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }

  private ItemTotalStudyHoursBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (MaterialButton) bindings[1]
        , (TextView) bindings[2]
        , (MaterialButton) bindings[3]
        , (ComposeView) bindings[4]
        , (View) bindings[5]
        , (LottieAnimationView) bindings[6]
        , (FrameLayout) bindings[7]
        , (MaterialButton) bindings[8]
        , (FrameLayout) bindings[9]
        , (LottieAnimationView) bindings[10]
        , (FrameLayout) bindings[11]
        , (TextView) bindings[12]
        , (FrameLayout) bindings[13]
        , (RecyclerView) bindings[14]
        , (TextView) bindings[15]
        , (TbPassBottomsheetBinding) bindings[16]
        , (TextView) bindings[17]
        , (ComposeView) bindings[18]
        , (View) bindings[19]);
    this.watchLogs = LayoutWatchLogsBinding.bind((View) bindings[20]);
    // Registers the included binding as contained by this one, so its rebind requests are routed
    // through this parent.
    setContainedBinding(this.tbPassBottomsheet);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Invalidating the child too makes a full refresh cover the bottom sheet's views.
    tbPassBottomsheet.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the child counts as pending here even when this binding's own flag is clear.
    if (tbPassBottomsheet.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Gives the child the same lifecycle owner as its parent.
    tbPassBottomsheet.setLifecycleOwner(lifecycleOwner);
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
    // Runs the child's pending bindings after this binding's own flag is cleared.
    executeBindingsOn(tbPassBottomsheet);
  }
}
