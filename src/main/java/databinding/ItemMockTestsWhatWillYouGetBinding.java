/*
 * Exposes six views of the item_mock_tests_what_will_you_get layout as public final fields: two
 * image views, two frame layouts and two text views. It also gives static ways to inflate that
 * layout or bind a view already inflated from it. Non-deprecated overloads add DataBindingUtil's
 * default component and forward to the deprecated ones. Every path ends in ViewDataBinding's
 * inflateInternal or bind with this layout's resource id. The constructor only stores the views a
 * generated implementation hands it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class ItemMockTestsWhatWillYouGetBinding extends ViewDataBinding {
  @NonNull
  public final ImageView dropDownArrow;

  @NonNull
  public final ImageView logoImage;

  /**
   * Two FrameLayout containers; callers can place or replace child content in them.
   */
  @NonNull
  public final FrameLayout mainContentLayout;

  @NonNull
  public final FrameLayout subContentLayout;

  @NonNull
  public final TextView testHeading;

  @NonNull
  public final TextView testSubheading;

  /**
   * Views are assigned in parameter order, so whoever constructs this must pass the mapped views
   * in exactly this sequence.
   */
  protected ItemMockTestsWhatWillYouGetBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView dropDownArrow, ImageView logoImage, FrameLayout mainContentLayout, FrameLayout subContentLayout, TextView testHeading, TextView testSubheading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dropDownArrow = dropDownArrow;
    this.logoImage = logoImage;
    this.mainContentLayout = mainContentLayout;
    this.subContentLayout = subContentLayout;
    this.testHeading = testHeading;
    this.testSubheading = testSubheading;
  }

  @NonNull
  public static ItemMockTestsWhatWillYouGetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Shortcut that supplies the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMockTestsWhatWillYouGetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the view is added to root; otherwise a non-null root only shapes the
    // layout parameters.
    return ViewDataBinding.<ItemMockTestsWhatWillYouGetBinding>inflateInternal(inflater, R.layout.item_mock_tests_what_will_you_get, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMockTestsWhatWillYouGetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the two-argument form with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMockTestsWhatWillYouGetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and no attachment, so the caller decides where the view goes.
    return ViewDataBinding.<ItemMockTestsWhatWillYouGetBinding>inflateInternal(inflater, R.layout.item_mock_tests_what_will_you_get, null, false, component);
  }

  public static ItemMockTestsWhatWillYouGetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMockTestsWhatWillYouGetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_mock_tests_what_will_you_get.
    return (ItemMockTestsWhatWillYouGetBinding) bind(component, view, R.layout.item_mock_tests_what_will_you_get);
  }
}
