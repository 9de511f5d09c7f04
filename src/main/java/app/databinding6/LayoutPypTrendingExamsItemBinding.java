/*
 * Binds the layout_pyp_trending_exams_item layout and exposes one image view and two text views,
 * found by id; no variables are bound. The static inflate and bind entry points resolve the layout
 * with the default component. The constructors then map the views into a four-slot array, copy
 * slots 1 to 3 into the public fields, tag the root and mark the binding dirty. executeBindings
 * only clears the dirty flag, because no expression writes to these views.
 */
package app.databinding6;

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

public class LayoutPypTrendingExamsItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView examLogo;

  @NonNull
  public final TextView examTitle;

  @NonNull
  public final TextView pypCount;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each id maps to its slot in the bindings array. Slot 0 is the root, so the three views take
    // slots 1 to 3 and the array size passed below is 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.examLogo, 1);
    sViewsWithIds.put(R.id.examTitle, 2);
    sViewsWithIds.put(R.id.pypCount, 3);
  }

  private long mDirtyFlags = -1;

  public LayoutPypTrendingExamsItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private LayoutPypTrendingExamsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // These casts rely on the layout declaring these ids with matching view types; any other type
    // would throw ClassCastException here.
    this.examLogo = (ImageView) bindings[1];
    this.examTitle = (TextView) bindings[2];
    this.pypCount = (TextView) bindings[3];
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

  @NonNull
  public static LayoutPypTrendingExamsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<LayoutPypTrendingExamsItemBinding>inflateInternal(inflater, R.layout.layout_pyp_trending_exams_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutPypTrendingExamsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<LayoutPypTrendingExamsItemBinding>inflateInternal(inflater, R.layout.layout_pyp_trending_exams_item, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutPypTrendingExamsItemBinding bind(@NonNull View view) {
    return (LayoutPypTrendingExamsItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_pyp_trending_exams_item);
  }
}
