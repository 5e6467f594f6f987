/*
 * Shows a dialog where the user picks contacts and writes a message, then hands both to a Callback
 * when send is pressed. Typed text reaches fetchContacts through AutoCompleteContactController,
 * and fetchContacts asks ContactsViewModel for matches only when READ_CONTACTS is granted. Matches
 * come back through suggestedContacts, and picked contacts go into selectedContacts.
 * selectedContacts drives SelectedContactsAdapter and, together with the network state, whether
 * send is enabled. onCreate must run first so the network repository exists; view fields are set
 * in onCreateView, wired in onViewCreated and cleared in onDestroyView.
 */
package com.evtatec.nebo.dms.sharepage.contacts.ui

import android.Manifest
import android.app.Dialog
import android.content.ContentResolver
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.evtatec.nebo.common.network.NeboNetworkStateRepository
import com.evtatec.nebo.common.network.NeboNetworkStateRepositoryProvider
import com.evtatec.nebo.dms.sharepage.R
import com.evtatec.nebo.dms.sharepage.contacts.model.ContactItem
import com.evtatec.nebo.dms.sharepage.contacts.model.ContactsViewModel
import com.evtatec.nebo.dms.sharepage.contacts.model.ContactsViewModelFactory
import com.evtatec.nebo.dms.sharepage.contacts.model.ContentResolverContactsRepository
import com.evtatec.nebo.dms.sharepage.contacts.model.IContactsRepository

