/*
 * Exposes the views of the add_doubt_fragment layout as final fields: a submit text, two action
 * images, an action text, an item list, a back view typed only as View, and a title. A subclass
 * sets them once in the constructor. The static inflate overloads build that subclass for this
 * layout, and the bind overloads wrap an inflated view, with DataBindingUtil's default component
 * filled in when none is given.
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
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public abstract class FragmentAddDoubtBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final ImageView layoutActionImage;

  @NonNull
  public final ImageView layoutActionPickImage;

  @NonNull
  public final TextView layoutActionText;

  @NonNull
  public final RecyclerView rvItems;

  /**
   * Only View methods are available on this field without a cast.
   */
  @NonNull
  public final View toolbarActionBack;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stored without checks; the subclass must pass views located in the tree.
   */
  protected FragmentAddDoubtBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnSubmit, ImageView layoutActionImage, ImageView layoutActionPickImage, TextView layoutActionText, RecyclerView rvItems, View toolbarActionBack, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.layoutActionImage = layoutActionImage;
    this.layoutActionPickImage = layoutActionPickImage;
    this.layoutActionText = layoutActionText;
    this.rvItems = rvItems;
    this.toolbarActionBack = toolbarActionBack;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentAddDoubtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddDoubtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot true adds the root to the parent; false uses the parent only for layout
    // parameters.
    return ViewDataBinding.<FragmentAddDoubtBinding>inflateInternal(inflater, R.layout.add_doubt_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddDoubtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddDoubtBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and attachToRoot false, so the caller attaches the root.
    return ViewDataBinding.<FragmentAddDoubtBinding>inflateInternal(inflater, R.layout.add_doubt_fragment, null, false, component);
  }

  public static FragmentAddDoubtBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddDoubtBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from add_doubt_fragment.
    return (FragmentAddDoubtBinding) bind(component, view, R.layout.add_doubt_fragment);
  }
}
