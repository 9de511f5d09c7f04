/*
 * Binds the placement-guide download item, capturing a MaterialButton, a FrameLayout, a
 * LottieAnimationView and a TextView by id into public final fields. It provides static inflate
 * and bind helpers that use DataBindingUtil's default component. Construction maps the tree,
 * assigns the four fields, tags the root and calls invalidateAll. The layout has no variables, so
 * the rebind that follows only clears mDirtyFlags and leaves animation and text to the caller.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public class ItemPlacementGuideDownloadBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton downloadButton;

  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView titleText;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.downloadButton, 1);
    sViewsWithIds.put(R.id.layout, 2);
    sViewsWithIds.put(R.id.lottieView, 3);
    // Indices 1 to 4 follow the field assignment order in the private constructor; each index must
    // stay paired with the matching cast.
    sViewsWithIds.put(R.id.title_text, 4);
  }

  private long mDirtyFlags = -1;

  public ItemPlacementGuideDownloadBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 5 is the highest index, 4, plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ItemPlacementGuideDownloadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.downloadButton = (MaterialButton) bindings[1];
    this.layout = (FrameLayout) bindings[2];
    this.lottieView = (LottieAnimationView) bindings[3];
    // mapBindings leaves a slot null when its id is absent from the tree, and the cast passes that
    // null through to the field.
    this.titleText = (TextView) bindings[4];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @NonNull
  public static ItemPlacementGuideDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates item_placement_guide_download under root, adding the view to root only if
    // attachToRoot is true.
    return ViewDataBinding.<ItemPlacementGuideDownloadBinding>inflateInternal(inflater, R.layout.item_placement_guide_download, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPlacementGuideDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ItemPlacementGuideDownloadBinding>inflateInternal(inflater, R.layout.item_placement_guide_download, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemPlacementGuideDownloadBinding bind(@NonNull View view) {
    // Works on an already inflated view; the cast throws if that view's binding belongs to another
    // class.
    return (ItemPlacementGuideDownloadBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_placement_guide_download);
  }
}
