/*
 * Typed view handles for the test_series_section_item_test layout: the bookmark icon, the
 * call-to-action button, the lock icon, the test info text and the title. The inflate and bind
 * overloads that take no component pass DataBindingUtil's default component to the deprecated
 * overloads. Those overloads call ViewDataBinding.inflateInternal or bind with this layout id and
 * return the concrete binding the runtime creates. Callers fill the views through these fields,
 * because the binding holds no variables of its own.
 */
package testseries.databinding;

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
import com.google.android.material.button.MaterialButton;

public abstract class TestSeriesSectionItemTestBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bookmark;

  @NonNull
  public final MaterialButton cta;

  @NonNull
  public final ImageView lockIcon;

  @NonNull
  public final TextView testInfo;

  @NonNull
  public final TextView title;

  /**
   * The concrete subclass supplies the five views already found in the inflated root, in the same
   * order as the fields.
   */
  protected TestSeriesSectionItemTestBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView bookmark, MaterialButton cta, ImageView lockIcon, TextView testInfo, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookmark = bookmark;
    this.cta = cta;
    this.lockIcon = lockIcon;
    this.testInfo = testInfo;
    this.title = title;
  }

  @NonNull
  public static TestSeriesSectionItemTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only lends layout params and the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TestSeriesSectionItemTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<TestSeriesSectionItemTestBinding>inflateInternal(inflater, R.layout.test_series_section_item_test, root, attachToRoot, component);
  }

  @NonNull
  public static TestSeriesSectionItemTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TestSeriesSectionItemTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root view gets no layout params from a container.
    return ViewDataBinding.<TestSeriesSectionItemTestBinding>inflateInternal(inflater, R.layout.test_series_section_item_test, null, false, component);
  }

  public static TestSeriesSectionItemTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TestSeriesSectionItemTestBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout. The binding is looked up by this layout id and
    // then cast.
    return (TestSeriesSectionItemTestBinding) bind(component, view, R.layout.test_series_section_item_test);
  }
}
