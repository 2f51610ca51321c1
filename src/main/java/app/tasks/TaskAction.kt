package app.tasks

/** The work an [ActionTask] runs. */
typealias TaskAction = () -> Unit
