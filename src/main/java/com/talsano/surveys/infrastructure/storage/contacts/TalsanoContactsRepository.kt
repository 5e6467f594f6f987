/*
 * Queues contact actions (user verification, attribute updates, events and survey interactions),
 * saves them in the contact store and sends them to the contacts API through a task scheduler; it
 * also runs backend targeting checks. The public entry points read credentials from user traits
 * and decide whether an action may be queued. They then save it and schedule a task; events
 * instead go to the throttle, which schedules them when it fires. Each task calls sendAction,
 * which calls the API and removes the stored action on success or on a non-retryable HTTP failure.
 * The scheduler runs only while the network is available, the app is in the foreground and both
 * the targeting state and the enforcement mode are known, so the property setters and app-state
 * changes switch it on and off.
 */
package com.talsano.surveys.infrastructure.storage.contacts

import com.talsano.surveys.core.logging.SdkLogger
import com.talsano.surveys.core.queue.QueueTask
import com.talsano.surveys.core.queue.TaskScheduler
import com.talsano.surveys.core.targeting.backend.BackendTargetingResultStore
import com.talsano.surveys.entities.models.ContactAction
import com.talsano.surveys.entities.models.Respondent
import com.talsano.surveys.helpers.findUserIdTrait
import com.talsano.surveys.helpers.findUserKeyTrait
import com.talsano.surveys.helpers.updatedWith
import com.talsano.surveys.helpers.withoutCredentials
import com.talsano.surveys.infrastructure.network.HttpException
import com.talsano.surveys.infrastructure.network.canRetry
import com.talsano.surveys.infrastructure.network.contacts.BackendTargetingRequestBody
import com.talsano.surveys.infrastructure.network.contacts.BackendTargetingResult
import com.talsano.surveys.infrastructure.network.contacts.ContactsApi
import com.talsano.surveys.infrastructure.network.contacts.ContactsApiModels
import com.talsano.surveys.infrastructure.network.contacts.toRequestBody
import com.talsano.surveys.infrastructure.storage.interfaces.RespondentProvider
import com.talsano.surveys.core.models.ActiveEvent
import com.talsano.surveys.targeting.provider.UserTraitsProvider
import com.talsano.surveys.traits.UserTrait
import com.talsano.surveys.utils.AppStateProvider
import com.talsano.surveys.utils.TimestampProvider

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.net.HttpURLConnection

