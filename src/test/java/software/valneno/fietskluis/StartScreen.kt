/*
 * Looks up the launcher activity through the package manager and builds it with the launch intent.
 * It waits until the providers list has an adapter, then lays the list out so its rows exist. It
 * then prints the visible texts, parents before children, followed by the provider count.
 */
package software.valneno.fietskluis

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The start (README): launches the manifest's launcher activity with the manifest's application
 * against the backend replacement, and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartScreen : AppTest() {

    @Test
    fun start() {
        TestSupport.backend
        val app = RuntimeEnvironment.getApplication()
        // getLaunchIntentForPackage returns null when no launcher is found. The fallback intent
        // then has no component, so the next line uses StartActivity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: Intent(Intent.ACTION_MAIN).setPackage(app.packageName)
        val activityClass = Class.forName(launch.component?.className ?: StartActivity::class.java.name)
        val activity = Robolectric.buildActivity(activityClass as Class<android.app.Activity>, launch).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.providers_recyclerview)
        TestSupport.waitUntil { list.adapter != null }
        // Both measure specs of 0 are UNSPECIFIED. The 2000 by 400 bounds give the list room to
        // create rows, so printTexts can reach them.
        list.measure(0, 0); list.layout(0, 0, 2000, 400)
        println("== ${activity.javaClass.simpleName} (application ${app.javaClass.simpleName})")
        printTexts(activity.window.decorView)
        println("== providers: ${list.adapter!!.itemCount}")
    }

    private fun printTexts(view: View) {
        // A view that is invisible or gone is skipped together with all its children.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
