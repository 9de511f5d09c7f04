/*
 * Binds the test-taking screen. It locates about forty views and four included layouts, passes
 * them in slot order to ActivityTestBinding, and keeps the included bindings in step with this
 * one. The included error, no-network, loading and toolbar bindings are registered as contained
 * bindings. Invalidation, the pending check, lifecycle owner and execution then fan out from this
 * binding to each of them, so a caller drives the whole screen through this one object. This
 * binding has no expressions of its own, so executing it clears its flag and runs the four
 * children.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import app.databinding6.EmptyStateErrorBinding;
import app.databinding6.EmptyStateNoNetworkBinding;
import app.databinding6.IncludedLayoutBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

public class ActivityTestBindingImpl extends ActivityTestBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Describes the layouts included directly under the root, slot 0. The constructor argument
    // sizes the table and is not a slot count.
    sIncludes = new ViewDataBinding.IncludedLayouts(35);
    // The three arrays run in parallel: the include named empty_state_error lands in slot 8 as an
    // EmptyStateErrorBinding, no-network in 14, the shimmer loading layout in 15, and the toolbar
    // in 38.
    sIncludes.setIncludes(0, new String[] {"empty_state_error", "empty_state_no_network", "item_test_attempt_shimmer_loading", "toolbar_databinding"}, new int[] {8, 14, 15, 38}, new int[] {R.layout.empty_state_error, R.layout.empty_state_no_network, R.layout.item_test_attempt_shimmer_loading, com.dornerio.tbapp.R.layout.toolbar_databinding});
    // Id'd plain views fill the remaining slots. Entries may be added in any order because
    // mapBindings looks views up by id; for example optionalSectionConfirmationCl is entered late
    // but still fills slot 26.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.resetConfirmationCl, 1);
    sViewsWithIds.put(R.id.languageInfoTooltipTv, 2);
    sViewsWithIds.put(R.id.backMb, 3);
    sViewsWithIds.put(R.id.noMb, 4);
    sViewsWithIds.put(R.id.resetMb, 5);
    sViewsWithIds.put(R.id.resetDoneCl, 6);
    sViewsWithIds.put(R.id.dividerNext, 7);
    sViewsWithIds.put(R.id.ivQuestionTypeIndex, 9);
    sViewsWithIds.put(R.id.markForReviewText, 10);
    sViewsWithIds.put(R.id.saveNextMb, 11);
    sViewsWithIds.put(R.id.testVp, 12);
    sViewsWithIds.put(R.id.mspQuestions, 13);
    sViewsWithIds.put(R.id.submit, 16);
    sViewsWithIds.put(R.id.drawerLayout, 17);
    sViewsWithIds.put(R.id.testMaterialButton, 18);
    sViewsWithIds.put(R.id.sectionTabs, 19);
    sViewsWithIds.put(R.id.summaryRv, 20);
    sViewsWithIds.put(R.id.vDivider, 21);
    sViewsWithIds.put(R.id.vpQuestionTypesIndex, 22);
    sViewsWithIds.put(R.id.vpQuestionTypesIndexMarked, 23);
    sViewsWithIds.put(R.id.languageInfoTooltipLl, 24);
    sViewsWithIds.put(R.id.vpQuestionsViewpager2, 25);
    sViewsWithIds.put(R.id.labelOne, 27);
    sViewsWithIds.put(R.id.labelTwo, 28);
    sViewsWithIds.put(R.id.labelThree, 29);
    sViewsWithIds.put(R.id.labelFour, 30);
    sViewsWithIds.put(R.id.labelFive, 31);
    sViewsWithIds.put(R.id.labelSix, 32);
    sViewsWithIds.put(R.id.labelSeven, 33);
    sViewsWithIds.put(R.id.yesMb, 34);
    sViewsWithIds.put(R.id.clear, 35);
    sViewsWithIds.put(R.id.mark_next_mb, 36);
    sViewsWithIds.put(R.id.calculator_view, 37);
    sViewsWithIds.put(R.id.subSectionTabs, 39);
    sViewsWithIds.put(R.id.optionalSectionConfirmationCl, 26);
    sViewsWithIds.put(R.id.resetMessageTv, 40);
  }

  private long mDirtyFlags = -1;

  public ActivityTestBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 41 slots cover indexes 0 to 40, which is the root plus every slot named in the two tables
    // above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
  }

  private ActivityTestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument list order must match the superclass constructor, so each slot index must stay
    // paired with its cast. Swapping two entries would throw ClassCastException or wire the wrong
    // view to a field.
    super(bindingComponent, root, 4
        , (ConstraintLayout) bindings[1]
        , (TextView) bindings[2]
        , (MaterialButton) bindings[3]
        , (View) bindings[4]
        , (MaterialButton) bindings[5]
        , (ConstraintLayout) bindings[6]
        , (View) bindings[7]
        , (EmptyStateErrorBinding) bindings[8]
        , (LinearLayout) bindings[9]
        , (TextView) bindings[10]
        , (MaterialButton) bindings[11]
        , (ViewPager2) bindings[12]
        , (MaterialButton) bindings[13]
        , (EmptyStateNoNetworkBinding) bindings[14]
        , (ShimmerLoadingBinding) bindings[15]
        , (MaterialButton) bindings[16]
        , (DrawerLayout) bindings[17]
        , (MaterialButton) bindings[18]
        , (TabLayout) bindings[19]
        , (RecyclerView) bindings[20]
        , (View) bindings[21]
        , (TabLayout) bindings[22]
        , (TextView) bindings[23]
        , (LinearLayout) bindings[24]
        , (ViewPager2) bindings[25]
        , (ConstraintLayout) bindings[26]
        , (TextView) bindings[27]
        , (TextView) bindings[28]
        , (TextView) bindings[29]
        , (TextView) bindings[30]
        , (TextView) bindings[31]
        , (TextView) bindings[32]
        , (TextView) bindings[33]
        , (MaterialButton) bindings[34]
        , (com.google.android.material.button.MaterialButton) bindings[35]
        , (com.google.android.material.button.MaterialButton) bindings[36]
        , (android.view.View) bindings[37]
        , (databinding.ToolbarBinding) bindings[38]
        , (TabLayout) bindings[39]
        , (TextView) bindings[40]);
    // Registering each include as contained ties it to this binding, so a rebind requested by a
    // child is routed through this parent.
    setContainedBinding(this.toolbar);
    setContainedBinding(this.errorState);
    setContainedBinding(this.noNetworkState);
    setContainedBinding(this.loadingState);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Marks this binding dirty, then invalidates every include before asking for one rebind. That
   * rebind can then refresh the whole tree in a single pass.
   */
  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    errorState.invalidateAll();
    noNetworkState.invalidateAll();
    loadingState.invalidateAll();
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // This binding is also pending when any child has unexecuted work, even if its own flags are
    // zero. The checks stop at the first child that reports pending.
    if (errorState.hasPendingBindings()) {
      return true;
    }
    if (noNetworkState.hasPendingBindings()) {
      return true;
    }
    if (loadingState.hasPendingBindings()) {
      return true;
    }
    if (toolbar.hasPendingBindings()) {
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
    errorState.setLifecycleOwner(lifecycleOwner);
    noNetworkState.setLifecycleOwner(lifecycleOwner);
    loadingState.setLifecycleOwner(lifecycleOwner);
    toolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flag is cleared under the lock before the children run. A concurrent invalidateAll that
    // lands during execution therefore leaves a fresh mark instead of being lost.
    synchronized (this) {
      mDirtyFlags = 0;
    }
    // Runs any pending bindings in the included layouts as part of this pass, in the same order
    // they were invalidated.
    executeBindingsOn(errorState);
    executeBindingsOn(noNetworkState);
    executeBindingsOn(loadingState);
    executeBindingsOn(toolbar);
  }
}
