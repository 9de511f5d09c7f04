/*
 * Binding for the exam_item_section_title layout, which exposes a call-to-action text, a live
 * indicator view and a title text. It carries its own inflate and bind factories. mapBindings
 * fills a four-slot array from the id table, and the private constructor reads slots 1 to 3 into
 * the public fields. There are no variables, so the only per-instance state is the dirty flag: the
 * constructor sets it, and executeBindings clears it.
 */
package app.databinding6;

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

public class ExamItemSectionTitleBinding extends ViewDataBinding {
  @NonNull
  public final TextView ctaTv;

  @NonNull
  public final View liveIndicator;

  @NonNull
  public final TextView titleTv;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps cta_tv to 1, liveIndicator to 2 and title_tv to 3. Slot 0 is reserved for the root,
    // giving the array size 4 passed below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cta_tv, 1);
    sViewsWithIds.put(R.id.liveIndicator, 2);
    sViewsWithIds.put(R.id.title_tv, 3);
  }

  /**
   * Any nonzero value counts as pending. -1 holds until the constructor's invalidateAll stores
   * 0x1.
   */
  private long mDirtyFlags = -1;

  public ExamItemSectionTitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ExamItemSectionTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // Each cast must match the view type in the layout, or construction fails with a
    // ClassCastException.
    this.ctaTv = (TextView) bindings[1];
    this.liveIndicator = (View) bindings[2];
    this.titleTv = (TextView) bindings[3];
    // Puts this binding on the root view so DataBindingUtil can look it up from that view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Runs after the lock is released. The library schedules executeBindings, which sets the flag
    // back to 0.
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
  public static ExamItemSectionTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component directly; this class has no overload that takes a component.
    return ViewDataBinding.<ExamItemSectionTitleBinding>inflateInternal(inflater, R.layout.exam_item_section_title, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ExamItemSectionTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is detached and receives no parent layout params.
    return ViewDataBinding.<ExamItemSectionTitleBinding>inflateInternal(inflater, R.layout.exam_item_section_title, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ExamItemSectionTitleBinding bind(@NonNull View view) {
    // The cast holds only for a view inflated from exam_item_section_title.
    return (ExamItemSectionTitleBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.exam_item_section_title);
  }
}