class SharePageInvitePeopleDialogFragment :
    DialogFragment(),
    AutoCompleteContactController.AutoCompleteContactCallback,
    ContactViewHolder.Callback {

    /**
     * Fragment listeners
     */
    fun interface Callback {
        fun onPeopleInvited(contactList: List<ContactItem>, message: String)
    }


    /**
     * Set by the host; if it is null, pressing send still dismisses the dialog but reports
     * nothing.
     */
    var callback: Callback? = null

    /**
     * The factory builds a repository over the application's ContentResolver, and the ViewModel is
     * scoped to this fragment, so selections survive configuration changes.
     */
    private val viewModel: ContactsViewModel by viewModels(
        factoryProducer = {
            val contentResolver: ContentResolver = requireActivity().application.contentResolver
            val repository: IContactsRepository = ContentResolverContactsRepository(contentResolver)
            ContactsViewModelFactory(repository)
        }
    )

    private lateinit var networkStateRepository: NeboNetworkStateRepository

    /**
     * Created with the fragment itself as the row callback, so delete taps reach
     * onContactItemDeleted; it lives as long as the fragment, not the view.
     */
    private val contactsAdapter: SelectedContactsAdapter = SelectedContactsAdapter(this)

    private var contactRecyclerView: RecyclerView? = null

    private var shareMessageView: TextView? = null

    private var autoCompleteContactView: AppCompatAutoCompleteTextView? = null
    private var autoCompleteController: AutoCompleteContactController? = null

    private var positiveButton: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The application must implement NeboNetworkStateRepositoryProvider, or this cast throws
        // ClassCastException.
        networkStateRepository =
            (requireActivity().application as NeboNetworkStateRepositoryProvider)
                .provideNeboNetworkStateRepository()
        // theme resolves through the getTheme override below to the auto-size dialog style.
        setStyle(STYLE_NORMAL, theme)
    }

    override fun getTheme(): Int = com.evtatec.android.utils.R.style.AutoSize_Dialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val view: View = LayoutInflater.from(requireActivity()).inflate(
            R.layout.share_page_invite_dialog, container, false
        )

        contactRecyclerView = view.findViewById<RecyclerView>(R.id.share_page_invite_to).apply {
            adapter = contactsAdapter
        }
        // Scrolls to the first inserted row so a newly added contact is visible, for example
        // position 3 when a fourth contact is added.
        contactsAdapter.registerAdapterDataObserver(
            object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    contactRecyclerView?.scrollToPosition(positionStart)
                }
            }
        )
        shareMessageView = view.findViewById(R.id.share_page_invite_message)
        autoCompleteContactView = view.findViewById(R.id.auto_complete_contact_view)

        // Focus starts in the contact field so the user can type at once.
        autoCompleteContactView?.requestFocus()

        // requireNotNull throws IllegalArgumentException if the layout lacks the auto-complete
        // view.
        autoCompleteController =
            AutoCompleteContactController(requireContext(), requireNotNull(autoCompleteContactView), this)

        positiveButton = view.findViewById(R.id.share_page_send_button)

        view.findViewById<View>(R.id.share_page_cancel_button).setOnClickListener {
            dismiss()
            // Dropping the listener after the first tap stops a second quick tap from dismissing
            // again.
            it.setOnClickListener(null)
        }

        return view
    }

    /**
     * The fragment can outlive its view, so these references are dropped to avoid holding
     * destroyed views.
     */
    override fun onDestroyView() {
        contactRecyclerView = null
        shareMessageView = null
        autoCompleteContactView = null
        autoCompleteController = null
        positiveButton = null
        super.onDestroyView()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            setTitle(R.string.invite_people)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        positiveButton?.setOnClickListener {
            // The listener is removed before reporting, so a double tap cannot send the invitation
            // twice.
            it.setOnClickListener(null)
            callback?.onPeopleInvited(
                viewModel.selectedContacts.value ?: emptyList(),
                shareMessageView?.text.toString()
            )
            dismiss()
        }

        // Each new suggestion list replaces the dropdown contents; a null value becomes an empty
        // list.
        viewModel.suggestedContacts.observe(this,
            Observer { suggestedContacts ->
                autoCompleteController?.updateSuggestions(
                    suggestedContacts ?: emptyList()
                )
            })

        viewModel.selectedContacts.observe(
            this, Observer { selectedContacts ->
                contactsAdapter.submitList(selectedContacts?.toMutableList())
                updatePositiveButton()
            }
        )

        // Connectivity changes also re-evaluate send, so the button toggles even when the
        // selection is unchanged.
        networkStateRepository.neboNetworkState.observe(viewLifecycleOwner) {
            updatePositiveButton()
        }
    }

    private fun updatePositiveButton() {
        val state = networkStateRepository.neboNetworkState.value
        // Both conditions must hold; a null selection or null state counts as false, so two
        // selected contacts with no known state still leave send disabled.
        positiveButton?.isEnabled =
            viewModel.selectedContacts.value?.isNotEmpty() == true && state?.isDataTransferAllowed == true
    }

    /**
     * ContactViewHolder::Callback
     */
    override fun onContactItemDeleted(contact: ContactItem) {
        viewModel.removeContact(contact)
    }

    /**
     * AutoCompleteContactController::AutoCompleteContactCallback
     */
    override fun addContact(contact: ContactItem) {
        viewModel.addContact(contact)
    }

    override fun fetchContacts(queryText: String) {
        // Without the permission the query is dropped and no suggestions appear.
        if (hasPermission(Manifest.permission.READ_CONTACTS)) {
            viewModel.fetchContacts(queryText)
        }
    }

    /*
    --------------------------------------------------------------------------------
     Runtime permission management.
     Note: only the READ_CONTACTS permission is managed here,
     so we wired the results of the requestPermission with a constant(READ_CONTACTS_REQUEST_CODE).
      */

    override fun onStart() {
        super.onStart()
        // Asked on every start until granted; once granted, the next fetchContacts call passes its
        // check.
        if (!hasPermission(Manifest.permission.READ_CONTACTS)) {
            requestPermission(Manifest.permission.READ_CONTACTS)
        }
    }

    private fun hasPermission(permission: String): Boolean {
        // With no attached activity the result falls back to denied.
        return (activity?.let {
            ContextCompat.checkSelfPermission(
                it.applicationContext, permission
            )
        } ?: PackageManager.PERMISSION_DENIED) == PackageManager.PERMISSION_GRANTED
    }

    private fun requestPermission(permission: String) {
        // Every request uses the same fixed code, since only this one permission is requested.
        requestPermissions(arrayOf(permission), READ_CONTACTS_REQUEST_CODE)
    }
    /*--------------------------------------------------------------------------------*/

    companion object {
        fun newInstance() = SharePageInvitePeopleDialogFragment()

        const val TAG = "SharePageInvitePeopleDialogFragment"

        const val READ_CONTACTS_REQUEST_CODE = 1
    }
}
