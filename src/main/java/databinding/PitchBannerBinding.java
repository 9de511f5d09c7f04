/*
 * Exposes the two banner image views of the pitch_banner layout and offers static ways to inflate
 * or attach a binding. Each inflate overload without a component fetches the default component
 * from DataBindingUtil and forwards to its deprecated twin, which calls inflateInternal with
 * R.layout.pitch_banner. bind works the same way for a view that is already inflated. The concrete
 * subclass fills the fields through the protected constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class PitchBannerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView clAnalysisBanner;

  @NonNull
  public final ImageView clTestBanner;

  /**
   * _localFieldCount is the number of observable fields the base class watches; the concrete
   * subclass passes 0.
   */
  protected PitchBannerBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView clAnalysisBanner, ImageView clTestBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clAnalysisBanner = clAnalysisBanner;
    this.clTestBanner = clTestBanner;
  }

  @NonNull
  public static PitchBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PitchBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // root and attachToRoot are handed to inflateInternal unchanged, together with the
    // pitch_banner layout id.
    return ViewDataBinding.<PitchBannerBinding>inflateInternal(inflater, R.layout.pitch_banner, root, attachToRoot, component);
  }

  @NonNull
  public static PitchBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PitchBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, which leaves the caller to add the returned
    // root view.
    return ViewDataBinding.<PitchBannerBinding>inflateInternal(inflater, R.layout.pitch_banner, null, false, component);
  }

  public static PitchBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PitchBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view's binding to be of this type; any other binding type fails the
    // cast.
    return (PitchBannerBinding) bind(component, view, R.layout.pitch_banner);
  }
}
