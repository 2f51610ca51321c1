package app.notification

/**
 * One value shared process-wide; any caller may overwrite it, last write wins.
 */
object SharedStringHolder {
    var sharedValue: String? = null  // Nullable because it may not always have a value
}
