/*
 * Keeps final references to the ten views of the search_blog_item layout: the save and share icons
 * and their buttons, the blog wrapper, the bookmark view, the date, extract and title texts and
 * the share progress bar. A search article row reads and updates them directly. The inflate
 * methods create the layout with its binding; bind wraps a row view already inflated from
 * search_blog_item.
 */
package app.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class SearchBlogItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView blogSaveImage;

  @NonNull
  public final ImageView blogShareImage;

  @NonNull
  public final View sbiBtnSave;

  @NonNull
  public final View sbiBtnShare;

  @NonNull
  public final View sbiClBlogWrap;

  /**
   * Typed only as View, so a caller must cast it to use anything beyond View's own methods.
   */
  @NonNull
  public final View sbiPbBookmark;

  @NonNull
  public final TextView sbiTvDate;

  @NonNull
  public final TextView sbiTvPostExtract;

  @NonNull
  public final TextView sbiTvPostTitle;

  @NonNull
  public final ProgressBar shareProgress;

  /**
   * The ten views come in field order and each field is set once here; the subclass fills them
   * from its bindings array.
   */
  protected SearchBlogItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView blogSaveImage, ImageView blogShareImage, View sbiBtnSave, View sbiBtnShare, View sbiClBlogWrap, View sbiPbBookmark, TextView sbiTvDate, TextView sbiTvPostExtract, TextView sbiTvPostTitle, ProgressBar shareProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blogSaveImage = blogSaveImage;
    this.blogShareImage = blogShareImage;
    this.sbiBtnSave = sbiBtnSave;
    this.sbiBtnShare = sbiBtnShare;
    this.sbiClBlogWrap = sbiClBlogWrap;
    this.sbiPbBookmark = sbiPbBookmark;
    this.sbiTvDate = sbiTvDate;
    this.sbiTvPostExtract = sbiTvPostExtract;
    this.sbiTvPostTitle = sbiTvPostTitle;
    this.shareProgress = shareProgress;
  }

  /**
   * attachToRoot decides whether the new row joins root at once; when root is non-null and
   * attachToRoot is false, root only gives the row its layout params.
   */
  @NonNull
  public static SearchBlogItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchBlogItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<SearchBlogItemBinding>inflateInternal(inflater, R.layout.search_blog_item, root, attachToRoot, component);
  }

  @NonNull
  public static SearchBlogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchBlogItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so layout params must come from the parent
    // the caller later adds the row to.
    return ViewDataBinding.<SearchBlogItemBinding>inflateInternal(inflater, R.layout.search_blog_item, null, false, component);
  }

  public static SearchBlogItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchBlogItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (SearchBlogItemBinding) bind(component, view, R.layout.search_blog_item);
  }
}
