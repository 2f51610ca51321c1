package app.api

/**
 * The body of a 422 answer: a code such as "one_reservation_allowed" and a readable message.
 */
class RequestError(
    val error: String? = null,
    val message: String? = null
)
