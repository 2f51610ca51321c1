/*
 * Client-side binder proxy for AdIdService. Each call builds a request parcel that already carries
 * the interface token, sends it through the inherited transactForResult helper, reads one value
 * from the reply, and then recycles the reply.
 */
package app.ads.identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdIdServiceProxy extends RemoteProxy implements AdIdService {
    AdIdServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    @Override
    public final String getId() throws RemoteException  {
        Parcel data = obtainRequestParcel();
        // transactForResult has already recycled the request and read the exception header, so
        // only the reply is left to recycle here.
        Parcel reply = transactForResult(1, data);
        String id = reply.readString();
        reply.recycle();
        return id;
    }

    @Override
    public final boolean isLimitAdTrackingEnabled(boolean enabled)
            throws RemoteException {
        Parcel data = obtainRequestParcel();
        // The argument goes after the interface token, so the remote side must read it in that
        // order.
        Codecs.writeBoolean(data, enabled);
        Parcel reply = transactForResult(2, data);
        boolean limited = Codecs.readBoolean(reply);
        reply.recycle();
        return limited;
    }
}
