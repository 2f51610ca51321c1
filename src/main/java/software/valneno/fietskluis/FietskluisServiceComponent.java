/*
 * Hilt service-level component type that exposes PushServiceInjector for injecting services.
 */
package software.valneno.fietskluis;

public abstract class FietskluisServiceComponent
        implements dagger.hilt.android.components.ServiceComponent, dagger.hilt.internal.GeneratedComponent, PushServiceInjector {

}
