package app.ads.identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base for binder proxies. It writes the interface token on every request and takes ownership of
 * the request parcel once it is sent.
 */
public class RemoteProxy implements IInterface {

    /**
     * The binder that is encapsulated by this proxy.
     */
    private final IBinder binder;
    /**
     * the descriptor for the interface to be implemented by this proxy.
     */
    private final String descriptor;

    /**
     * Create a request parcel for sending to the remote process, with the interface token already
     * written to it.
     */
    protected final Parcel obtainRequestParcel() {
        Parcel parcel = Parcel.obtain();
        // The token must be written first, before any arguments, so the remote side can check it
        // before reading the rest.
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    /**
     * Method for services to execute a request and wait for their result.
     */
    protected final Parcel transactForResult(int transaction, Parcel request)
            throws RemoteException {
        Parcel result = Parcel.obtain();
        try {
            // Flag 0 makes this a two-way call that waits for the reply. readException rethrows an
            // exception that the remote side wrote into the reply.
            binder.transact(transaction, request, result, 0);
            result.readException();
            return result;
        } catch (RuntimeException ex) {
            // On success the caller owns the result and must recycle it. The request is recycled
            // in every case, so callers must not touch it afterwards.
            result.recycle();
            throw ex;
        } finally {
            request.recycle();
        }
    }

    /**
     * Construct the proxy with the binder that is to be proxied; the descriptor is always the
     * advertising id service.
     */
    protected RemoteProxy(IBinder binder, String interfaceDescriptor) {
        this.binder = binder;
        this.descriptor = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }
}
