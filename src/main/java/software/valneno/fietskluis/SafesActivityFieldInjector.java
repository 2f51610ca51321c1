/*
 * Assigns the given SafeController to a SafesActivity's safeController field as passed.
 */
package software.valneno.fietskluis;

import app.controller.SafeController;

public final class SafesActivityFieldInjector {
  public static void injectSafeController(SafesActivity instance, SafeController safeController) {
    instance.safeController = safeController;
  }
}
