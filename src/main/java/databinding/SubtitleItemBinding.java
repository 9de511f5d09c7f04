/*
 * Typed wrapper for the courses_subtitle_item layout, exposing a title TextView and a link
 * TextView and holding an untyped click listener. The listener's setter is abstract, and the
 * getter returns whatever the subclass stored in mClickListener. Callers inflate the layout or
 * bind an existing view from it. Overloads without a component use DataBindingUtil's default and
 * delegate to the ones that name the layout id.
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

public abstract class SubtitleItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView linkTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Typed as Object; what the listener receives and when is left to the subclass.
   */
  @Nullable
  protected Object mClickListener;

  protected SubtitleItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView linkTv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linkTv = linkTv;
    this.titleTv = titleTv;
  }

  /**
   * getClickListener returns mClickListener, so an implementation that does not assign it leaves
   * the getter returning null.
   */
  public abstract void setClickListener(@Nullable Object clickListener);

  @Nullable
  public Object getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static SubtitleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SubtitleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<SubtitleItemBinding>inflateInternal(inflater, R.layout.courses_subtitle_item, root, attachToRoot, component);
  }

  @NonNull
  public static SubtitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SubtitleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SubtitleItemBinding>inflateInternal(inflater, R.layout.courses_subtitle_item, null, false, component);
  }

  public static SubtitleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SubtitleItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from courses_subtitle_item.
    return (SubtitleItemBinding) bind(component, view, R.layout.courses_subtitle_item);
  }
}
