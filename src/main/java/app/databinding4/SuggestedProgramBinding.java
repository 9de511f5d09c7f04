/*
 * Exposes fourteen views of a suggested program item. These are three benefit rows, each pairing
 * an icon with a text; the level icon and text; the duration text; a salary block made of a
 * divider, a container and a text; the course logo; and the program title. The class is abstract,
 * so instances come from a subclass that hands these views to the protected constructor. Callers
 * reach that subclass only through the static inflate and bind methods, which all target
 * item_suggested_program.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class SuggestedProgramBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView benefit1Text;

  @NonNull
  public final android.widget.ImageView benefits1Iv;

  @NonNull
  public final android.widget.TextView benefit2Text;

  @NonNull
  public final android.widget.ImageView benefits2Iv;

  @NonNull
  public final android.widget.TextView benefit3Text;

  @NonNull
  public final android.widget.ImageView benefits3Iv;

  @NonNull
  public final android.widget.ImageView programLevelIv;

  @NonNull
  public final android.widget.TextView programLevelText;

  @NonNull
  public final android.widget.TextView programDurationText;

  /**
   * Declared as a plain View rather than a widget; with salaryContainer and salaryText it forms
   * the salary block.
   */
  @NonNull
  public final android.view.View salaryDivider;

  @NonNull
  public final android.widget.FrameLayout salaryContainer;

  @NonNull
  public final android.widget.TextView salaryText;

  @NonNull
  public final android.widget.ImageView courseLogoIV;

  @NonNull
  public final android.widget.TextView programTitleText;

  /**
   * Views are matched to fields only by position. Since several parameters share a type,
   * reordering them here without reordering the subclass call still compiles but swaps views
   * silently.
   */
  protected SuggestedProgramBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView benefit1Text, android.widget.ImageView benefits1Iv, android.widget.TextView benefit2Text, android.widget.ImageView benefits2Iv, android.widget.TextView benefit3Text, android.widget.ImageView benefits3Iv, android.widget.ImageView programLevelIv, android.widget.TextView programLevelText, android.widget.TextView programDurationText, android.view.View salaryDivider, android.widget.FrameLayout salaryContainer, android.widget.TextView salaryText, android.widget.ImageView courseLogoIV, android.widget.TextView programTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.benefit1Text = benefit1Text;
    this.benefits1Iv = benefits1Iv;
    this.benefit2Text = benefit2Text;
    this.benefits2Iv = benefits2Iv;
    this.benefit3Text = benefit3Text;
    this.benefits3Iv = benefits3Iv;
    this.programLevelIv = programLevelIv;
    this.programLevelText = programLevelText;
    this.programDurationText = programDurationText;
    this.salaryDivider = salaryDivider;
    this.salaryContainer = salaryContainer;
    this.salaryText = salaryText;
    this.courseLogoIV = courseLogoIV;
    this.programTitleText = programTitleText;
  }

  @NonNull
  public static SuggestedProgramBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SuggestedProgramBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The explicit type argument makes inflateInternal return the binding already typed as
    // SuggestedProgramBinding for the item_suggested_program root.
    return ViewDataBinding.<SuggestedProgramBinding>inflateInternal(inflater, R.layout.item_suggested_program, root, attachToRoot, component);
  }

  @NonNull
  public static SuggestedProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SuggestedProgramBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the item is returned detached and
    // without parent layout parameters.
    return ViewDataBinding.<SuggestedProgramBinding>inflateInternal(inflater, R.layout.item_suggested_program, null, false, component);
  }

  public static SuggestedProgramBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SuggestedProgramBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only for a view inflated from item_suggested_program; the general ViewDataBinding
    // result is narrowed by a cast.
    return (SuggestedProgramBinding) bind(component, view, R.layout.item_suggested_program);
  }
}
