/*
 * Stores a DynamicLinkResolver into a ConfirmingEmailActivity's dynamicLinkHelper field; a null
 * argument is stored as passed.
 */
package software.valneno.fietskluis;

import app.notification.DynamicLinkResolver;

public final class ConfirmingEmailActivityFieldInjector {
  public static void injectDynamicLinkResolver(ConfirmingEmailActivity instance, DynamicLinkResolver dynamicLinkResolver) {
    instance.dynamicLinkHelper = dynamicLinkResolver;
  }
}
