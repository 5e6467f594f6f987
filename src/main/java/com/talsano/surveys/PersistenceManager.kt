/*
 * Stores the SDK's data as JSON strings in one private shared-preferences file, through the read
 * and write helpers. Every list-changing method reads the saved list, changes it and writes it
 * back, and is synchronized so that two callers on this instance cannot lose each other's change.
 * Saving a workspace under a new key clears the whole file, respondent and traits included.
 */
package com.talsano.surveys

import android.content.Context
import android.content.SharedPreferences
import com.talsano.surveys.entities.models.ContactAction
import com.talsano.surveys.entities.models.Respondent
import com.talsano.surveys.entities.models.RespondentEvent
import com.talsano.surveys.entities.survey.Workspace
import com.talsano.surveys.infrastructure.serialization.surveyJson
import com.talsano.surveys.infrastructure.storage.contacts.ContactStore
import com.talsano.surveys.infrastructure.storage.interfaces.RespondentProvider
import com.talsano.surveys.infrastructure.storage.interfaces.TalsanoFontSystemProvider
import com.talsano.surveys.infrastructure.storage.respondent.RespondentStore
import com.talsano.surveys.targeting.provider.UserTraitsProvider
import com.talsano.surveys.traits.UserTrait
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import java.util.UUID

/**
 * What the SDK keeps on the device (in shared preferences): the workspace last fetched, the
 * respondent, user traits, and the events and contact actions not yet sent.
 */
class PersistenceManager internal constructor(context: Context) :
    UserTraitsProvider,
    RespondentProvider,
    TalsanoFontSystemProvider,
    RespondentStore,
    ContactStore {

    internal val preferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    // Workspace

    fun getWorkspace(): Workspace? = preferences.getString(KEY_WORKSPACE, null)?.let {
        // Missing or unreadable JSON gives null instead of throwing.
        runCatching { surveyJson.decodeFromString(Workspace.serializer(), it) }.getOrNull()
    }

    /**
     * Keeps the workspace JSON as the server sent it; a different key than the one saved forgets
     * what was kept for the old workspace.
     */
    @Synchronized
    fun saveWorkspace(workspaceKey: String, workspaceJson: String) {
        val editor = preferences.edit()
        // A missing saved key defaults to the new one, so the first save clears nothing. With "A"
        // saved and "B" given, clear() wipes every key in the file, and the new key and JSON are
        // then written in the same commit.
        if (preferences.getString(KEY_WORKSPACE_KEY, workspaceKey) != workspaceKey) {
            editor.clear()
        }
        editor.putString(KEY_WORKSPACE_KEY, workspaceKey).putString(KEY_WORKSPACE, workspaceJson).apply()
    }

    // User traits

    override fun provideUserTraits(): List<UserTrait> = read(KEY_TRAITS, ListSerializer(UserTrait.serializer())) ?: emptyList()

    /**
     * Each trait replaces the saved trait of the same key, or is added.
     */
    @Synchronized
    fun saveTraits(traits: List<UserTrait>) {
        val keys = traits.map { it.key }.toSet()
        // Saved a=1 and b=2 merged with b=3 and c=4 gives a=1, b=3 and c=4. The kept traits come
        // first, and duplicate keys within the new list are all kept.
        write(KEY_TRAITS, ListSerializer(UserTrait.serializer()), provideUserTraits().filterNot { it.key in keys } + traits)
    }

    // Respondent

    @Synchronized
    override fun provideRespondent(): Respondent {
        // The UUID is created and stored on first call and reused after that; the lock stops two
        // first callers from storing different ones.
        val uuid = preferences.getString(KEY_RESPONDENT_UUID, null)
            ?: UUID.randomUUID().toString().also { preferences.edit().putString(KEY_RESPONDENT_UUID, it).apply() }
        // Verified means only that a verification time is stored, whatever its value.
        return Respondent(uuid, isVerified = preferences.contains(KEY_VERIFICATION_TIME))
    }

    override fun provideFontSystem(): TalsanoFontSystem = TalsanoFontSystem.default

    override fun loadRespondentEvents(): List<RespondentEvent> =
        read(KEY_RESPONDENT_EVENTS, ListSerializer(RespondentEvent.serializer())) ?: emptyList()

    @Synchronized
    override fun saveRespondentEvent(event: RespondentEvent) {
        write(KEY_RESPONDENT_EVENTS, ListSerializer(RespondentEvent.serializer()), loadRespondentEvents() + event)
    }

    @Synchronized
    override fun removeRespondentEvent(event: RespondentEvent) {
        // List minus removes only the first equal event.
        write(KEY_RESPONDENT_EVENTS, ListSerializer(RespondentEvent.serializer()), loadRespondentEvents() - event)
    }

    override fun clearRespondentEvents() {
        preferences.edit().remove(KEY_RESPONDENT_EVENTS).apply()
    }

    // Contacts

    override fun loadContactActions(): List<ContactAction> =
        read(KEY_CONTACT_ACTIONS, ListSerializer(ContactAction.serializer())) ?: emptyList()

    /**
     * Goes through updateContactActions so that it shares its lock.
     */
    override fun saveContactAction(action: ContactAction) = updateContactActions { it + action }

    override fun removeContactAction(action: ContactAction) = updateContactActions { it - action }

    @Synchronized
    override fun updateContactActions(transform: (List<ContactAction>) -> List<ContactAction>) {
        write(KEY_CONTACT_ACTIONS, ListSerializer(ContactAction.serializer()), transform(loadContactActions()))
    }

    override fun saveRespondentVerificationTime(timeMs: Long) {
        preferences.edit().putLong(KEY_VERIFICATION_TIME, timeMs).apply()
    }

    override fun clearRespondentVerificationTime() {
        preferences.edit().remove(KEY_VERIFICATION_TIME).apply()
    }

    override fun clearUserData() {
        // Only contact actions are removed; events, traits and the respondent stay.
        preferences.edit().remove(KEY_CONTACT_ACTIONS).apply()
    }

    /**
     * Callers turn null into an empty list, so a corrupt list is read as empty and then replaced
     * by the next write.
     */
    internal fun <T> read(key: String, serializer: KSerializer<T>): T? =
        preferences.getString(key, null)?.let { runCatching { surveyJson.decodeFromString(serializer, it) }.getOrNull() }

    internal fun <T> write(key: String, serializer: KSerializer<T>, value: T) {
        // apply() updates memory at once and writes to disk later, so a read right after sees the
        // new value.
        preferences.edit().putString(key, surveyJson.encodeToString(serializer, value)).apply()
    }

    /**
     * These keys name the data already stored on devices; renaming one leaves the old data unread.
     */
    private companion object {
        const val PREFERENCES_NAME = "talsano_surveys"
        const val KEY_WORKSPACE_KEY = "workspace_key"
        const val KEY_WORKSPACE = "workspace"
        const val KEY_TRAITS = "user_traits"
        const val KEY_RESPONDENT_UUID = "respondent_uuid"
        const val KEY_VERIFICATION_TIME = "respondent_verification_time"
        const val KEY_RESPONDENT_EVENTS = "respondent_events"
        const val KEY_CONTACT_ACTIONS = "contact_actions"
    }
}
