/*
 * Holds typed references to a TextView, an ImageView and a second TextView in the
 * layout_mock_test_what_will_you_get_content layout, with static factories that inflate the layout
 * or wrap a view already inflated from it. Non-deprecated overloads fetch the default binding
 * component and forward to the deprecated ones. Those pass this layout id to inflateInternal or
 * the base bind. The abstract class is instantiated only through a subclass built by the library,
 * whose views are stored unchanged by the protected constructor.
 */
package databinding;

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

public abstract class LayoutMockTestWhatWillYouGetContentBinding extends ViewDataBinding {
  @NonNull
  public final TextView dropDownText;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView whatsIncludeTv;

  /**
   * Stores the three views exactly as handed in; no lookup or checking happens here.
   */
  protected LayoutMockTestWhatWillYouGetContentBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView dropDownText, ImageView logoImage, TextView whatsIncludeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dropDownText = dropDownText;
    this.logoImage = logoImage;
    this.whatsIncludeTv = whatsIncludeTv;
  }

  @NonNull
  public static LayoutMockTestWhatWillYouGetContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMockTestWhatWillYouGetContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is true, the layout is added to root during inflation.
    return ViewDataBinding.<LayoutMockTestWhatWillYouGetContentBinding>inflateInternal(inflater, R.layout.layout_mock_test_what_will_you_get_content, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMockTestWhatWillYouGetContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for detached inflation with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMockTestWhatWillYouGetContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent means the root's layout params from the XML are not applied until the caller
    // adds it to a container.
    return ViewDataBinding.<LayoutMockTestWhatWillYouGetContentBinding>inflateInternal(inflater, R.layout.layout_mock_test_what_will_you_get_content, null, false, component);
  }

  public static LayoutMockTestWhatWillYouGetContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMockTestWhatWillYouGetContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from this layout; the id tells the library which binding to
    // build.
    return (LayoutMockTestWhatWillYouGetContentBinding) bind(component, view, R.layout.layout_mock_test_what_will_you_get_content);
  }
}