internal class TalsanoContactsRepository(
    private val contactsApi: ContactsApi,
    private val contactStore: ContactStore,
    private val targetingResultStore: BackendTargetingResultStore,
    private val taskScheduler: TaskScheduler,
    private val eventsThrottle: ContactEventsThrottle,
    private val respondentProvider: RespondentProvider,
    private val userTraitsProvider: UserTraitsProvider,
    private val appStateProvider: AppStateProvider,
    private val timestampProvider: TimestampProvider,
    private val logger: SdkLogger,
    private val ioDispatcher: CoroutineDispatcher,
) : ContactsRepository {
    /**
     * Set to true after a verification request succeeds, and cleared on logout or on a
     * non-retryable verification failure. Under REQUIRED enforcement it lets other actions through
     * before the respondent provider reports a verified respondent; init seeds it from the
     * respondent.
     */
    @Volatile
    private var lastVerificationSuccessful = false

    /**
     * For example, an unverified respondent with a userId trait gets true under OPTIONAL
     * enforcement but false under REQUIRED, and anything other than ENABLED always gives false.
     */
    override val isBackendTargetingAllowed: Boolean
        get() {
            val isEnabled = backendTargetingState == BackendTargetingState.ENABLED
            val userVerified = respondentProvider.provideRespondent().isVerified ||
                (authenticationEnforcement == AuthenticationEnforcement.OPTIONAL && hasUserIdTrait())
            return isEnabled && userVerified
        }

    private fun hasUserIdTrait(): Boolean {
        val traits = userTraitsProvider.provideUserTraits()
        val credentials = getCredentialsFrom(traits)
        return credentials.userId.isNotEmpty()
    }

    /**
     * Each write re-checks whether the scheduler may run, because canSynchronizeActions needs this
     * value and authenticationEnforcement to both be known.
     */
    @Volatile
    override var backendTargetingState: BackendTargetingState = BackendTargetingState.UNKNOWN
        set(value) {
            field = value
            taskScheduler.isEnabled = canSynchronizeActions()
        }

    @Volatile
    override var authenticationEnforcement: AuthenticationEnforcement = AuthenticationEnforcement.UNKNOWN
        set(value) {
            field = value
            taskScheduler.isEnabled = canSynchronizeActions()
        }

    /**
     * The throttle callback is wired before syncCachedActions, and the last step re-schedules
     * actions left in the store from earlier, which stay idle until the scheduler is enabled.
     */
    override fun init() {
        taskScheduler.onLogMessage = { msg -> logger.info("Contacts", msg) }
        taskScheduler.isEnabled = canSynchronizeActions()
        // Network and foreground changes re-evaluate the gate, so pending tasks pause in the
        // background or offline.
        appStateProvider.observeAppStateChanges().addObserver {
            taskScheduler.isEnabled = canSynchronizeActions()
        }
        // When the throttle releases an event action, it is only scheduled here; this callback
        // makes no saveContactAction call.
        eventsThrottle.onEventThrottled = { action -> taskScheduler.schedule(action.toTask()) }
        lastVerificationSuccessful = respondentProvider.provideRespondent().isVerified

        syncCachedActions()
    }

    private fun canSynchronizeActions(): Boolean =
        appStateProvider.currentState.run {
            isNetworkAvailable && isInForeground &&
                backendTargetingState != BackendTargetingState.UNKNOWN &&
                authenticationEnforcement != AuthenticationEnforcement.UNKNOWN
        }

    private fun syncCachedActions() {
        // Marking events as scheduled and loading the actions share one lock, so no save or remove
        // can land between the two steps.
        val cachedContactActions =
            withStoreLock {
                contactStore.markEventsAsScheduled()
                contactStore.loadContactActions()
            }
        taskScheduler.schedule(cachedContactActions.map { it.toTask() })
    }

    /**
     * The Boolean is the task's result for the scheduler. It is false while either config value is
     * unknown or after a retryable failure, and true after success, after dropping an unsendable
     * action, or after a non-retryable failure.
     */
    private fun sendAction(action: ContactAction): Boolean {
        if (backendTargetingState == BackendTargetingState.UNKNOWN ||
            authenticationEnforcement == AuthenticationEnforcement.UNKNOWN
        ) {
            return false
        }
        // An action that canSend rejects is deleted rather than kept; for example, anything
        // pending while targeting is DISABLED is discarded.
        if (!action.canSend()) {
            removeContactAction(action)
            return true
        }
        try {
            when (action) {
                is ContactAction.VerifyUser -> verifyUser(action)
                is ContactAction.SetAttributes -> sendAttributes(action)
                is ContactAction.InvokeEvent -> sendEvents(action)
                is ContactAction.SurveyInteraction -> sendSurveyInteraction(action)
            }
            onSendSuccess(action)
            return true
        } catch (e: Exception) {
            return onSendFailure(action, e)
        }
    }

    /**
     * Under REQUIRED enforcement, only VerifyUser passes until the respondent is verified or a
     * verification has succeeded since init or the last logout.
     */
    private fun ContactAction.canSend(): Boolean {
        if (backendTargetingState != BackendTargetingState.ENABLED) return false
        if (authenticationEnforcement == AuthenticationEnforcement.OPTIONAL) return true
        return this is ContactAction.VerifyUser ||
            respondentProvider.provideRespondent().isVerified ||
            lastVerificationSuccessful
    }

    private fun onSendSuccess(action: ContactAction) {
        removeContactAction(action)
    }

    private fun onSendFailure(
        action: ContactAction,
        exception: Exception,
    ): Boolean {
        logger.error("Contacts", "Failed to process ${action::class.java.simpleName} action", exception)
        // A 409 logs the user out, and the same exception is still tested below for whether the
        // action should be dropped.
        if (exception.isHttpConflict()) {
            logger.info("Contacts", "Received HTTP 409 Conflict, logging out user")
            logoutUser()
        }
        // Exceptions that are not HttpException, or HTTP errors that canRetry allows, return false
        // and leave the stored action in place.
        if (exception.shouldNeverTryAgain()) {
            removeContactAction(action)
            if (action is ContactAction.VerifyUser) {
                lastVerificationSuccessful = false
            }
            return true
        }
        return false
    }

    private fun loadContactActions(): List<ContactAction> =
        withStoreLock {
            contactStore.loadContactActions()
        }

    private fun saveContactAction(action: ContactAction) {
        withStoreLock {
            contactStore.saveContactAction(action)
        }
    }

    private fun removeContactAction(action: ContactAction) {
        withStoreLock {
            contactStore.removeContactAction(action)
        }
    }

    /**
     * The verification time is stored only if the API call returns without throwing; a throw skips
     * both the store write and the flag.
     */
    private fun verifyUser(action: ContactAction.VerifyUser) {
        logger.info("Contacts", "User verification started")
        contactsApi.verifyUser(action.toRequestBody())
        withStoreLock {
            contactStore.saveRespondentVerificationTime(timestampProvider.currentTimeMillis())
        }
        lastVerificationSuccessful = true
        logger.info("Contacts", "User verification success")
    }

    private fun sendAttributes(action: ContactAction.SetAttributes) {
        logger.info("Contacts", "Sending attributes")
        contactsApi.sendUserAttributes(action.toRequestBody())
        logger.info("Contacts", "Attributes sent successfully")
    }

    private fun sendEvents(action: ContactAction.InvokeEvent) {
        logger.info("Contacts", "Sending events")
        contactsApi.sendUserEvents(action.toRequestBody())
        logger.info("Contacts", "Events sent successfully")
    }

    private fun sendSurveyInteraction(action: ContactAction.SurveyInteraction) {
        logger.info("Contacts", "Sending survey interaction")
        contactsApi.sendSurveyInteractions(action.toRequestBody())
        logger.info("Contacts", "Survey interaction sent successfully")
    }

    private fun Exception.shouldNeverTryAgain(): Boolean = this is HttpException && !canRetry()

    private fun Exception.isHttpConflict(): Boolean = this is HttpException && responseCode == HttpURLConnection.HTTP_CONFLICT

    override fun updateUserTraits(
        updatedTraits: List<UserTrait>,
        savedTraits: List<UserTrait>,
    ) {
        // LogoutUtils compares the new traits with the saved ones. When user data is cleared, the
        // saved traits count as empty, so credentials come only from the update.
        if (LogoutUtils.shouldLogout(updatedTraits, savedTraits)) {
            logoutUser()
        }
        val safeSavedTraits: List<UserTrait> =
            if (LogoutUtils.shouldClearUserData(updatedTraits, savedTraits)) {
                clearUserData()
                emptyList()
            } else {
                savedTraits
            }
        val newCredentials = getCredentialsFrom(updatedWith(safeSavedTraits, updatedTraits))
        // Verification is queued only if this update itself carries a userId or userKey trait and
        // the merged traits hold both. UNKNOWN targeting state does not block it, only DISABLED
        // does.
        if (canEnqueueVerificationFor(newCredentials, updatedTraits)) {
            enqueueUserVerification(respondentProvider.provideRespondent(), newCredentials)
        }

        // Credential traits are stripped, so an update that holds only userId and userKey queues a
        // verification but no attribute action.
        val traits = updatedTraits.withoutCredentials()
        val respondent = respondentProvider.provideRespondent()
        if (traits.isNotEmpty() && canEnqueueActionFor(respondent, newCredentials)) {
            enqueueUserAttributes(respondent, newCredentials, traits)
        }
    }

    /**
     * Both credentials must be non-empty whatever the enforcement mode.
     */
    private fun canEnqueueVerificationFor(
        credentials: Credentials,
        updatedTraits: List<UserTrait>,
    ): Boolean {
        if (backendTargetingState == BackendTargetingState.DISABLED ||
            !updatedTraits.anyCredentialProvided()
        ) {
            return false
        }
        return credentials.userId.isNotEmpty() && credentials.userKey.isNotEmpty()
    }

    override fun addEvent(event: ActiveEvent) {
        val respondent = respondentProvider.provideRespondent()
        val newCredentials = getCredentialsFrom(userTraitsProvider.provideUserTraits())
        if (!canEnqueueActionFor(respondent, newCredentials)) return
        enqueueUserEvent(respondent, newCredentials, event)
    }

    /**
     * Under REQUIRED enforcement a stored VerifyUser counts as enough, so attributes in the same
     * update as new credentials can be queued right behind their verification. Otherwise only a
     * userId is needed, and DISABLED always refuses.
     */
    private fun canEnqueueActionFor(
        respondent: Respondent,
        credentials: Credentials,
    ): Boolean {
        if (backendTargetingState == BackendTargetingState.DISABLED) return false
        if (authenticationEnforcement == AuthenticationEnforcement.REQUIRED) {
            return credentials.userId.isNotEmpty() &&
                credentials.userKey.isNotEmpty() &&
                (
                    respondent.isVerified ||
                        hasPendingVerification()
                )
        }
        return credentials.userId.isNotEmpty()
    }

    /**
     * This reads the whole stored action list under the store lock on each call.
     */
    private fun hasPendingVerification(): Boolean = loadContactActions().any { it is ContactAction.VerifyUser }

    override fun addSurveyInteraction(interaction: ContactAction.SurveyInteraction.Interaction) {
        val respondent = respondentProvider.provideRespondent()
        val newCredentials = getCredentialsFrom(userTraitsProvider.provideUserTraits())
        if (!canEnqueueActionFor(respondent, newCredentials)) return
        enqueueSurveyInteraction(respondent, newCredentials, interaction)
    }

    private fun enqueueUserVerification(
        respondent: Respondent,
        credentials: Credentials,
    ) {
        addContactAction(ContactAction.VerifyUser(credentials.userId, credentials.userKey, respondent.uuid))
    }

    private fun enqueueUserAttributes(
        respondent: Respondent,
        credentials: Credentials,
        traits: List<UserTrait>,
    ) {
        // Attributes are sent in batches of at most 100 traits
        if (traits.size <= 100) {
            addContactAction(createAttributesAction(respondent, credentials, traits))
        } else {
            // For example, 250 traits become three SetAttributes actions of 100, 100 and 50, each
            // saved and scheduled separately.
            traits.chunked(100).forEach { batchedTraits ->
                addContactAction(createAttributesAction(respondent, credentials, batchedTraits))
            }
        }
    }

    private fun createAttributesAction(
        respondent: Respondent,
        credentials: Credentials,
        traits: List<UserTrait>,
    ): ContactAction.SetAttributes {
        return ContactAction.SetAttributes(
            credentials.userId,
            credentials.userKey,
            respondent.uuid,
            traits.map {
                ContactAction.SetAttributes.Attribute(
                    it.key,
                    it.value,
                    it.timestampMs,
                )
            },
        )
    }

    /**
     * The action is saved before it is scheduled, so it outlives the process and sendAction has a
     * stored entry to remove.
     */
    private fun addContactAction(action: ContactAction) {
        saveContactAction(action)
        taskScheduler.schedule(action.toTask())
    }

    private fun enqueueUserEvent(
        respondent: Respondent,
        credentials: Credentials,
        activeEvent: ActiveEvent,
    ) {
        val action = ContactAction.InvokeEvent(
            credentials.userId,
            credentials.userKey,
            respondent.uuid,
            listOf(ContactAction.InvokeEvent.Event(activeEvent.name, activeEvent.invokeTimeMs)),
            false,
        )
        // Each event becomes a one-element InvokeEvent handed to the throttle, which later
        // schedules it through the callback set in init.
        eventsThrottle.enqueue(action)
    }

    private fun enqueueSurveyInteraction(
        respondent: Respondent,
        credentials: Credentials,
        interaction: ContactAction.SurveyInteraction.Interaction,
    ) {
        val action = ContactAction.SurveyInteraction(
            credentials.userId,
            credentials.userKey,
            respondent.uuid,
            listOf(interaction),
        )
        addContactAction(action)
    }

    /**
     * Throws IllegalStateException when the credentials fail the current enforcement rule. Any
     * stored actions are awaited first, so the backend sees them before it evaluates targeting.
     */
    override suspend fun checkBackendTargeting(surveyIds: List<String>, audienceIds: List<Long>): BackendTargetingResult {
        val credentials = getCredentialsFrom(userTraitsProvider.provideUserTraits())
        if (!credentials.validateForTargeting()) throw IllegalStateException("Invalid credentials")

        // Wait for pending actions (ex. verification, events)
        if (loadContactActions().isNotEmpty()) awaitPendingActions()

        val respondent = respondentProvider.provideRespondent()
        val request = BackendTargetingRequestBody(
            ContactsApiModels.User(credentials.userId, credentials.userKey),
            ContactsApiModels.Respondent(respondent.uuid),
            surveyIds,
            audienceIds,
        )
        return withContext(ioDispatcher) {
            contactsApi.checkBackendTargeting(request)
        }
    }

    /**
     * Under REQUIRED both values must be non-empty; under any other mode, UNKNOWN included, a
     * userId alone is enough.
     */
    private fun Credentials.validateForTargeting(): Boolean =
        when (authenticationEnforcement) {
            AuthenticationEnforcement.REQUIRED -> userId.isNotEmpty() && userKey.isNotEmpty()
            else -> userId.isNotEmpty()
        }

    private suspend fun awaitPendingActions() {
        logger.info("Contacts", "Delaying backend targeting until pending actions are sent")
        // The throttle is flushed first so buffered events get scheduled ahead of the marker task
        // below.
        eventsThrottle.awaitNextFlush()
        val completable = CompletableDeferred<Unit>()
        // Completes once every task scheduled before it has been processed
        taskScheduler.schedule(
            object : QueueTask {
                // Returning true reports the marker as done; it sends nothing.
                override suspend fun run(): Boolean {
                    completable.complete(Unit)
                    return true
                }
            },
        )
        completable.await()
    }

    /**
     * A missing trait becomes an empty string, so every emptiness check in this class means the
     * credential is absent.
     */
    private fun getCredentialsFrom(userTraits: List<UserTrait>): Credentials {
        val userIdTrait = findUserIdTrait(userTraits)
        val userId = userIdTrait?.value ?: ""
        val userKeyTrait = findUserKeyTrait(userTraits)
        val userKey = userKeyTrait?.value ?: ""
        return Credentials(userId, userKey)
    }

    /**
     * True if either credential appears in the given list; the merged trait set is not consulted.
     */
    private fun List<UserTrait>.anyCredentialProvided(): Boolean {
        val credentials = getCredentialsFrom(this)
        return credentials.userId.isNotEmpty() || credentials.userKey.isNotEmpty()
    }

    /**
     * Pending tasks are dropped first, then the verification state is cleared, then the stored
     * user data and cached targeting results are wiped.
     */
    override fun clear() {
        taskScheduler.clear()
        logoutUser()
        clearUserData()
    }

    /**
     * This clears only the stored verification time and the in-memory flag; queued actions and
     * user data stay.
     */
    private fun logoutUser() {
        withStoreLock {
            contactStore.clearRespondentVerificationTime()
        }
        lastVerificationSuccessful = false
        logger.info("Contacts", "User logged out")
    }

    private fun clearUserData() {
        // The targeting result store is cleared inside the contact store lock, so both wipes
        // happen as one locked step.
        withStoreLock {
            contactStore.clearUserData()
            targetingResultStore.clear()
        }
        logger.info("Contacts", "User data cleared")
    }

    /**
     * Each task captures its action, and the scheduler receives sendAction's result.
     */
    private fun ContactAction.toTask(): QueueTask =
        object : QueueTask {
            override suspend fun run(): Boolean = sendAction(this@toTask)
        }

    /**
     * The lock is the contactStore instance itself, and every store access in this class goes
     * through this helper.
     */
    private fun <T> withStoreLock(block: () -> T): T {
        return synchronized(contactStore, block)
    }

    private data class Credentials(val userId: String, val userKey: String)
}
