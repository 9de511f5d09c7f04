/*
 * Exposes the title and subtitle TextViews of the item_chapter_screen_title_with_subtitle layout.
 * It offers static factories that inflate that layout or bind an existing root. Overloads without
 * a component fetch DataBindingUtil's default component and forward it to deprecated overloads.
 * Those deprecated overloads call ViewDataBinding with the fixed layout id. A concrete subclass
 * finds both views and hands them to the protected constructor, subtitle first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class TitleSubtitleBinding extends ViewDataBinding {
  @NonNull
  public final TextView subtitleTv;

  @NonNull
  public final TextView titleTv;

  /**
   * The parameter order is subtitleTv before titleTv. A subclass passing them the other way round
   * would swap the two fields.
   */
  protected TitleSubtitleBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView subtitleTv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subtitleTv = subtitleTv;
    this.titleTv = titleTv;
  }

  @NonNull
  public static TitleSubtitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, giving the same result as the four-argument form with
    // that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TitleSubtitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When root is null, attachToRoot cannot attach anything and the view comes back without
    // parent params.
    return ViewDataBinding.<TitleSubtitleBinding>inflateInternal(inflater, R.layout.item_chapter_screen_title_with_subtitle, root, attachToRoot, component);
  }

  @NonNull
  public static TitleSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TitleSubtitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, so the caller is responsible for adding the root to a container.
    return ViewDataBinding.<TitleSubtitleBinding>inflateInternal(inflater, R.layout.item_chapter_screen_title_with_subtitle, null, false, component);
  }

  public static TitleSubtitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TitleSubtitleBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the ViewDataBinding found for item_chapter_screen_title_with_subtitle to this type.
    // The view must be that layout's root.
    return (TitleSubtitleBinding) bind(component, view, R.layout.item_chapter_screen_title_with_subtitle);
  }
}
