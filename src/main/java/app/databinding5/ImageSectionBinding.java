/*
 * Gives typed access to the eleven id-mapped views of the include_live_chat_notes layout: two tab
 * titles, a live chat indicator, a notes tab, three logo views, a section view, a container and a
 * banner. A subclass constructor sets the fields once. The static factories inflate the layout or
 * bind an existing root view, routing through ViewDataBinding so that the binding registered for
 * that layout is returned.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class ImageSectionBinding extends ViewDataBinding {
  /**
   * Most fields are typed only as View, so callers must cast them to use anything more specific;
   * only the two titles and the logo image have narrower types.
   */
  @NonNull
  public final android.view.View imageRoot;

  @NonNull
  public final android.widget.TextView chatTabTitle;

  @NonNull
  public final android.view.View liveChatIndicator;

  @NonNull
  public final android.view.View notesTab;

  @NonNull
  public final android.widget.TextView selectTabTitle;

  @NonNull
  public final android.view.View superLogoContainer;

  @NonNull
  public final android.widget.ImageView superLogo;

  @NonNull
  public final android.view.View superLogoLabel;

  @NonNull
  public final android.view.View sectionView;

  @NonNull
  public final android.view.View container;

  @NonNull
  public final android.view.View banner;

  /**
   * Views arrive in field order, taken by the subclass from its slot array.
   */
  protected ImageSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View imageRoot,
      android.widget.TextView chatTabTitle,
      android.view.View liveChatIndicator,
      android.view.View notesTab,
      android.widget.TextView selectTabTitle,
      android.view.View superLogoContainer,
      android.widget.ImageView superLogo,
      android.view.View superLogoLabel,
      android.view.View sectionView,
      android.view.View container,
      android.view.View banner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageRoot = imageRoot;
    this.chatTabTitle = chatTabTitle;
    this.liveChatIndicator = liveChatIndicator;
    this.notesTab = notesTab;
    this.selectTabTitle = selectTabTitle;
    this.superLogoContainer = superLogoContainer;
    this.superLogo = superLogo;
    this.superLogoLabel = superLogoLabel;
    this.sectionView = sectionView;
    this.container = container;
    this.banner = banner;
  }

  @NonNull
  public static ImageSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the overload below using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImageSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The layout id decides which binding inflation produces; the cast to ImageSectionBinding
    // depends on it.
    return ViewDataBinding.<ImageSectionBinding>inflateInternal(inflater, R.layout.include_live_chat_notes, root, attachToRoot, component);
  }

  @NonNull
  public static ImageSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImageSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so no parent layout parameters are applied.
    return ViewDataBinding.<ImageSectionBinding>inflateInternal(inflater, R.layout.include_live_chat_notes, null, false, component);
  }

  public static ImageSectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImageSectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only if the view is the root of an include_live_chat_notes layout.
    return (ImageSectionBinding) bind(component, view, R.layout.include_live_chat_notes);
  }
}
