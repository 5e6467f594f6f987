/*
 * Binds one notebook row of the expandable list to a FolderModel. bind stores the model and
 * callback, builds a FolderUI from the model, the shared progress map and the selection flags,
 * then copies its icons, text, visibility and progress into the views. Clicks, the Enter key,
 * touch-delegate selection, drags and context clicks all go back through the stored callback,
 * mUIState or the event bus, so bind must run before any of them fire. Later selection and
 * drag-hover changes only refresh the selection parts and re-tint the background from mUIState's
 * selector state.
 */
package com.evtatec.nebo.dms.expandlist;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evtatec.android.utils.ViewExt;
import com.evtatec.nebo.common.MainThreadBus;
import com.evtatec.nebo.common.OngoingProgress;
import com.evtatec.nebo.common.view.ViewHolderTouchDelegate;
import com.evtatec.nebo.dms.R;
import com.evtatec.nebo.dms.core.model.FolderModel;
import com.evtatec.nebo.dms.event.NotebookMoreMenuEvent;
import com.evtatec.snt.core.NotebookKey;
import com.evtatec.snt.dms.SyncProgress;

import java.util.Map;

public class NotebookItemViewHolder extends DmsChildItemViewHolder implements View.OnClickListener, ViewHolderTouchDelegate.Listener {

	/**
	 * Keys for the booleans in the bundle sent with NotebookMoreMenuEvent; setupMoreMenuBundle
	 * writes all three on each context click.
	 */
	public static final String MORE_MENU_IS_SYNCABLE = "com.evtatec.nebo.dms.expandlist.NotebookItemViewHolder.MORE_MENU_IS_SYNCABLE";
	public static final String MORE_MENU_IS_DELETABLE = "com.evtatec.nebo.dms.expandlist.NotebookItemViewHolder.MORE_MENU_IS_DELETABLE";
	public static final String MORE_MENU_IS_EDITABLE = "com.evtatec.nebo.dms.expandlist.NotebookItemViewHolder.MORE_MENU_IS_EDITABLE";

	public interface OnNotebookClickedListener {
		void onNotebookClicked(FolderModel notebook);

		void onSyncRequested(FolderModel notebook);

		void onSyncCancelRequested(FolderModel notebook);

		/**
		 * Answers both isDragging and isDragConfirmed for the touch delegate.
		 */
		boolean isDragConfirmed();

		boolean isSelectionModeEnabled();

		void onSelectionChanged(FolderModel folderModel, boolean isSelected);

		boolean onDragStarted(View view, FolderModel notebook);

		boolean doesCurrentNetworkProvideDownload();
	}

	private OnNotebookClickedListener mCallback;
	/**
	 * Shared by reference with whoever builds this holder; bind removes entries from it and
	 * FolderUI reads it.
	 */
	private final Map<NotebookKey, OngoingProgress> mOngoingProgresses;
	private final ImageView mCover;
	private final ImageView mCoverBackground;
	private FolderModel mNotebook;
	private final TextView mName;
	private final TextView mSearchCount;
	private final ImageButton mCloudState;
	private final ViewHolderTouchDelegate mTouchDelegate;
	private final ProgressBar mProgress;
	private final ImageButton mCancel;
	private final View mFocus;
	private final View mBackground;
	@NonNull
	private final ColorStateList mBackgroundTint;
	/**
	 * Created on the first context click, then cleared and refilled on each later one.
	 */
	private Bundle mMoreMenuBundle;
	/**
	 * Replaced on every bind; onSelectedChanged and the drag methods read and change it.
	 */
	private FolderUI mUIState;

	NotebookItemViewHolder(@NonNull ViewGroup parent, @NonNull Map<NotebookKey, OngoingProgress> ongoingProgresses) {
		super(LayoutInflater.from(parent.getContext()).inflate(R.layout.dms_notebook_item, parent, false));
		mOngoingProgresses = ongoingProgresses;
		mCover = itemView.findViewById(R.id.dms_notebook_cover);
		mCoverBackground = itemView.findViewById(R.id.dms_notebook_cover_selection_mode);
		mName = itemView.findViewById(R.id.dms_notebook_name);
		mSearchCount = itemView.findViewById(R.id.dms_notebook_details);
		mProgress = itemView.findViewById(R.id.notebook_progress_bottom);
		mCancel = itemView.findViewById(R.id.dms_notebook_progress_cancel);
		// mNotebook is read at click time, so the cancel reports whichever notebook is bound when
		// the click happens.
		mCancel.setOnClickListener(view -> {
			mCallback.onSyncCancelRequested(mNotebook);
		});
		mFocus = itemView.findViewById(R.id.focused_notebook_item);
		// Enter is consumed on both key down and key up so no other handler sees it, but the click
		// runs only on key up, once per press.
		mFocus.setOnKeyListener((v, keyCode, event) -> {
			if (keyCode == KeyEvent.KEYCODE_ENTER) {
				if (event.getAction() == KeyEvent.ACTION_UP) {
					onClick(mFocus);
				}
				return true;
			}
			return false;
		});
		mBackground = itemView.findViewById(R.id.selected_background_color);
		mBackgroundTint = mBackground.getBackgroundTintList();
		mCloudState = itemView.findViewById(R.id.dms_notebook_cloud_state);

		mTouchDelegate = new ViewHolderTouchDelegate(itemView, "application/vnd.nebo_notebook", this);

		itemView.setOnClickListener(this);
		mCover.setOnClickListener(this);
	}

