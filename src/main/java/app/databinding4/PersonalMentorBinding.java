/*
 * Combines both halves of a binding for the personal mentor layout in one class. It declares three
 * view fields, fills them from a single mapBindings pass, and offers static inflate and bind
 * factories that always use DataBindingUtil's default component. One dirty flag records pending
 * rebinds, and since the layout binds no variables, executeBindings only clears it. The factories
 * cast the library's result for R.layout.personal_mentor to PersonalMentorBinding.
 */
package app.databinding4;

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

public class PersonalMentorBinding extends ViewDataBinding {
  @NonNull
  public final TextView descTv;

  @NonNull
  public final ImageView featureIv;

  /**
   * Typed as a plain View, so callers get no widget-specific methods from it.
   */
  @NonNull
  public final View passIncludedView;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.descTv, 1);
    sViewsWithIds.put(R.id.featureIv, 2);
    sViewsWithIds.put(R.id.passIncludedView, 3);
  }

  private long mDirtyFlags = -1;

  public PersonalMentorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root at 0 and the three ids at 1 to 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private PersonalMentorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The final fields are assigned right after the super call, each from its slot in
    // sViewsWithIds order.
    super(bindingComponent, root, 0);
    this.descTv = (TextView) bindings[1];
    this.featureIv = (ImageView) bindings[2];
    this.passIncludedView = (View) bindings[3];
    // The root is tagged after the fields are set and before invalidateAll, so it points to a
    // fully built binding.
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
  public static PersonalMentorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // No overload here takes a component; DataBindingUtil's default one is always used.
    return ViewDataBinding.<PersonalMentorBinding>inflateInternal(inflater, R.layout.personal_mentor, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PersonalMentorBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<PersonalMentorBinding>inflateInternal(inflater, R.layout.personal_mentor, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static PersonalMentorBinding bind(@NonNull View view) {
    // Wraps a view already inflated from personal_mentor and casts the library's result to this
    // class.
    return (PersonalMentorBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.personal_mentor);
  }
}
