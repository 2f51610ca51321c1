package util

/** Cleared once the user has logged in. */
var isLoginRequired = true
