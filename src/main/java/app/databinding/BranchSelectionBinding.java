/*
 * Gives typed access to the three views of the item_branch_selection layout. It builds the binding
 * either by inflating that layout or by binding a view already inflated from it. Every inflate and
 * bind overload ends in the ViewDataBinding helpers with that one layout id, so this class and the
 * layout must change together.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class BranchSelectionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView branchBg;

  @NonNull
  public final CardView branchCv;

  @NonNull
  public final TextView branchName;

  /**
   * The view references are handed in by the subclass that maps the layout's views, so each is
   * final and set once; _localFieldCount goes straight to ViewDataBinding.
   */
  protected BranchSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView branchBg, CardView branchCv, TextView branchName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.branchBg = branchBg;
    this.branchCv = branchCv;
    this.branchName = branchName;
  }

  @NonNull
  public static BranchSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Without a component, the default one from DataBindingUtil is used; the overloads that take a
    // component are marked deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BranchSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<BranchSelectionBinding>inflateInternal(inflater, R.layout.item_branch_selection, root, attachToRoot, component);
  }

  @NonNull
  public static BranchSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BranchSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the layout is inflated unattached and its root layout parameters are
    // not taken from any parent.
    return ViewDataBinding.<BranchSelectionBinding>inflateInternal(inflater, R.layout.item_branch_selection, null, false, component);
  }

  public static BranchSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BranchSelectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from item_branch_selection; the result is cast to this
    // class.
    return (BranchSelectionBinding) bind(component, view, R.layout.item_branch_selection);
  }
}
