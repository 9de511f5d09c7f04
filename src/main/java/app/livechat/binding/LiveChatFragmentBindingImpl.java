/*
 * Concrete live chat binding that fills the LiveChatBinding fields from a 26-slot array built by
 * mapBindings, four of whose slots hold nested layout bindings. The constructor casts each slot,
 * clears both root containers' tags, registers the children as contained bindings, stores itself
 * on the root and calls invalidateAll. A binding pass clears this binding's own flag, then
 * executes the children in a fixed order: pinned message, chat, focus mode, handshake retry.
 */
package app.livechat.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mmin18.widget.RealtimeBlurView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.dornerio.tbapp.livechat_module.R;

public class LiveChatFragmentBindingImpl extends LiveChatBinding {
	private static final ViewDataBinding.IncludedLayouts sIncludes;

	private static final SparseIntArray sViewsWithIds;
	static {
		// Size 26 equals the slot count passed to mapBindings. The root coordinator in slot 0
		// holds the handshake retry include at slot 6. The constraint layout in slot 1 holds the
		// pinned message, chat and focus mode includes at slots 3, 4 and 5, with names, slots and
		// layout ids listed in matching order.
		sIncludes = new ViewDataBinding.IncludedLayouts(26);
		sIncludes.setIncludes(0, new String[] {"layout_firebase_handshake_retry"}, new int[] {6}, new int[] {R.layout.layout_firebase_handshake_retry});
		sIncludes.setIncludes(1, new String[] {"item_chat_pinned_text_message", "layout_type_chat", "layout_type_focus_mode"}, new int[] {3, 4, 5}, new int[] {R.layout.item_chat_pinned_text_message, R.layout.layout_type_chat, R.layout.layout_type_focus_mode});
		// Ids take slots 2 and 7 to 25. Here dim_view is slot 8 and pbLoading the last slot, 25,
		// matching bindings[8] cast to dimView and bindings[25] cast to ProgressBar.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.blockedChatUI, 2);
		sViewsWithIds.put(R.id.chatMessagesRv, 7);
		sViewsWithIds.put(R.id.dim_view, 8);
		sViewsWithIds.put(R.id.bannedCL, 9);
		sViewsWithIds.put(R.id.bannedShadowView, 10);
		sViewsWithIds.put(R.id.adminBlockedCL, 11);
		sViewsWithIds.put(R.id.blockedIV, 12);
		sViewsWithIds.put(R.id.blockedTV, 13);
		sViewsWithIds.put(R.id.blockedSupportTV, 14);
		sViewsWithIds.put(R.id.fabScrollDown, 15);
		sViewsWithIds.put(R.id.blurLayout, 16);
		sViewsWithIds.put(R.id.blurView, 17);
		sViewsWithIds.put(R.id.textView14, 18);
		sViewsWithIds.put(R.id.textView15, 19);
		sViewsWithIds.put(R.id.liveChatEmptyStateCl, 20);
		sViewsWithIds.put(R.id.appCompatImageView4, 21);
		sViewsWithIds.put(R.id.liveChatEndlayout, 22);
		sViewsWithIds.put(R.id.appCompatImageView5, 23);
		sViewsWithIds.put(R.id.textView23, 24);
		sViewsWithIds.put(R.id.pbLoading, 25);
	}

	/**
	 * Begins at -1 so the binding starts dirty. invalidateAll writes 16 and executeBindings writes
	 * 0; only 0 means nothing is pending.
	 */
	private long mDirtyFlags = -1L;

	public LiveChatFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			mDirtyFlags = 0L;
		}
		ViewDataBinding.executeBindingsOn(itemChatPinnedTextMessage);
		ViewDataBinding.executeBindingsOn(layoutTypeChat);
		ViewDataBinding.executeBindingsOn(layoutTypeFocusMode);
		ViewDataBinding.executeBindingsOn(layoutFirebaseHandshakeRetry);
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) return true;

		}
		// Child checks run outside the synchronized block and return true at the first child with
		// pending work.
		if (itemChatPinnedTextMessage.hasPendingBindings()) return true;

		if (layoutTypeChat.hasPendingBindings()) return true;

		if (layoutTypeFocusMode.hasPendingBindings()) return true;

		if (layoutFirebaseHandshakeRetry.hasPendingBindings()) return true;

		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 16L;
		}
		// The children are invalidated first, so the rebind requested next also re-executes each
		// of them through executeBindingsOn.
		itemChatPinnedTextMessage.invalidateAll();
		layoutTypeChat.invalidateAll();
		layoutTypeFocusMode.invalidateAll();
		layoutFirebaseHandshakeRetry.invalidateAll();
		requestRebind();
	}

	private LiveChatFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// 4 is the local field count for ViewDataBinding. Slot 11 becomes adminBlockedCL, slot 0
		// the CoordinatorLayout root and slot 1 the inner ConstraintLayout.
		super(bindingComponent, root, 4
			, (ConstraintLayout) bindings[11]
			, (AppCompatImageView) bindings[21]
			, (AppCompatImageView) bindings[23]
			, (ConstraintLayout) bindings[9]
			, (View) bindings[10]
			, (View) bindings[2]
			, (ImageView) bindings[12]
			, (TextView) bindings[14]
			, (TextView) bindings[13]
			, (ConstraintLayout) bindings[16]
			, (RealtimeBlurView) bindings[17]
			, (ConstraintLayout) bindings[1]
			, (RecyclerView) bindings[7]
			, (CoordinatorLayout) bindings[0]
			, (LayoutTypeChatBinding) bindings[4]
			, (View) bindings[8]
			, (ExtendedFloatingActionButton) bindings[15]
			, (LayoutTypeFocusModeBinding) bindings[5]
			, (LayoutFirebaseHandshakeRetryBinding) bindings[6]
			, (ConstraintLayout) bindings[20]
			, (ConstraintLayout) bindings[22]
			, (ProgressBar) bindings[25]
			, (ItemChatPinnedTextMessageIncludeBinding) bindings[3]
			, (TextView) bindings[18]
			, (TextView) bindings[19]
			, (TextView) bindings[24]);
		this.rootConstraintLayout.setTag(null);
		this.rootCoordinatorLayout.setTag(null);
		// Registers each included binding as contained by this one, once the base constructor has
		// assigned the fields.
		setContainedBinding(layoutTypeChat);
		setContainedBinding(layoutTypeFocusMode);
		setContainedBinding(layoutFirebaseHandshakeRetry);
		setContainedBinding(itemChatPinnedTextMessage);
		setRootTag(root);
		invalidateAll();
	}

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
