/*
 * A single concrete binding for R.layout.topic_list_bottom_sheet_dialog that both maps its views
 * and offers the inflate and bind entry points, unlike the split between TooltipBinding and
 * TooltipBindingImpl. The constructor finds the title text and the RecyclerView through
 * mapBindings, tags the root and requests a first rebind. There are no variables, so that rebind
 * only clears the dirty flag.
 */
package databinding;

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
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public class TopicListBottomSheetDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView topicsRecyclerView;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The two ids take slots 1 and 2 of a 3-slot array; slot 0 is not read.
    sViewsWithIds.put(R.id.title_text, 1);
    sViewsWithIds.put(R.id.topicsRecyclerView, 2);
  }

  private long mDirtyFlags = -1;

  public TopicListBottomSheetDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks root's tree once and returns the found views at the slots set in
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private TopicListBottomSheetDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // The fields are declared in this class, so they are set here after super rather than through
    // a parent constructor. Each cast expects the layout to hold a TextView and a RecyclerView
    // under these ids.
    this.titleText = (TextView) bindings[1];
    this.topicsRecyclerView = (RecyclerView) bindings[2];
    // Tags root with this binding, so DataBindingUtil.getBinding on root can return this object.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Set to 0x1 under the lock, then requestRebind runs outside it, so the lock is not held while
    // the rebind is requested.
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True from construction until executeBindings sets the flag to 0.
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
    // The local field count passed to super is 0, so no observed field exists and no change
    // triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @NonNull
  public static TopicListBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Only the default component is offered here; this class has no overload that takes a
    // component.
    return ViewDataBinding.<TopicListBottomSheetDialogBinding>inflateInternal(inflater, R.layout.topic_list_bottom_sheet_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TopicListBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is created with no parent, for a caller that attaches it later.
    return ViewDataBinding.<TopicListBottomSheetDialogBinding>inflateInternal(inflater, R.layout.topic_list_bottom_sheet_dialog, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static TopicListBottomSheetDialogBinding bind(@NonNull View view) {
    // Uses the default component and casts the result, so view is expected to come from
    // R.layout.topic_list_bottom_sheet_dialog.
    return (TopicListBottomSheetDialogBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.topic_list_bottom_sheet_dialog);
  }
}
