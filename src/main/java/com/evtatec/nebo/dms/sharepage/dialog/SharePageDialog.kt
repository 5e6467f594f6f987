/*
 * A bottom-sheet dialog lets the user publish a page, unpublish it, share its link, switch it
 * between public and private, and manage invited contacts. The host activity must implement
 * Callback, because onAttach takes the share controller and the per-page UI controller from it and
 * registers for title updates. The page key, title and thumbnail path come from the bundle built
 * by newInstance, or from saved state when the fragment is recreated. onStart wires the buttons
 * and then either asks the user to sign in or starts loading page info, while a network-state
 * observer reloads or cancels uploads as connectivity changes. Controller results come back
 * through onPageUpdated and are drawn by updateUI, which derives every control's visibility and
 * enabled state from the controller's flags and the current network state.
 */
package com.evtatec.nebo.dms.sharepage.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.evtatec.nebo.common.network.NeboNetworkState
import com.evtatec.nebo.common.network.NeboNetworkStateRepositoryProvider
import com.evtatec.nebo.dms.sharepage.R
import com.evtatec.nebo.dms.sharepage.SharePageController
import com.evtatec.nebo.dms.sharepage.contacts.model.ContactItem
import com.evtatec.nebo.dms.sharepage.contacts.ui.SharePageInvitePeopleDialogFragment
import com.evtatec.snt.core.PageKey
import com.evtatec.snt.dms.SharePageUser
import com.evtatec.snt.dms.SharePageUserRight
import com.evtatec.snt.dms.SharePageVisibility

/**
 * Implements three callback interfaces so that the invite dialog, the contact list adapter and the
 * per-page UI controller can all report back to this fragment.
 */
