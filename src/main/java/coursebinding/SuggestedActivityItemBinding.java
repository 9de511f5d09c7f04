/*
 * Gives typed access to five views of the purchased_course_suggested_activity_item layout: an icon
 * image, a live indicator, a frame for a tag, a title text and a type tag text. The inflate
 * overloads build a new tree from that layout and bind wraps one already inflated. Each overload
 * without a component fills in DataBindingUtil's default component and calls the longer overload,
 * and only the overloads that reach the library name the layout id.
 */
package coursebinding;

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

public abstract class SuggestedActivityItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  /**
   * Typed only as View, so only the methods of View can be used on it without a cast.
   */
  @NonNull
  public final View liveIndicator;

  /**
   * Held as a FrameLayout, the container around the type tag view in the layout.
   */
  @NonNull
  public final FrameLayout tagLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView typeTag;

  /**
   * Only subclasses call this, after resolving all five views under the root; the fields are final
   * and set just here.
   */
  protected SuggestedActivityItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconImage, View liveIndicator, FrameLayout tagLayout, TextView titleText, TextView typeTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.liveIndicator = liveIndicator;
    this.tagLayout = tagLayout;
    this.titleText = titleText;
    this.typeTag = typeTag;
  }

  @NonNull
  public static SuggestedActivityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SuggestedActivityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<SuggestedActivityItemBinding>inflateInternal(inflater, R.layout.purchased_course_suggested_activity_item, root, attachToRoot, component);
  }

  @NonNull
  public static SuggestedActivityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SuggestedActivityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attach false yields a detached tree whose root has no parent layout
    // parameters.
    return ViewDataBinding.<SuggestedActivityItemBinding>inflateInternal(inflater, R.layout.purchased_course_suggested_activity_item, null, false, component);
  }

  public static SuggestedActivityItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SuggestedActivityItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's result is cast, so the view must come from this layout.
    return (SuggestedActivityItemBinding) bind(component, view, R.layout.purchased_course_suggested_activity_item);
  }
}
