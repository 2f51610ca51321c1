/*
 * Detects a Firebase Test Lab run from the "firebase.test.lab" system setting; if the setting is
 * absent (null), the device counts as not Test Lab.
 */
package app.notification

import android.content.Context
import android.provider.Settings

class TestLabDetector(
    private val context: Context
) {
    fun isNotTestLab(): Boolean {
        val testLabSetting = Settings.System.getString(
            context.contentResolver,
            "firebase.test.lab"
        )

        return "true" != testLabSetting
    }
}
