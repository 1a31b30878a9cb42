/*
 * Defines a Binder interface with two calls, one signing data under an alias and one fetching the
 * certificate for an alias, both returning raw bytes. Stub.asInterface turns an IBinder into an
 * implementation, using the in-process object when there is one and a Proxy otherwise. The Proxy
 * writes each call into a Parcel under the interface token, sends it with transaction code 1 for
 * sign or 2 for getCertificate, and reads the reply.
 */
package vpn.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ExternalCertificateProvider extends IInterface {

    byte[] sign(String alias, byte[] data) throws RemoteException;

    byte[] getCertificate(String alias) throws RemoteException;

    public static abstract class Stub extends Binder implements ExternalCertificateProvider {
        public static ExternalCertificateProvider asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface("de.blinkt.openvpn.api.ExternalCertificateProvider");
            // queryLocalInterface returns non-null only for a same-process binder attached under
            // this descriptor, and that object is then called directly with no parcelling.
            if (localInterface == null || !(localInterface instanceof ExternalCertificateProvider)) {
                return new Proxy(binder);
            }
            return (ExternalCertificateProvider) localInterface;
        }

        public static ExternalCertificateProvider getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        private static class Proxy implements ExternalCertificateProvider {
            private IBinder remote;
            public static ExternalCertificateProvider sDefaultImpl;

            Proxy(IBinder binder) {
                this.remote = binder;
            }

            @Override
            public byte[] sign(String alias, byte[] data) throws RemoteException {
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken("de.blinkt.openvpn.api.ExternalCertificateProvider");
                    request.writeString(alias);
                    request.writeByteArray(data);
                    // transact returns false when the code was not handled, and only then is the
                    // call redirected to a registered default implementation if one exists.
                    // Otherwise readException rethrows any exception from the remote side before
                    // the byte array is read.
                    if (this.remote.transact(1, request, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.createByteArray();
                    }
                    return Stub.getDefaultImpl().sign(alias, data);
                } finally {
                    reply.recycle();
                    request.recycle();
                }
            }

            @Override
            public byte[] getCertificate(String alias) throws RemoteException {
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken("de.blinkt.openvpn.api.ExternalCertificateProvider");
                    request.writeString(alias);
                    if (this.remote.transact(2, request, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.createByteArray();
                    }
                    return Stub.getDefaultImpl().getCertificate(alias);
                } finally {
                    reply.recycle();
                    request.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
