/*
 * Binds a banner layout whose root is a CardView holding alt text, an image container with an
 * image, and a timer row with text and a clock icon; it has no variables or expressions. The
 * public constructor fills an eight-slot array from the view tree. The private constructor casts
 * slots 1 to 7 into the base class fields and keeps slot 0 as the card root. The dirty flag is
 * only set by invalidateAll and cleared by executeBindings, which writes nothing to the views.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

public class BannerBinding extends FrameLinearBinding  {

    /**
     * There are no include tags, so only the id map below decides which views get slots.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.alt_text, 1);
        sViewsWithIds.put(R.id.image_container, 2);
        sViewsWithIds.put(R.id.banner_image_iv, 3);
        sViewsWithIds.put(R.id.timer_container_ll, 4);
        sViewsWithIds.put(R.id.timer_text_tv, 5);
        sViewsWithIds.put(R.id.clock_icon_iv, 6);
        sViewsWithIds.put(R.id.timer_tv, 7);
    }
    public BannerBinding(DataBindingComponent rootAndroidx, View root) {
        this(rootAndroidx, root, mapBindings(rootAndroidx, root, 8, sIncludes, sViewsWithIds));
    }

    private BannerBinding(DataBindingComponent rootAndroidx, View root, Object[] bindings) {
        // Views are passed in the base constructor's order, not in slot order: slot 3, the banner
        // image, comes before slot 2, its container. A view whose type differs from its cast
        // throws ClassCastException here.
        super(rootAndroidx, root, 0
                , (TextView) bindings[1]
                , (ImageView) bindings[3]
                , (ImageView) bindings[6]
                , (FrameLayout) bindings[2]
                , (LinearLayout) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[7]
        );
        this.cardRoot = (CardView) bindings[0];
        // Clears the tag that mapBindings used to find the root view.
        this.cardRoot.setTag(null);
        // Registers this binding on the root view; invalidateAll() then marks it dirty and asks for a rebind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * -1 sets every bit, so hasPendingBindings() reports pending work before the first executeBindings() runs.
     */
    private long mDirtyFlags = -1L;
    private final CardView cardRoot;
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Java runs the -1 field initializer after super returns, so during construction the
            // value goes from -1 to 1 here, and then to 0 once executeBindings runs.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables, so every id is rejected with false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No field is observed, so no change ever triggers a rebind.
    return false;
  }
}
