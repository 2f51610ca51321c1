/*
 * Static setter that assigns a DateFormatter to the dateUtils field of a SafeReservedFragment.
 */
package fragments;

import app.notification.DateFormatter;

public final class SafeReservedFragmentFieldInjector {
  public static void injectDateUtils(SafeReservedFragment instance, DateFormatter dateUtils) {
    instance.dateUtils = dateUtils;
  }
}
