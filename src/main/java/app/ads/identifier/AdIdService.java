/*
 * Binder-backed interface for a remote service: one call returns a string, the other sends a
 * boolean and returns a boolean.
 */
package app.ads.identifier;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdIdService extends IInterface {

        String getId() throws RemoteException;

        boolean isLimitAdTrackingEnabled(boolean enabled)
                throws RemoteException;
}
