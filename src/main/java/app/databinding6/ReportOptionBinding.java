/*
 * Exposes a divider view, an ImageView and a TextView from the item_report_question layout. The
 * protected constructor stores the three views once. The inflate overloads create the layout and
 * the bind overloads wrap a view already inflated from it. The overloads that lack a component
 * supply the default DataBindingComponent and forward to the deprecated ones.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class ReportOptionBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView reportIv;

  @NonNull
  public final TextView reportOptionTv;

  protected ReportOptionBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider, ImageView reportIv, TextView reportOptionTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.reportIv = reportIv;
    this.reportOptionTv = reportOptionTv;
  }

  @NonNull
  public static ReportOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReportOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ReportOptionBinding>inflateInternal(inflater, R.layout.item_report_question, root, attachToRoot, component);
  }

  @NonNull
  public static ReportOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReportOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached and the
    // caller decides where to add it.
    return ViewDataBinding.<ReportOptionBinding>inflateInternal(inflater, R.layout.item_report_question, null, false, component);
  }

  public static ReportOptionBinding bind(@NonNull View view) {
    // Delegates with the default component, so it behaves the same as calling the deprecated
    // overload with DataBindingUtil.getDefaultComponent().
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReportOptionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ReportOptionBinding) bind(component, view, R.layout.item_report_question);
  }
}
