/*
 * Binds the skill_course_banner_item layout, whose one referenced view is the banner image. The
 * inflate overloads create the view tree and the bind overloads wrap one that already exists. Each
 * short form supplies DataBindingUtil's default component and forwards to the deprecated form that
 * calls into ViewDataBinding.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class SkillCourseBannerItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bannerIv;

  /**
   * Takes the root view and the single image. The component and the local field count go to
   * ViewDataBinding unchanged.
   */
  protected SkillCourseBannerItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView bannerIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerIv = bannerIv;
  }

  @NonNull
  public static SkillCourseBannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SkillCourseBannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<SkillCourseBannerItemBinding>inflateInternal(inflater, R.layout.skill_course_banner_item, root, attachToRoot, component);
  }

  @NonNull
  public static SkillCourseBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SkillCourseBannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<SkillCourseBannerItemBinding>inflateInternal(inflater, R.layout.skill_course_banner_item, null, false, component);
  }

  public static SkillCourseBannerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SkillCourseBannerItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for view against the skill_course_banner_item layout id and casts it.
    // The view is expected to come from that layout.
    return (SkillCourseBannerItemBinding) bind(component, view, R.layout.skill_course_banner_item);
  }
}
