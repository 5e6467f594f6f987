/*
 * Builds one support-desk ticket from the feedback text and posts it as JSON on the IO dispatcher.
 * sendFeedback reads the user's address, two strings and the version name, serializes the ticket
 * with Gson and runs a blocking OkHttp call, mapping the response or an IOException to a
 * FeedbackResult.
 */
package com.evtatec.nebo.rating.feedback

import android.app.Application
import com.evtatec.nebo.R
import com.evtatec.nebo.common.CommonUtils
import com.evtatec.nebo.rating.feedback.entity.FreshdeskTicket
import com.evtatec.nebo.sso.model.UserDataProvider
import com.google.gson.Gson
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Sends a feedback as a new ticket of the support desk whose address `R.string.feedback_server_url`
 * gives: an open, low-priority ticket from the signed-in user's address, tagged with the app
 * version.
 */
class FeedbackRepositoryImpl(
    private val application: Application,
    private val userDataProvider: UserDataProvider,
    private val httpClient: OkHttpClient = OkHttpClient(),
) : FeedbackRepository {

    override suspend fun sendFeedback(text: String): FeedbackResult = withContext(Dispatchers.IO) {
        // Without a signed-in user, the ticket is still sent, with an empty address.
        val email = if (userDataProvider.hasUser()) userDataProvider.getUserData().mail else ""
        val ticket = FreshdeskTicket(
            subject = application.getString(R.string.pre_rating_share_feedback),
            description = text,
            status = TICKET_STATUS_OPEN,
            priority = TICKET_PRIORITY_LOW,
            email = email,
            tags = listOf("android", CommonUtils.getVersionName(application)),
        )
        val request = Request.Builder()
            .url(application.getString(R.string.feedback_server_url))
            .post(Gson().toJson(ticket).toRequestBody("application/json".toMediaType()))
            .build()
        try {
            // execute blocks the thread, hence the IO dispatcher; use closes the response on both
            // branches.
            httpClient.newCall(request).execute().use { response ->
                if (response.isSuccessful) {
                    FeedbackResult.Success
                } else {
                    // Any code outside 200..299 becomes a Failure naming the status, e.g. "HTTP
                    // 422".
                    FeedbackResult.Failure(IOException("Feedback refused: HTTP ${response.code}"))
                }
            }
        } catch (e: IOException) {
            // Only IOException, such as a timeout or lost connection, is mapped here; other
            // exceptions reach the caller.
            FeedbackResult.Failure(e)
        }
    }

    private companion object {
        const val TICKET_STATUS_OPEN = 2
        const val TICKET_PRIORITY_LOW = 1
    }
}
