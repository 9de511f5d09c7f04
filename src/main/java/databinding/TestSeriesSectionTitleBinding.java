/*
 * Holds the section title text view of the item_test_series_section_title layout and offers two
 * ways to get one: inflating the layout or binding a view that is already inflated. Each short
 * overload fills in the default binding component from DataBindingUtil. It then forwards to the
 * deprecated overload that takes an explicit component, which does the work through
 * ViewDataBinding.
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

public abstract class TestSeriesSectionTitleBinding extends ViewDataBinding {
  @NonNull
  public final TextView sectionTitle;

  /**
   * Subclasses look up the text view and pass it in; this constructor only stores it after the
   * base class takes the root and the field count.
   */
  protected TestSeriesSectionTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView sectionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sectionTitle = sectionTitle;
  }

  @NonNull
  public static TestSeriesSectionTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TestSeriesSectionTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<TestSeriesSectionTitleBinding>inflateInternal(inflater, R.layout.item_test_series_section_title, root, attachToRoot, component);
  }

  @NonNull
  public static TestSeriesSectionTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TestSeriesSectionTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attachToRoot false, the inflated view is left detached for the caller to
    // add.
    return ViewDataBinding.<TestSeriesSectionTitleBinding>inflateInternal(inflater, R.layout.item_test_series_section_title, null, false, component);
  }

  public static TestSeriesSectionTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TestSeriesSectionTitleBinding bind(@NonNull View view, @Nullable Object component) {
    return (TestSeriesSectionTitleBinding) bind(component, view, R.layout.item_test_series_section_title);
  }
}
