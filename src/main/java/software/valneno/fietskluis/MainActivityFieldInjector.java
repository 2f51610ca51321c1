/*
 * Sets the eleven dependencies of a MainActivity, one static assignment each, with no null check
 * and no order between them; a repeated call overwrites the field. Several fields are named
 * differently from their types, which matters when searching the activity for their uses.
 */
package software.valneno.fietskluis;

import app.api.AppInfoApi;

import app.controller.ReservationController;
import app.controller.SafeController;
import app.controller.UserController;

import app.notification.AnalyticsLogger;
import app.notification.ConnectivityMonitor;
import app.notification.NotificationHelper;
import app.notification.PushRouter;
import app.notification.ReservationStateHolder;
import app.notification.SafeStateHolder;
import app.notification.UserPreferences;

public final class MainActivityFieldInjector {
  /**
   * The AppInfoApi is kept as appInfoService.
   */
  public static void injectAppInfoService(MainActivity instance, AppInfoApi appInfoService) {
    instance.appInfoService = appInfoService;
  }

  /**
   * The ConnectivityMonitor is kept as connectionHandler.
   */
  public static void injectConnectionHandler(MainActivity instance, ConnectivityMonitor connectionHandler) {
    instance.connectionHandler = connectionHandler;
  }

  public static void injectEventTracking(MainActivity instance, AnalyticsLogger eventTracking) {
    instance.eventTracking = eventTracking;
  }

  /**
   * The NotificationHelper is kept as persistentNotificationUtil.
   */
  public static void injectPersistentNotificationUtil(MainActivity instance, NotificationHelper persistentNotificationUtil) {
    instance.persistentNotificationUtil = persistentNotificationUtil;
  }

  public static void injectPushRouter(MainActivity instance, PushRouter pushRouter) {
    instance.pushRouter = pushRouter;
  }

  public static void injectReservationController(MainActivity instance, ReservationController reservationController) {
    instance.reservationController = reservationController;
  }

  public static void injectSafeController(MainActivity instance, SafeController safeController) {
    instance.safeController = safeController;
  }

  /**
   * ReservationStateHolder goes into the field named status.
   */
  public static void injectStatus(MainActivity instance, ReservationStateHolder status) {
    instance.status = status;
  }

  /**
   * SafeStateHolder goes into statusSafe, beside the reservation state held in status.
   */
  public static void injectStatusSafe(MainActivity instance, SafeStateHolder statusSafe) {
    instance.statusSafe = statusSafe;
  }

  public static void injectUserController(MainActivity instance, UserController userController) {
    instance.userController = userController;
  }

  /**
   * UserPreferences is kept as userSharedPreferences.
   */
  public static void injectUserSharedPreferences(MainActivity instance, UserPreferences userSharedPreferences) {
    instance.userSharedPreferences = userSharedPreferences;
  }
}
