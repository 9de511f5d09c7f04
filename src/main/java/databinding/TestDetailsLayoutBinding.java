/*
 * Holds typed references to the four TextViews of the test_details_layout layout and provides
 * static factories that either inflate that layout or wrap a view that is already inflated. Each
 * overload that has no component argument fetches DataBindingUtil's default component and forwards
 * to the overload that takes one. That overload passes the layout resource to ViewDataBinding's
 * inflateInternal or bind. The concrete subclass finds the views, and callers receive it typed as
 * this abstract class.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class TestDetailsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView durationTv;

  @NonNull
  public final TextView maxMarksTv;

  @NonNull
  public final TextView questionCountTv;

  @NonNull
  public final TextView titleTv;

  /**
   * The subclass has already located the views. The local field count goes straight to
   * ViewDataBinding and sets how many observed fields it tracks.
   */
  protected TestDetailsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView durationTv, TextView maxMarksTv, TextView questionCountTv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.durationTv = durationTv;
    this.maxMarksTv = maxMarksTv;
    this.questionCountTv = questionCountTv;
    this.titleTv = titleTv;
  }

  @NonNull
  public static TestDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TestDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When root is null, the inflated view gets no layout params from a parent, and attachToRoot
    // has nothing to attach to.
    return ViewDataBinding.<TestDetailsLayoutBinding>inflateInternal(inflater, R.layout.test_details_layout, root, attachToRoot, component);
  }

  @NonNull
  public static TestDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TestDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the returned root is detached and the
    // caller must add getRoot() to a container itself.
    return ViewDataBinding.<TestDetailsLayoutBinding>inflateInternal(inflater, R.layout.test_details_layout, null, false, component);
  }

  public static TestDetailsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TestDetailsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of test_details_layout, because the result is cast to this type.
    return (TestDetailsLayoutBinding) bind(component, view, R.layout.test_details_layout);
  }
}
