/*
 * Binds a live-class item whose MaterialCardView root holds thirty-eight mapped views. mapBindings
 * fills a thirty-nine-slot array from the id table. The private constructor casts each slot to its
 * view type and passes all of them to VelviRaDemoVideoItemBinding in that class's parameter order.
 * There are no variables or observed fields, so the dirty flag is a single bit that invalidateAll
 * sets and executeBindings clears.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.dornerio.tbapp.select.R;

public class LiveClassItemBinding2  extends VelviRaDemoVideoItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        // Slots run from 1 to 38 with no gaps or repeats. The count 39 passed to mapBindings is
        // the highest slot plus one, with slot 0 for the card root. Adding a view therefore means
        // adding a slot here, raising that count and passing the new slot in the private
        // constructor.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.live_class_demo_upper_cl, 1);
        viewIdMap.put(R.id.inner_dark_cl, 2);
        viewIdMap.put(R.id.class_completed_tick, 3);
        viewIdMap.put(R.id.live_class_tag_cl, 4);
        viewIdMap.put(R.id.live_class_icon_iv, 5);
        viewIdMap.put(R.id.live_class_tv, 6);
        viewIdMap.put(R.id.class_name_tv, 7);
        viewIdMap.put(R.id.subject_cl, 8);
        viewIdMap.put(R.id.subject_iv, 9);
        viewIdMap.put(R.id.subject_tv, 10);
        viewIdMap.put(R.id.instructor_name_tv, 11);
        viewIdMap.put(R.id.iv_teacher, 12);
        viewIdMap.put(R.id.bottom_class_info_cl, 13);
        viewIdMap.put(R.id.class_info_cl, 14);
        viewIdMap.put(R.id.calendar_iv, 15);
        viewIdMap.put(R.id.class_date_tv, 16);
        viewIdMap.put(R.id.class_time_cl, 17);
        viewIdMap.put(R.id.clock_iv, 18);
        viewIdMap.put(R.id.class_time_tv, 19);
        viewIdMap.put(R.id.reminder_ll, 20);
        viewIdMap.put(R.id.inner_cl, 21);
        viewIdMap.put(R.id.registered_iv, 22);
        viewIdMap.put(R.id.cta_tv, 23);
        viewIdMap.put(R.id.play_iv, 24);
        viewIdMap.put(R.id.module_list_reschedule_tv, 25);
        viewIdMap.put(R.id.seenFL, 26);
        viewIdMap.put(R.id.cta_fl, 27);
        viewIdMap.put(R.id.cta_image, 28);
        viewIdMap.put(R.id.set_reminder_icon, 29);
        viewIdMap.put(R.id.set_reminder_remind_message, 30);
        viewIdMap.put(R.id.tv_title_video, 31);
        viewIdMap.put(R.id.tv_avatar_name, 32);
        viewIdMap.put(R.id.tv_subject, 33);
        viewIdMap.put(R.id.tv_available_at, 34);
        viewIdMap.put(R.id.tv_booking, 35);
        viewIdMap.put(R.id.tv_live_now, 36);
        viewIdMap.put(R.id.ll_badge, 37);
        viewIdMap.put(R.id.tv_reminder, 38);
    }

    @NonNull
    private final MaterialCardView cardView;
    // holds the dirty flags
    private long dirtyFlags = -1;

    public LiveClassItemBinding2(@Nullable androidx.databinding.DataBindingComponent bindings,
                                 @NonNull View root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 39, includedLayouts, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole rebind, since no expressions write to any of the
        // thirty-eight views.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 stands for the whole layout; no other bits are used because nothing is
            // observed.
            dirtyFlags = (long) 1;
        }
        requestRebind();
    }

    private LiveClassItemBinding2(androidx.databinding.DataBindingComponent component, @NonNull View root,
                                  Object[] bindings) {
        // The argument order follows the parent constructor, not slot order: it starts with slots
        // 13, 15, 3 and 16, and the last fourteen arguments are slots 26 to 38 in sequence. Each
        // cast must match the real view type, for example a FrameLayout at slot 26 and a
        // LinearLayout at slot 37, or construction throws ClassCastException.
        super(component,
                root,
                0,
                (ConstraintLayout) bindings[13],
                (ImageView) bindings[15],
                (ImageView) bindings[3],
                (TextView) bindings[16],
                (ConstraintLayout) bindings[14],
                (TextView) bindings[7],
                (ConstraintLayout) bindings[17],
                (TextView) bindings[19],
                (ImageView) bindings[18],
                (TextView) bindings[23],
                (ConstraintLayout) bindings[21],
                (ConstraintLayout) bindings[2],
                (TextView) bindings[11],
                (ImageView) bindings[12],
                (ConstraintLayout) bindings[1],
                (ImageView) bindings[5],
                (ConstraintLayout) bindings[4],
                (TextView) bindings[6],
                (TextView) bindings[25],
                (ImageView) bindings[24],
                (ImageView) bindings[22],
                (ConstraintLayout) bindings[20],
                (ConstraintLayout) bindings[8],
                (ImageView) bindings[9],
                (TextView) bindings[10]
        , (android.widget.FrameLayout) bindings[26]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
        , (android.widget.ImageView) bindings[28]
        , (android.widget.ImageView) bindings[29]
        , (android.widget.TextView) bindings[30]
        , (TextView) bindings[31]
        , (TextView) bindings[32]
        , (TextView) bindings[33]
        , (TextView) bindings[34]
        , (TextView) bindings[35]
        , (TextView) bindings[36]
        , (android.widget.LinearLayout) bindings[37]
        , (TextView) bindings[38]);
        // The card root comes from slot 0 and is kept here instead of being passed up. Its tag is
        // cleared before setRootTag marks the root view with this binding and invalidateAll
        // schedules the first rebind.
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // This binding accepts no variables, so every id reports not handled.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so a field change notification never causes a rebind.
    return false;
  }
}