	void bind(@NonNull FolderModel notebook, @NonNull OnNotebookClickedListener callback, boolean selected) {
		// The delegate gets the new key and selected flag before the fields are swapped.
		mTouchDelegate.bind(notebook.getNotebookKey(), selected);
		mNotebook = notebook;
		mCallback = callback;

		itemView.setActivated(notebook.isOpened());
		itemView.setSelected(selected);

		// A model with no sync progress drops its map entry before FolderUI reads the map, so a
		// finished sync no longer shows a bar.
		if (notebook.getSyncProgress() == SyncProgress.NONE) {
			mOngoingProgresses.remove(notebook.getNotebookKey());
		}

		mUIState = new FolderUI(itemView.getContext(), notebook, mOngoingProgresses, selected, callback.isSelectionModeEnabled());
		mUIState.setSelectionMode(callback.isSelectionModeEnabled());
		mUIState.setDownloadAllowed(callback.doesCurrentNetworkProvideDownload());
		// false means not dragged on; setDraggedOn and setNotebookDraggedOn pass their own flag.
		int[] stateColor = mUIState.computeSelectorState(false);
		mCover.setImageResource(mUIState.getCoverIconRes());
		mCover.setColorFilter(mUIState.getCoverColor(), PorterDuff.Mode.SRC_IN);
		mCover.setVisibility(mUIState.isCoverVisible() ? View.VISIBLE : View.GONE);
		mCoverBackground.setImageResource(mUIState.getCoverBackgroundRes());
		mName.setText(mUIState.getName());
		mSearchCount.setText(String.valueOf(mUIState.getSearchCount()));
		mSearchCount.setVisibility(mUIState.isSearchCountVisible() ? View.VISIBLE : View.GONE);
		setBackgroundTint(stateColor);
		mCloudState.setImageResource(mUIState.getCloudIconRes());
		mCloudState.setVisibility(mUIState.isCloudStateVisible() ? View.VISIBLE : View.GONE);
		mCloudState.setEnabled(mUIState.isCloudStateEnabled());
		// The listener is replaced on each bind; it keeps this bind's callback but reads mNotebook
		// when clicked.
		mCloudState.setOnClickListener(view -> {
			callback.onSyncRequested(mNotebook);
		});

		mCancel.setVisibility(mUIState.isCancelVisible() ? View.VISIBLE : View.GONE);
		mProgress.setVisibility(mUIState.isProgressVisible() ? View.VISIBLE : View.GONE);
		OngoingProgress ongoingProgress = mUIState.getOngoingProgress();
		// The bar becomes determinate only when an entry exists; with none it keeps its previous
		// mode and only the visibility set above applies.
		if (ongoingProgress != null) {
			mProgress.setIndeterminate(false);
			mProgress.setMax(ongoingProgress.getMax());
			ViewExt.animateProgress(mProgress, ongoingProgress.getProgress());
		}
	}

	/**
	 * Syncable comes from the current UI state; deletable and editable are always true.
	 */
	private void setupMoreMenuBundle() {
		if (mMoreMenuBundle == null) {
			mMoreMenuBundle = new Bundle();
		}
		mMoreMenuBundle.clear();
		mMoreMenuBundle.putBoolean(MORE_MENU_IS_SYNCABLE, mUIState.isSyncable());
		mMoreMenuBundle.putBoolean(MORE_MENU_IS_DELETABLE, true);
		mMoreMenuBundle.putBoolean(MORE_MENU_IS_EDITABLE, true);
	}

	@Override
	public void onClick(View view) {
		if (mCallback.isSelectionModeEnabled()) {
			mTouchDelegate.updateSelection(mNotebook.getNotebookKey());
		} else if (view == mCover) {
			mTouchDelegate.updateSelection(mNotebook.getNotebookKey());
		} else {
			mCallback.onNotebookClicked(mNotebook);
		}
	}

	@Override
	public boolean isDragging() {
		return mCallback.isDragConfirmed();
	}

	@Override
	public boolean isDragConfirmed() {
		return mCallback.isDragConfirmed();
	}

	@Override
	public void onSelectedChanged(boolean isSelected, Object mimeArgs) {
		mCallback.onSelectionChanged(mNotebook, isSelected);
		itemView.setSelected(isSelected);
		mUIState.setSelected(isSelected);
		mCover.setVisibility(mUIState.isCoverVisible() ? View.VISIBLE : View.GONE);
		setBackgroundTint(mUIState.computeSelectorState(false));
		mCoverBackground.setImageResource(mUIState.getCoverBackgroundRes());
	}

	@Override
	public boolean onDragStarted(View notebookView) {
		return mCallback.onDragStarted(notebookView, mNotebook);
	}

	@Override
	public void onContextClick(View v, int x, int y) {
		setupMoreMenuBundle();
		MainThreadBus.eventBus.post(new NotebookMoreMenuEvent(mNotebook.getNotebookKey(), mMoreMenuBundle, x, y));
	}

	/**
	 * A state set that no color matches falls back to 0; nothing happens when the background view
	 * has no drawable.
	 */
	public void setBackgroundTint(int[] colorsState) {
		Drawable background = mBackground.getBackground();
		if (background != null) {
			background.setTint(mBackgroundTint.getColorForState(colorsState, 0));
		}
	}

	/**
	 * Tints the row for a drag hovering over it, and back to the plain state when draggedOn is
	 * false.
	 */
	void setDraggedOn(boolean draggedOn) {
		setBackgroundTint(mUIState.computeSelectorState(draggedOn));
	}

	void setNotebookDraggedOn(boolean draggedOn) {
		setBackgroundTint(mUIState.computeSelectorState(draggedOn));
	}

	FolderModel getNotebook() {
		return mNotebook;
	}

	/**
	 * Forwards the end of a drag to the touch delegate so it can reset its drag tracking.
	 */
	public void onDragStopped() {
		mTouchDelegate.onDragStopped();
	}
}
