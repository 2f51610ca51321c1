package app.notification

import android.content.Intent
import dynamiclinks.DynamicLinkData
import dynamiclinks.DynamicLinks
import tasks.FailureListener
import tasks.SuccessListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class DynamicLinkResolver(private val dynamicLinkInstance: DynamicLinks) {

    /**
     * Suspends until one listener fires. Resolves to the link's last path segment, or null when
     * there is no link or lookup fails, so failures never throw to the caller.
     */
    suspend fun resolveLinkId(intent: Intent?): String? = suspendCoroutine {
        dynamicLinkInstance
                .getDynamicLink(intent)
                .addOnSuccessListener(DynamicLinkSuccessListener(it))
                .addOnFailureListener(DynamicLinkFailureListener(it))
    }

    private class DynamicLinkSuccessListener(private val continuation: Continuation<String?>) : SuccessListener<Any?> {

        override fun onSuccess(pendingDynamicLinkData: Any?) = onLinkData(pendingDynamicLinkData as DynamicLinkData?)

        fun onLinkData(linkData: DynamicLinkData?) = continuation.resume(linkData?.getLink()?.lastPathSegment)
    }

    private class DynamicLinkFailureListener(private val continuation: Continuation<String?>) : FailureListener {
        override fun onFailure(exception: Exception) = continuation.resume(null)
    }

}
