package app.network

import app.async.NetUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody

/** Sends the user's feedback reports (ProbeReporter). */
object CheckUtil {
    /**
     * Uploads one report, its fields and the readable image files, as a multipart form through
     * the feedback client. No path of its own is named, so it goes to the event report endpoint
     * the other reports use. True when the service answered with a 2xx status.
     */
    suspend fun sendReport(
        location: FeedbackType,
        typology: String,
        email: String,
        server: String,
        comment: String,
        imageList: List<String>
    ): Boolean = withContext(Dispatchers.IO) {
        runCatching {
            val body = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("location", location.name)
                .addFormDataPart("typology", typology)
                .addFormDataPart("email", email)
                .addFormDataPart("server", server)
                .addFormDataPart("comment", comment)
            for (file in imageList.map(::File).filter { it.isFile }) {
                body.addFormDataPart("images", file.name, file.asRequestBody("image/*".toMediaType()))
            }
            val request = NetUtils.addHeaders(Request.Builder())
                .url(app.config.AppEnvironment.hostUrl(app.credit.AppEnvironment.baseUrl()))
                .post(body.build())
                .build()
            HttpClients.feedbackClient().newCall(request).execute().use { it.isSuccessful }
        }.getOrDefault(false)
    }
}
