/*
 * Wraps a TaskAction as a Task whose execute runs it and returns -1L.
 */
package app.tasks

class ActionTask(
  val action: TaskAction,
  val label: String,

  val enabled: Boolean,
  name: String,
  daemon: Boolean
) : Task(name, daemon)
{
  override fun execute(): Long {
    action.invoke()
    return -1L
  }
}
