package software.valneno.fietskluis;

import components.ServiceComponent;

import generated.GeneratedComponent;

import viewmodels.ViewModelSupport;

/**
 * One component serves both the service component and the view model entry point.
 */
public abstract class ServiceComponentBase implements ServiceComponent,
        ViewModelSupport.EntryPoint,
        GeneratedComponent {
}
