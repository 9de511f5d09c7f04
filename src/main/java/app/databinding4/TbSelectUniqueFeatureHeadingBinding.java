package app.databinding4;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * Binds the unique feature heading layout and exposes its title TextView, found through the id
 * map. The constructor that takes a bindings array is protected, so a variant layout can supply
 * its own mapped array and reuse the title lookup. The static inflate and bind methods pass the
 * default component directly, with no deprecated overloads.
 */
public class TbSelectUniqueFeatureHeadingBinding extends ViewDataBinding {
  /**
   * Always read from slot 1 of the bindings array, so whatever view a layout maps there must be a
   * TextView.
   */
  @NonNull
  public final TextView titleText;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Maps the title id to slot 1; the two-slot array requested below leaves room for it.
    sViewsWithIds.put(R.id.unique_feature_heading_title, 1);
  }

  private long mDirtyFlags = -1;

  public TbSelectUniqueFeatureHeadingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  /**
   * The title is assigned before invalidateAll, so it is set by the time the first rebind is
   * queued, including when a subclass calls in.
   */
  protected TbSelectUniqueFeatureHeadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.titleText = (TextView) bindings[1];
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
  public static TbSelectUniqueFeatureHeadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates tb_select_unique_feature_heading straight through inflateInternal with the default
    // component; attachToRoot has the usual LayoutInflater meaning.
    return ViewDataBinding.<TbSelectUniqueFeatureHeadingBinding>inflateInternal(inflater, R.layout.tb_select_unique_feature_heading, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TbSelectUniqueFeatureHeadingBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<TbSelectUniqueFeatureHeadingBinding>inflateInternal(inflater, R.layout.tb_select_unique_feature_heading, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static TbSelectUniqueFeatureHeadingBinding bind(@NonNull View view) {
    // The given view must come from tb_select_unique_feature_heading; the result is cast to this
    // type.
    return (TbSelectUniqueFeatureHeadingBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.tb_select_unique_feature_heading);
  }
}
