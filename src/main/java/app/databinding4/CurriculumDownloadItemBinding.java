/*
 * Abstract binding for the tbselect_download_curriculum_item_new layout. It keeps a text view and
 * a plain View reference named linear1 as final fields. Its static factories either inflate that
 * layout, optionally under a parent, or bind a view already inflated from it. DataBindingUtil's
 * default component is filled in when the caller gives none.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class CurriculumDownloadItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView brochureText;

  /**
   * Typed only as View, so callers needing a specific view class must cast it themselves.
   */
  @NonNull
  public final View linear1;

  protected CurriculumDownloadItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView brochureText, View linear1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brochureText = brochureText;
    this.linear1 = linear1;
  }

  @NonNull
  public static CurriculumDownloadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CurriculumDownloadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Uses the component given here, which may be null, instead of the default; attachToRoot
    // decides whether the new view is added to root.
    return ViewDataBinding.<CurriculumDownloadItemBinding>inflateInternal(inflater, R.layout.tbselect_download_curriculum_item_new, root, attachToRoot, component);
  }

  @NonNull
  public static CurriculumDownloadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CurriculumDownloadItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Root and attachToRoot are fixed to null and false, so the returned view is detached.
    return ViewDataBinding.<CurriculumDownloadItemBinding>inflateInternal(inflater, R.layout.tbselect_download_curriculum_item_new, null, false, component);
  }

  public static CurriculumDownloadItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CurriculumDownloadItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets ViewDataBinding create the binding for this layout; the cast holds only
    // if the view came from it.
    return (CurriculumDownloadItemBinding) bind(component, view, R.layout.tbselect_download_curriculum_item_new);
  }
}
