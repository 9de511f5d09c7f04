/*
 * Declares the five views of the search_video_item layout that callers fill in: three text views,
 * a thumbnail image and the enclosing card. Static factories create the binding either by
 * inflating the layout or by wrapping a tree that already exists. Overloads without a component
 * argument fetch DataBindingUtil's default and forward to the deprecated variants. Those hand
 * R.layout.search_video_item to inflateInternal or the inherited bind.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class SearchVideoItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView liveStatusText;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final CardView videoCard;

  /**
   * Each view is stored once in a final field; a concrete subclass supplies the views after
   * mapping the inflated tree.
   */
  protected SearchVideoItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView liveStatusText, TextView tagText, ImageView thumbnailImage, TextView titleText, CardView videoCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.liveStatusText = liveStatusText;
    this.tagText = tagText;
    this.thumbnailImage = thumbnailImage;
    this.titleText = titleText;
    this.videoCard = videoCard;
  }

  @NonNull
  public static SearchVideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchVideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<SearchVideoItemBinding>inflateInternal(inflater, R.layout.search_video_item, root, attachToRoot, component);
  }

  @NonNull
  public static SearchVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchVideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Returns a tree with no parent, so the caller attaches getRoot() itself.
    return ViewDataBinding.<SearchVideoItemBinding>inflateInternal(inflater, R.layout.search_video_item, null, false, component);
  }

  public static SearchVideoItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchVideoItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from search_video_item.
    return (SearchVideoItemBinding) bind(component, view, R.layout.search_video_item);
  }
}
