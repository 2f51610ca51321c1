/*
 * Suspends until Firebase Dynamic Links has examined an intent, then returns the last path segment
 * of the link it found, or null. Both listeners hold the same continuation and whichever the task
 * calls resumes it. A failed lookup therefore resolves to null rather than throwing.
 */
package app.notification

import android.content.Intent
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class DynamicLinkResolver(private val dynamicLinkInstance: FirebaseDynamicLinks) {

    suspend fun resolveLinkId(intent: Intent?): String? = suspendCoroutine {
        dynamicLinkInstance
                .getDynamicLink(intent)
                .addOnSuccessListener(DynamicLinkSuccessListener(it))
                .addOnFailureListener(DynamicLinkFailureListener(it))
    }

    private class DynamicLinkSuccessListener(private val continuation: Continuation<String?>) : OnSuccessListener<PendingDynamicLinkData?> {

        override fun onSuccess(pendingDynamicLinkData: PendingDynamicLinkData?) = onLinkData(pendingDynamicLinkData)

        /**
         * Null link data, or a link without path segments, resolves to null.
         */
        fun onLinkData(linkData: PendingDynamicLinkData?) = continuation.resume(linkData?.getLink()?.lastPathSegment)
    }

    private class DynamicLinkFailureListener(private val continuation: Continuation<String?>) : OnFailureListener {
        override fun onFailure(exception: Exception) = continuation.resume(null)
    }

}
