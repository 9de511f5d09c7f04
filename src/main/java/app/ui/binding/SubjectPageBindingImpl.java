/*
 * Binds a 37-view layout through its parent type HomeScreenBinding, including a nested tab_pager
 * layout that has its own binding. mapBindings fills a 38-slot array: ids map to slots 1 to 7 and
 * 9 to 37, the include takes slot 8, and the root takes slot 0. The private constructor casts each
 * slot to its view type and passes them all to the parent, then registers the nested binding as
 * contained. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each act on
 * this binding and then on tabPagerBinding, so the nested layout stays in step with its host.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.dornerio.tbapp.R;
import com.dornerio.tbapp.base.AspectRatioImageView;
import com.dornerio.tbapp.ui.NetworkCircularImageView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class SubjectPageBindingImpl extends HomeScreenBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The include table is sized to the 38 slots of the binding array.
    sIncludes = new ViewDataBinding.IncludedLayouts(38);
    // Registers the tab_pager include inside the root (slot 0) at slot 8. That is why slot 8 is
    // missing from the id map below and is cast to TabPagerBinding2 rather than a view.
    sIncludes.setIncludes(0, new String[] {"tab_pager"}, new int[] {8}, new int[] {R.layout.tab_pager});
    // Every other mapped id gets a fixed slot. For example, R.id.toolbar is slot 31 and is cast to
    // Toolbar in the constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appBar, 1);
    sViewsWithIds.put(R.id.aspectRatioImage, 2);
    sViewsWithIds.put(R.id.compose_view, 3);
    sViewsWithIds.put(R.id.frameLayout, 4);
    sViewsWithIds.put(R.id.headerTitle, 5);
    sViewsWithIds.put(R.id.headerSubtitle, 6);
    sViewsWithIds.put(R.id.collapsing_toolbar, 7);
    sViewsWithIds.put(R.id.primaryLabel, 9);
    sViewsWithIds.put(R.id.secondaryLabel, 10);
    sViewsWithIds.put(R.id.divider, 11);
    sViewsWithIds.put(R.id.coordinatorLayout, 12);
    sViewsWithIds.put(R.id.examTitle, 13);
    sViewsWithIds.put(R.id.examSubtitle, 14);
    sViewsWithIds.put(R.id.statusText, 15);
    sViewsWithIds.put(R.id.badgeImage, 16);
    sViewsWithIds.put(R.id.avatarImage, 17);
    sViewsWithIds.put(R.id.leftAvatar, 18);
    sViewsWithIds.put(R.id.rightAvatar, 19);
    sViewsWithIds.put(R.id.leftPanel, 20);
    sViewsWithIds.put(R.id.rightPanel, 21);
    sViewsWithIds.put(R.id.footerText, 22);
    sViewsWithIds.put(R.id.contentLayout, 23);
    sViewsWithIds.put(R.id.headerLayout, 24);
    sViewsWithIds.put(R.id.separatorView, 25);
    sViewsWithIds.put(R.id.bottomSeparator, 26);
    sViewsWithIds.put(R.id.loadingShimmer, 27);
    sViewsWithIds.put(R.id.loadingContainer, 28);
    sViewsWithIds.put(R.id.secondaryShimmer, 29);
    sViewsWithIds.put(R.id.actionsLayout, 30);
    sViewsWithIds.put(R.id.toolbar, 31);
    sViewsWithIds.put(R.id.rootLayout, 32);
    sViewsWithIds.put(R.id.backImage, 33);
    sViewsWithIds.put(R.id.shareImage, 34);
    sViewsWithIds.put(R.id.descriptionText, 35);
    sViewsWithIds.put(R.id.bottomLayout, 36);
    sViewsWithIds.put(R.id.actionText, 37);
  }

  private long mDirtyFlags = -1;

  public SubjectPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 38 slots cover the root at 0 and indices 1 to 37, the highest being R.id.actionText at 37.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
  }

  private SubjectPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count here is 1, unlike the 0 used by the simpler bindings. The casts must
    // follow the slot numbers set in the static block, or a view lands in the wrong field or fails
    // to cast.
    super(bindingComponent, root, 1
        , (AppBarLayout) bindings[1]
        , (AspectRatioImageView) bindings[2]
        , (ComposeView) bindings[3]
        , (FrameLayout) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]
        , (CollapsingToolbarLayout) bindings[7]
        , (TabPagerBinding2) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (View) bindings[11]
        , (CoordinatorLayout) bindings[12]
        , (TextView) bindings[13]
        , (TextView) bindings[14]
        , (TextView) bindings[15]
        , (ImageView) bindings[16]
        , (NetworkCircularImageView) bindings[17]
        , (NetworkCircularImageView) bindings[18]
        , (NetworkCircularImageView) bindings[19]
        , (LinearLayout) bindings[20]
        , (LinearLayout) bindings[21]
        , (TextView) bindings[22]
        , (ConstraintLayout) bindings[23]
        , (ConstraintLayout) bindings[24]
        , (View) bindings[25]
        , (View) bindings[26]
        , (ShimmerFrameLayout) bindings[27]
        , (ConstraintLayout) bindings[28]
        , (ShimmerFrameLayout) bindings[29]
        , (LinearLayout) bindings[30]
        , (Toolbar) bindings[31]
        , (ConstraintLayout) bindings[32]
        , (ImageView) bindings[33]
        , (ImageView) bindings[34]
        , (TextView) bindings[35]
        , (ConstraintLayout) bindings[36]
        , (TextView) bindings[37]);
    // Registering the nested binding as contained ties it to this host binding. That must happen
    // before invalidateAll below reaches tabPagerBinding.
    setContainedBinding(this.tabPagerBinding);
    setRootTag(root);
    // This also invalidates tabPagerBinding, so both bindings start dirty.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Invalidates the nested binding too, so a host-wide invalidation also forces the tab pager to
    // rebind.
    tabPagerBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the nested binding counts as pending for the host, even when the host's own
    // flag is clear.
    if (tabPagerBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables exist on this layout, so every id is refused.
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwards the owner so the nested binding observes the same lifecycle as its host.
    tabPagerBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false for every local field, so no field change triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    // The host has no expressions of its own, so its rebind clears its flag and then runs the
    // nested binding's bindings.
    executeBindingsOn(tabPagerBinding);
  }
}
