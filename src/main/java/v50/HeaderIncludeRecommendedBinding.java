/*
 * Typed holder of the header_include_recommended layout: its exam count, mock test count and
 * heading texts, plus the nested binding of the included active_pass_user layout. inflate uses
 * ViewDataBinding.inflateInternal with R.layout.header_include_recommended, and bind wraps an
 * already inflated view of that layout. The overloads without a component pass DataBindingUtil's
 * default component; the overloads that take one are marked deprecated.
 */
package v50;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class HeaderIncludeRecommendedBinding extends ViewDataBinding {
  /**
   * This is a child binding, not a view: reach the pass text and the student images through it,
   * for example activePassUser.passText.
   */
  @NonNull
  public final ActivePassUserBinding activePassUser;

  @NonNull
  public final TextView examCounts;

  @NonNull
  public final TextView mockTestCount;

  @NonNull
  public final TextView titleHeadingTv;

  /**
   * The subclass sets all four members once; _localFieldCount goes to the parent to size its table
   * of observed fields.
   */
  protected HeaderIncludeRecommendedBinding(Object _bindingComponent, View _root, int _localFieldCount, ActivePassUserBinding activePassUser, TextView examCounts, TextView mockTestCount, TextView titleHeadingTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activePassUser = activePassUser;
    this.examCounts = examCounts;
    this.mockTestCount = mockTestCount;
    this.titleHeadingTv = titleHeadingTv;
  }

  @NonNull
  public static HeaderIncludeRecommendedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderIncludeRecommendedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<HeaderIncludeRecommendedBinding>inflateInternal(inflater, R.layout.header_include_recommended, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderIncludeRecommendedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderIncludeRecommendedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The returned root has no parent and no parent layout params until the caller adds it to a
    // container.
    return ViewDataBinding.<HeaderIncludeRecommendedBinding>inflateInternal(inflater, R.layout.header_include_recommended, null, false, component);
  }

  public static HeaderIncludeRecommendedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderIncludeRecommendedBinding bind(@NonNull View view, @Nullable Object component) {
    return (HeaderIncludeRecommendedBinding) bind(component, view, R.layout.header_include_recommended);
  }
}
