/*
 * Abstract binding for the image preview fragment layout. It holds two buttons, an image-count
 * text, a ViewPager2 and the binding of an included moderator review layout. The concrete subclass
 * fills these final fields once in its constructor. The static inflate and bind overloads go
 * through ViewDataBinding with R.layout.image_preview_fragment, and those that take no component
 * use DataBindingUtil.getDefaultComponent().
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
import androidx.viewpager2.widget.ViewPager2;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class ImagePreviewFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton answerDoubt;

  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final TextView imageCount;

  /**
   * Holds the binding of a nested included layout rather than a view, so the views inside it are
   * reached through this object's own fields.
   */
  @NonNull
  public final ModeratorReviewBinding moderatorReview;

  @NonNull
  public final ViewPager2 viewPager;

  protected ImagePreviewFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton answerDoubt, MaterialButton closeButton, TextView imageCount, ModeratorReviewBinding moderatorReview, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerDoubt = answerDoubt;
    this.closeButton = closeButton;
    this.imageCount = imageCount;
    this.moderatorReview = moderatorReview;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ImagePreviewFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImagePreviewFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The generic type argument only fixes the return type; the layout id chooses which binding
    // class the mapper builds.
    return ViewDataBinding.<ImagePreviewFragmentBinding>inflateInternal(inflater, R.layout.image_preview_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ImagePreviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImagePreviewFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ImagePreviewFragmentBinding>inflateInternal(inflater, R.layout.image_preview_fragment, null, false, component);
  }

  public static ImagePreviewFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImagePreviewFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The two-argument bind overload forwards here with the default component, so both end in the
    // same base bind call.
    return (ImagePreviewFragmentBinding) bind(component, view, R.layout.image_preview_fragment);
  }
}
