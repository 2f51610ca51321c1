package notification

/**
 * Whether the start flow (start, sign up) is in front.
 */
object AppState {
    var active = false
}
