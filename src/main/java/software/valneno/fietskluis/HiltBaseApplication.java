/*
 * Base for FietskluisApplication that owns the application's Dagger component and injects the
 * application with it. The component is built by a supplier from
 * DaggerFietskluisApplicationComponent, with this application passed as the context module, and
 * onCreate injects before calling super.
 */
package software.valneno.fietskluis;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltBaseApplication extends Application
    implements GeneratedComponentManager<Object> {
  /**
   * Final and created with the instance, so every generatedComponent call goes through this one
   * manager and its single component.
   */
  private final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(
          new ComponentSupplier() {
            @Override
            public Object get() {
              return DaggerFietskluisApplicationComponent.builder()
                  .applicationContextModule(
                      new ApplicationContextModule(HiltBaseApplication.this))
                  .build();
            }
          });
  
  public final ApplicationComponentManager getComponentManager() {
    return componentManager;
  }
  
  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }
  
  @Override
  public void onCreate() {
    ((FietskluisApplicationInjector) generatedComponent()).inject(UnsafeCasts.<FietskluisApplication>unsafeCast(this));
    // Runs after injection, so a subclass that calls super.onCreate first finds its fields set
    // when it returns.
    super.onCreate();
  }
}
