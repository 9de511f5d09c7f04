/*
 * Holds final references to the five views of the app_search_video_item layout (the wrapper,
 * subtitle, test-type label, thumbnail and title), so a search video row can fill them without
 * looking views up. The static inflate methods create the layout and its binding together; bind
 * wraps a view already inflated from that layout.
 */
package app.search.databinding;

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

public abstract class AppSearchVideoItemBinding extends ViewDataBinding {
  @NonNull
  public final View searchVideoItemWrap;

  @NonNull
  public final TextView sviSubtitle;

  @NonNull
  public final TextView sviTestType;

  @NonNull
  public final ImageView sviThumbnail;

  @NonNull
  public final TextView sviTitle;

  /**
   * Views arrive in the fields' declared order and each field is set once; _localFieldCount is the
   * number of observed fields the subclass tracks.
   */
  protected AppSearchVideoItemBinding(Object _bindingComponent, View _root, int _localFieldCount, View searchVideoItemWrap, TextView sviSubtitle, TextView sviTestType, ImageView sviThumbnail, TextView sviTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchVideoItemWrap = searchVideoItemWrap;
    this.sviSubtitle = sviSubtitle;
    this.sviTestType = sviTestType;
    this.sviThumbnail = sviThumbnail;
    this.sviTitle = sviTitle;
  }

  /**
   * With attachToRoot true the inflated row is added to root; with false, a non-null root only
   * supplies layout params, the usual choice inside a RecyclerView.
   */
  @NonNull
  public static AppSearchVideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppSearchVideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<AppSearchVideoItemBinding>inflateInternal(inflater, R.layout.app_search_video_item, root, attachToRoot, component);
  }

  @NonNull
  public static AppSearchVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row gets no layout params until it is added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppSearchVideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<AppSearchVideoItemBinding>inflateInternal(inflater, R.layout.app_search_video_item, null, false, component);
  }

  /**
   * For a view already inflated from app_search_video_item; the default component is passed along.
   */
  public static AppSearchVideoItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppSearchVideoItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (AppSearchVideoItemBinding) bind(component, view, R.layout.app_search_video_item);
  }
}