class SharePageDialog : BottomSheetDialogFragment(),
    SharePageInvitePeopleDialogFragment.Callback,
    SharePageInvitedContactAdapter.Callback,
    SinglePageUIController.PageUpdatedListener {
    /**
     * Contract for the host activity. onAttach only picks up the controllers when the context
     * implements it; otherwise callback stays null and every call made through it with ?. does
     * nothing.
     */
    interface Callback {
        val sharePageController: SharePageController?
        val imageLoader: ImageLoader?
        val pageUpdateProvider: PageUpdateProvider?
        fun hasValidUserAccount(): Boolean
        fun hasCloudUserConsent(): Boolean
        fun setCloudUserConsent()
        fun usesFullscreenDialog(): Boolean
        /**
         * A false return means no request was started, and loadThumbnail then hides the spinner
         * instead of waiting for onThumbnailAvailable.
         */
        fun requestThumbnail(
            pageKey: PageKey,
            callback: ThumbnailCallback
        ): Boolean
        /**
         * Called on Result.Error.NotOwner, just before sharePage is retried for the same key.
         */
        fun resetUUID(pageKey: PageKey)
        fun signInRequested()
        fun onSharedPageSuccessful()
    }

    interface ThumbnailCallback {
        fun onThumbnailAvailable(thumbnailPath: String)
    }

    interface ImageLoader {
        fun loadInto(
            imagePath: String,
            imageView: ImageView,
            completionListener: Runnable
        )
    }

    interface PageUpdateProviderCallback {
        fun onPageUpdated(pageTitle: String)
    }

    /**
     * Registered in onAttach and cleared in onDetach, so title updates only arrive while the
     * fragment is attached.
     */
    interface PageUpdateProvider {
        fun setCallback(callback: PageUpdateProviderCallback?)
    }

    /**
     * Filled by setupFrom, which onCreateView runs before anything reads these fields, and written
     * back in onSaveInstanceState.
     */
    private lateinit var pageTitle: String
    private lateinit var pageKey: PageKey
    private lateinit var thumbnailPath: String

    /**
     * Set in onAttach; callback and singlePageUIController are set back to null in onDetach.
     */
    private var callback: Callback? = null
    private var sharePageController: SharePageController? = null
    private var singlePageUIController: SinglePageUIController? = null

    private lateinit var pageTitleView: TextView
    private lateinit var noInternetInfo: TextView
    private lateinit var thumbnail: ImageView
    private lateinit var thumbnailProgress: ProgressBar
    private lateinit var publishStatus: TextView
    private lateinit var publishProgress: ProgressBar
    private lateinit var publishCancel: ImageButton
    private lateinit var publishButton: Button
    private lateinit var unpublishButton: Button
    private lateinit var shareButton: Button
    private lateinit var contactListView: RecyclerView
    private lateinit var contactListAdapter: SharePageInvitedContactAdapter
    private lateinit var invitePeopleButton: Button

    private lateinit var privateSwitch: SwitchCompat
    private lateinit var privateAccessGroup: Group
    private lateinit var privateSummary: TextView

    /**
     * The title is set through post on the view's queue and is guarded by isAdded, so an update
     * that arrives after the fragment has left its activity touches no view. An empty title falls
     * back to the untitled string, and the thumbnail is requested again on every update.
     */
    private val pageUpdateProviderCallback: PageUpdateProviderCallback =
        object : PageUpdateProviderCallback {
            override fun onPageUpdated(pageTitle: String) {
                pageTitleView.post {
                    if (isAdded) pageTitleView.text =
                        pageTitle.ifEmpty { getString(R.string.untitled) }
                }
                loadThumbnail()
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val inflatedView = LayoutInflater.from(requireActivity()).inflate(R.layout.share_page_publish, container, false)
        // Saved state takes priority over the arguments, so a recreated dialog keeps the title and
        // thumbnail path stored by onSaveInstanceState. requireNotNull throws when the fragment
        // was created without arguments. This call must come before pageTitle is read below.
        setupFrom(savedInstanceState ?: requireNotNull(arguments))

        pageTitleView = inflatedView.findViewById(R.id.share_page_title)
        pageTitleView.text = pageTitle.ifEmpty { getString(R.string.untitled) }
        noInternetInfo = inflatedView.findViewById(R.id.share_page_no_internet)
        thumbnail = inflatedView.findViewById(R.id.share_page_thumbnail)
        thumbnailProgress = inflatedView.findViewById(R.id.share_page_thumbnail_progress)
        publishStatus = inflatedView.findViewById(R.id.share_page_publish_status)
        publishProgress = inflatedView.findViewById(R.id.share_page_publish_progress)
        publishCancel = inflatedView.findViewById(R.id.share_page_cancel_button)
        publishButton = inflatedView.findViewById(R.id.share_page_publish_button)
        unpublishButton = inflatedView.findViewById(R.id.share_page_unpublish_button)
        shareButton = inflatedView.findViewById(R.id.share_page_share_button)
        contactListView = inflatedView.findViewById(R.id.share_page_contact_list)
        // The adapter starts empty; updateUI fills it through setList on every redraw.
        contactListAdapter = SharePageInvitedContactAdapter(ArrayList(), this)
        contactListView.adapter = contactListAdapter
        invitePeopleButton = inflatedView.findViewById(R.id.share_page_invite_people)
        privateSwitch = inflatedView.findViewById(R.id.share_page_publish_private_switch)
        privateAccessGroup = inflatedView.findViewById(R.id.share_page_private_access_group)
        privateSummary = inflatedView.findViewById(R.id.share_page_private_access_summary)
        return inflatedView
    }

    /**
     * Missing entries default to an empty string for the title and the thumbnail path. The !!
     * throws if PageKey.deserialize returns null for the stored key.
     */
    fun setupFrom(bundle: Bundle) {
        pageTitle = bundle.getString(SHARE_PAGE_INFO_PAGE_TITLE, "")
        pageKey = PageKey.deserialize(bundle.getString(SHARE_PAGE_INFO_PAGE_KEY, ""))!!
        thumbnailPath = bundle.getString(SHARE_PAGE_INFO_THUMBNAIL_PATH, "")
    }

    /**
     * The anonymous ThumbnailCallback forwards the path to onThumbnailReady. Only an explicit
     * false hides the spinner; a null callback makes the comparison fail, and the spinner keeps
     * running.
     */
    private fun loadThumbnail() {
        if (callback?.requestThumbnail(pageKey, object : ThumbnailCallback {
                override fun onThumbnailAvailable(thumbnailPath: String) {
                    this@SharePageDialog.onThumbnailReady(thumbnailPath)
                }
            }) == false) {
            view?.post {
                if (isAdded) thumbnailProgress.visibility = View.GONE
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Callback) {
            callback = context
            sharePageController = callback!!.sharePageController
            singlePageUIController = sharePageController?.singleSharePageUIController

            // Title changes reported by the host from now on reach pageUpdateProviderCallback.
            callback!!.pageUpdateProvider?.setCallback(pageUpdateProviderCallback)
        }
    }

    override fun onDetach() {
        // Unregisters before callback is set to null, because the provider can only be reached
        // through callback.
        callback?.pageUpdateProvider?.setCallback(null)

        singlePageUIController = null
        callback = null
        super.onDetach()
    }

    /**
     * Listeners are attached on every start and the four click and switch listeners are removed in
     * onStop, so they only act while the sheet is visible.
     */
    override fun onStart() {
        super.onStart()

        displayThumbnail()

        expand()

        publishButton.setOnClickListener { publishRequested() }
        unpublishButton.setOnClickListener { unpublish() }
        invitePeopleButton.setOnClickListener { showInvitePeople() }
        privateSwitch.setOnCheckedChangeListener { b, check -> onPrivateChanged(check) }
        publishCancel.setOnClickListener {
            sharePageController?.cancelCurrentUpload()
            updateUI()
        }

        // A null callback makes this comparison fail, so only an explicit false shows the sign-in
        // prompt. That path clears the controls and returns before any listener is registered or
        // page info is loaded.
        if (callback?.hasValidUserAccount() == false) {
            resetUI()
            showSignIn()
            return
        }

        // This fragment is registered as the updated listener before loadPageInfo, so the result
        // of the load reaches onPageUpdated.
        singlePageUIController?.reset()
        singlePageUIController?.setUpdatedListener(this)

        // With a valid key, the load starts and the fetching state is shown until an UpdateUI
        // result arrives; with an invalid key, the current controller state is drawn at once.
        if (loadPageInfo()) setFetching()
        else updateUI()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // LiveData hands the latest value to an observer when it becomes active, so this can also
        // start a load at start-up, in addition to the one in onStart. The observer stops with the
        // view lifecycle.
        super.onViewCreated(view, savedInstanceState)
        ((requireActivity().application as NeboNetworkStateRepositoryProvider).provideNeboNetworkStateRepository().neboNetworkState).observe(
            viewLifecycleOwner
        ) { state ->
            if (callback?.hasValidUserAccount() == false) return@observe
            // When transfer becomes allowed again, page info is reloaded. Otherwise any running
            // upload is cancelled and the redraw disables the network-dependent controls.
            if (state.isDataTransferAllowed) {
                if (loadPageInfo()) setFetching()
                else updateUI()
            } else {
                sharePageController?.cancelCurrentUpload()
                updateUI()
            }
        }
    }

    /**
     * A path already known, for example from saved state, is shown directly; otherwise the host is
     * asked to produce one.
     */
    private fun displayThumbnail() {
        if (!isAdded) return

        if (thumbnailPath.isNotEmpty()) {
            onThumbnailReady(thumbnailPath)
        } else {
            loadThumbnail()
        }
    }

    /**
     * The fragment's view sits inside the bottom-sheet container, so the behaviour is taken from
     * that parent and set to expanded to open the sheet fully.
     */
    private fun expand() {
        val parent = view?.parent
        if (parent is View) {
            val bottomSheetBehavior = BottomSheetBehavior.from(parent)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onStop() {
        publishButton.setOnClickListener(null)
        unpublishButton.setOnClickListener(null)
        invitePeopleButton.setOnClickListener(null)
        privateSwitch.setOnCheckedChangeListener(null)
        singlePageUIController?.setUpdatedListener(null)
        super.onStop()
    }

    private fun onPrivateChanged(isChecked: Boolean) {
        changeVisibility(isChecked)
    }

    /**
     * The path is stored first so that onSaveInstanceState keeps it even if the view is gone.
     * Loading is posted and guarded by isAdded, and the spinner is hidden once the loader reports
     * completion.
     */
    fun onThumbnailReady(path: String) {
        thumbnailPath = path
        view?.post {
            if (isAdded) {
                callback?.imageLoader?.loadInto(
                    thumbnailPath,
                    thumbnail
                ) { thumbnailProgress.visibility = View.GONE }
            }
        }
    }

    /**
     * The listener is detached while the switch is set, so drawing the controller's state does not
     * call changeVisibility and send that same visibility back to the controller. It is attached
     * again afterwards.
     */
    private fun setPrivateCheckedSilent(checked: Boolean) {
        privateSwitch.setOnCheckedChangeListener(null)
        privateSwitch.isChecked = checked
        privateSwitch.setOnCheckedChangeListener { b, check -> onPrivateChanged(check) }
    }

    /**
     * Only the positive button of the confirmation dialog actually removes the share.
     */
    private fun unpublish() {
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.unpublish_dialog_title)
            .setMessage(R.string.unpublish_dialog_message)
            .setPositiveButton(R.string.unpublish_dialog_positive) { dialog, which -> unpublishRequested() }
            .setNegativeButton(R.string.unpublish_dialog_negative) { dialog, which -> dialog.cancel() }
            .create()
        dialog.show()
    }

    /**
     * UpdateUI is posted because updateUI touches views. NotOwner resets the page UUID and
     * publishes again, but only while a callback is attached. Generic shows a toast only while the
     * fragment is added.
     */
    override fun onPageUpdated(result: Result) {
        when (result) {
            Result.UpdateUI -> view?.post { updateUI() }
            Result.Error.NotOwner -> {
                callback?.let {
                    it.resetUUID(pageKey)
                    sharePageController?.sharePage(pageKey)
                }
            }
            Result.Error.Generic -> {
                if (isAdded) {
                    requireView().post {
                        Toast.makeText(
                            context,
                            "An error occurred",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        }
    }

    override fun onSharedPageSuccessful() {
        callback?.onSharedPageSuccessful()
    }

    /**
     * Hides every action control, both progress indicators and the offline notice, and clears the
     * status text.
     */
    private fun resetUI() {
        publishStatus.text = ""
        publishButton.visibility = View.GONE
        shareButton.visibility = View.GONE
        unpublishButton.visibility = View.GONE

        privateAccessGroup.visibility = View.GONE
        invitePeopleButton.visibility = View.GONE
        contactListView.visibility = View.GONE

        publishProgress.visibility = View.GONE
        publishCancel.visibility = View.GONE
        noInternetInfo.visibility = View.GONE
    }

    /**
     * Shows an indeterminate progress bar with the fetching label in place of all other controls.
     */
    private fun setFetching() {
        if (!isAdded) return
        resetUI()
        publishStatus.text = getString(R.string.share_page_fetching_data)
        publishProgress.visibility = View.VISIBLE
        publishProgress.isIndeterminate = true
    }

    /**
     * Returns early when the fragment is not added or has no controller. Example: a page that is
     * published but not outdated, with transfer allowed, shows the publish button labelled as
     * update but disabled, while share, unpublish and the private group are visible. An
     * unpublished page shows only an enabled publish button.
     */
    private fun updateUI() {
        if (!isAdded) return

        val controller = singlePageUIController ?: return

        val isPublished = controller.isPublished()
        val isOutdated = controller.isOutdated()
        val isPrivate = controller.isPrivateSharing()
        val isPublishing = controller.isOperationInProgress()
        val networkState = (requireActivity().application as NeboNetworkStateRepositoryProvider)
            .provideNeboNetworkStateRepository().neboNetworkState.value
        // A null network state counts as no transfer allowed. The Connected state with transfer
        // disallowed selects the cellular label; any other state selects the no-internet label.
        val isDataTransferAllowed = networkState?.isDataTransferAllowed ?: false

        noInternetInfo.visibility = if (isDataTransferAllowed) View.GONE else View.VISIBLE
        noInternetInfo.text = getString(
            if (networkState is NeboNetworkState.Connected) R.string.share_page_disabled_cellular_label
            else R.string.share_page_no_internet_label
        )

        publishStatus.text = controller.getStatusLabel(requireContext())
        val titleStr = controller.getPageTitle().ifEmpty { pageTitle }.ifEmpty { getString(R.string.untitled) }
        pageTitleView.text = titleStr

        publishButton.visibility = if (isPublishing) View.GONE else View.VISIBLE
        // Example: published=true and outdated=false gives (false || false), so the button is
        // disabled; published=false enables it whenever transfer is allowed.
        publishButton.isEnabled = (!isPublished || isOutdated) && isDataTransferAllowed
        publishButton.text = getString(
            if (isPublished) R.string.share_page_update
            else R.string.share_page_publish
        )

        shareButton.visibility = if (isPublished) View.VISIBLE else View.GONE
        shareButton.isEnabled = isDataTransferAllowed

        // The listener is replaced on each redraw and keeps the isPublished value of that redraw.
        // The link is read when the button is tapped and is shared only if it is a valid URL.
        shareButton.setOnClickListener {
            val pageLink = controller.getSharedLink()
            if (isPublished && URLUtil.isValidUrl(controller.getSharedLink())) shareLink(
                pageLink
            )
        }

        unpublishButton.visibility = if (isPublished) View.VISIBLE else View.GONE
        unpublishButton.isEnabled = isDataTransferAllowed

        privateAccessGroup.visibility = if (isPublished) View.VISIBLE else View.GONE
        setPrivateCheckedSilent(isPrivate)
        privateSwitch.isEnabled = isDataTransferAllowed
        privateSummary.text = getString(
            if (isPrivate) R.string.share_note_private_summary_on
            else R.string.share_note_private_summary_off
        )

        // The invite button needs a page that is both published and private. The contact list also
        // needs at least one contact.
        invitePeopleButton.visibility = if (isPublished && isPrivate) View.VISIBLE else View.GONE
        invitePeopleButton.isEnabled = isDataTransferAllowed

        val contactList = controller.getContactList()
        contactListAdapter.setList(contactList)

        contactListView.visibility =
            if (isPublished && isPrivate && !contactList.isEmpty()) View.VISIBLE
            else View.GONE

        // Removing contacts is blocked while no data transfer is allowed.
        contactListAdapter.setDeleteDisabled(!isDataTransferAllowed)

        publishProgress.visibility = if (isPublishing) View.VISIBLE else View.GONE
        // The bar is indeterminate unless an upload runs, in which case it shows getProgress.
        // Cancel is offered only during an upload.
        publishProgress.isIndeterminate = !controller.isUploading()
        publishProgress.progress = controller.getProgress()
        publishCancel.visibility =
            if (controller.isUploading()) View.VISIBLE else View.GONE
    }

    /**
     * Sends the link as plain text through the system app chooser.
     */
    private fun shareLink(pageLink: String?) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.setType("text/plain")
        shareIntent.putExtra(Intent.EXTRA_TEXT, pageLink)
        startActivity(
            Intent.createChooser(
                shareIntent, getString(
                    R.string.share_page_share_link_app_chooser_title
                )
            )
        )
    }

    /**
     * AlertDialog closes itself after a button press, which fires the dismiss listener, so signing
     * in, cancelling or dismissing all close this sheet as well.
     */
    private fun showSignIn() {
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setMessage(R.string.share_page_unsigned_explanation)
            .setPositiveButton(R.string.share_page_sign_in) { dialog, which ->
                callback?.signInRequested()
            }
            .setNegativeButton(R.string.share_page_cancel) { dialog, which -> dismiss() }
            .setOnDismissListener { dismiss() }
            .create()
        dialog.show()
    }

    /**
     * Accept stores the user's consent through the host. Decline, learn more and cancel all close
     * the sheet.
     */
    private fun showConsent() {
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setMessage(R.string.share_page_consent_explanation)
            .setPositiveButton(R.string.share_page_accept) { dialog, which ->
                callback?.setCloudUserConsent()
            }
            .setNegativeButton(R.string.share_page_decline) { dialog, which -> dismiss() }
            .setNeutralButton(R.string.share_page_learn_more) { dialog, which ->
                learnMoreRequested()
                dismiss()
            }
            .setOnCancelListener { dismiss() }
            .create()
        dialog.show()
    }

    /**
     * Shown with the child fragment manager, with this fragment set as the callback so that
     * onPeopleInvited comes back here.
     */
    fun showInvitePeople() {
        val dialog = SharePageInvitePeopleDialogFragment.newInstance()
        dialog.callback = this
        dialog.show(childFragmentManager, "SharePageInvitePeopleDialogFragment")
    }

    /**
     * Opens the privacy-policy URL from resources with ACTION_VIEW.
     */
    fun learnMoreRequested() {
        val i = Intent(Intent.ACTION_VIEW)
        i.setData(Uri.parse(getString(R.string.privacy_policy_url)))
        startActivity(i)
    }

    fun publishRequested() {
        sharePageController?.sharePage(pageKey)
    }

    fun unpublishRequested() {
        sharePageController?.removeSharePage(pageKey)
    }

    /**
     * A published page saves the controller's title, so the recreated dialog shows that title;
     * otherwise the title it was opened with is kept.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(SHARE_PAGE_INFO_PAGE_KEY, pageKey.serialize());
        outState.putString(SHARE_PAGE_INFO_THUMBNAIL_PATH, thumbnailPath);
        if (singlePageUIController?.isPublished() == true) {
            outState.putString(
                SHARE_PAGE_INFO_PAGE_TITLE,
                singlePageUIController!!.getPageTitle()
            );
        } else {
            outState.putString(SHARE_PAGE_INFO_PAGE_TITLE, pageTitle);
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * Returns whether a load was started. An invalid key starts none, and the caller then draws
     * the current state.
     */
    fun loadPageInfo(): Boolean {
        if (pageKey.isValid) {
            sharePageController?.loadPageInfos(pageKey)
            return true
        }
        return false
    }

    /**
     * Each invited contact becomes a user with READ rights, and all of them go to the controller
     * in one addUsers call together with the message.
     */
    override fun onPeopleInvited(contactList: List<ContactItem>, message: String) {
        val users: MutableList<SharePageUser> = ArrayList(contactList.size)
        for (item in contactList) {
            val user = SharePageUser(item.email)
            user.setUserRight(SharePageUserRight.READ)
            users.add(user)
        }
        sharePageController?.addUsers(
            pageKey,
            users,
            message
        )
    }

    /**
     * Removes the user with this email from the page's share.
     */
    override fun removeAccess(email: String) {
        sharePageController?.removeUser(pageKey, email)
    }

    /**
     * A checked switch maps to PRIVATE and an unchecked one to PUBLIC.
     */
    private fun changeVisibility(isPrivate: Boolean) {
        sharePageController?.changeVisibility(
            pageKey,
            if (isPrivate) SharePageVisibility.PRIVATE else SharePageVisibility.PUBLIC
        )
    }

    fun publishSucceeded(uuid: String) {}

    /**
     * The bundle keys are shared by newInstance, setupFrom and onSaveInstanceState.
     */
    companion object {
        const val TAG: String = "SharePageDialog"

        private const val USER_CONSENT_CHECK_ENABLED: Boolean = false

        private const val SHARE_PAGE_INFO_PAGE_KEY = "SHARE_PAGE_INFO_PAGE_KEY"
        private const val SHARE_PAGE_INFO_PAGE_TITLE = "SHARE_PAGE_INFO_PAGE_TITLE"
        private const val SHARE_PAGE_INFO_THUMBNAIL_PATH = "SHARE_PAGE_INFO_THUMBNAIL_PATH"

        @JvmStatic
        fun newInstance(pageKey: PageKey, pageTitle: String): SharePageDialog {
            val dialogFragment = SharePageDialog()
            val bundle = Bundle()
            bundle.putString(SHARE_PAGE_INFO_PAGE_KEY, pageKey.serialize())
            bundle.putString(SHARE_PAGE_INFO_PAGE_TITLE, pageTitle)
            dialogFragment.arguments = bundle
            return dialogFragment
        }
    }
}
