/*
 * Wraps the courses_fragment layout so callers get typed references to its content container,
 * status container, tab layout and ViewPager2 without calling findViewById. The static inflate
 * overloads and bind hand the layout to the ViewDataBinding base class. The public constructor
 * walks the view tree once with mapBindings, filling an array indexed by the id table below, and
 * the private constructor reads slots 1 to 4 into the final fields. No variables or observed
 * fields are declared, so the dirty-flag cycle only records whether the single initial pass has
 * run.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.dornerio.tbapp.R;
import com.google.android.material.tabs.TabLayout;

public class CoursesFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout coursesContent;

  @NonNull
  public final FrameLayout statusContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the array that mapBindings fills, and these numbers must
    // match the indices the private constructor reads. For example, R.id.view_pager goes to slot
    // 4, which becomes viewPager.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.coursesContent, 1);
    sViewsWithIds.put(R.id.statusContainer, 2);
    sViewsWithIds.put(R.id.tabLayout, 3);
    sViewsWithIds.put(R.id.view_pager, 4);
  }

  /**
   * Starts with every bit set, so hasPendingBindings already reports true before the constructor's
   * invalidateAll narrows the value to 0x1.
   */
  private long mDirtyFlags = -1;

  public CoursesFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size is 5: slots 1 to 4 come from the id table, and slot 0 is not read here.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private CoursesFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.coursesContent = (LinearLayout) bindings[1];
    this.statusContainer = (FrameLayout) bindings[2];
    this.tabLayout = (TabLayout) bindings[3];
    this.viewPager = (ViewPager2) bindings[4];
    setRootTag(root);
    // Sets bit 0x1 and schedules a rebind; the pass that follows, executeBindings, clears the
    // flags again.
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

  @NonNull
  public static CoursesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<CoursesFragmentBinding>inflateInternal(inflater, R.layout.courses_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CoursesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<CoursesFragmentBinding>inflateInternal(inflater, R.layout.courses_fragment, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static CoursesFragmentBinding bind(@NonNull View view) {
    return (CoursesFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.courses_fragment);
  }
}
