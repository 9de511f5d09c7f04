/*
 * Abstract binding for ask_your_doubt_layout that exposes a profile-picture ImageView and a
 * TextView. Both are final and are set by the protected constructor, which
 * AskYourDoubtLayoutBindingImpl calls with the views from mapBindings slots 1 and 2. The static
 * inflate and bind overloads default to DataBindingUtil's component and use the
 * ask_your_doubt_layout id.
 */
package app.doubt.databinding;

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

public abstract class AskYourDoubtLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView profilePicIv;

  @NonNull
  public final TextView startNewDiscussionText;

  /**
   * The subclass casts slot 1 to ImageView and slot 2 to TextView before calling this. If a tagged
   * view in the layout changes type, that cast throws ClassCastException.
   */
  protected AskYourDoubtLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView profilePicIv,
      TextView startNewDiscussionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profilePicIv = profilePicIv;
    this.startNewDiscussionText = startNewDiscussionText;
  }

  @NonNull
  public static AskYourDoubtLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AskYourDoubtLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root. False uses root only to build layout
    // params.
    return ViewDataBinding.<AskYourDoubtLayoutBinding>inflateInternal(inflater, R.layout.ask_your_doubt_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AskYourDoubtLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AskYourDoubtLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root element's layout_ attributes are ignored until the caller
    // places getRoot() in a container.
    return ViewDataBinding.<AskYourDoubtLayoutBinding>inflateInternal(inflater, R.layout.ask_your_doubt_layout, null, false, component);
  }

  public static AskYourDoubtLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AskYourDoubtLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id chooses which binding class is built for the view, and the result is cast to
    // this type.
    return (AskYourDoubtLayoutBinding) bind(component, view, R.layout.ask_your_doubt_layout);
  }
}
