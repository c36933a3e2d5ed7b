/*
 * Defines a Binder interface for starting and stopping downloads, with a Stub that receives calls
 * and a Proxy that sends them. A caller turns an IBinder into the interface through asInterface.
 * It gets the Stub itself when the object lives in the same process, and a Proxy otherwise. The
 * Proxy writes the descriptor token and the arguments into a Parcel and transacts with a numeric
 * code. Stub.onTransact checks the token, reads the arguments in the same order, calls the
 * concrete implementation and writes an empty success reply. Both sides must agree on the
 * descriptor, the codes and the argument layout.
 */
package com.zenvafen.colorfruit;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zenvafen.colorfruit.okhttp.DownloadModel;

public interface IDownloadAidlInterface extends IInterface {
    void startDownload(DownloadModel model) throws RemoteException;
    void stopDownload(int id) throws RemoteException;

    abstract class Stub extends Binder implements IDownloadAidlInterface {
        /**
         * Token written first in every request and checked by enforceInterface; if sender and
         * receiver disagree on this string, the call fails before any argument is read.
         */
        private static final String DESCRIPTOR = "com.zenvafen.colorfruit.IDownloadAidlInterface";

        /**
         * The Proxy sends these codes and onTransact switches on them, so changing a number on one
         * side only makes calls land in the default branch.
         */
        static final int TRANSACTION_startDownload = 1;
        static final int TRANSACTION_stopDownload = 2;

        /**
         * Registers this object under the descriptor so that queryLocalInterface in the same
         * process finds it and asInterface can skip the Proxy.
         */
        public Stub() { this.attachInterface(this, DESCRIPTOR); }

        public static IDownloadAidlInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                // A local match is returned as is, so calls become plain method calls with no
                // parceling; any other binder is wrapped in a new Proxy.
                return (iin != null && iin instanceof IDownloadAidlInterface) ? (IDownloadAidlInterface)iin : new Proxy(obj);
            }
        }

        public IBinder asBinder() { return this; }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_startDownload: {
                    data.enforceInterface(DESCRIPTOR);
                    DownloadModel model;
                    // The leading int is the null marker written by the Proxy: 0 means the caller
                    // passed null, any other value means a DownloadModel follows in the parcel.
                    if (data.readInt() != 0) {
                        model = DownloadModel.CREATOR.createFromParcel(data);
                    } else {
                        model = null;
                    }

                    this.startDownload(model);
                    // Marks the reply as successful so the Proxy's readException returns normally.
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_stopDownload: {
                    data.enforceInterface(DESCRIPTOR);
                    this.stopDownload(data.readInt());
                    reply.writeNoException();
                    return true;
                }

                // Answers a descriptor query with the interface name; this path does no token
                // check.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    // Unknown codes fall through to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);

            }
        }

        private static class Proxy implements IDownloadAidlInterface {
            /**
             * Binder that every call of this proxy is sent through.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) { this.mRemote = remote; }

            public IBinder asBinder() { return this.mRemote; }

            public String getInterfaceDescriptor() { return DESCRIPTOR; }

            public void startDownload(DownloadModel model) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    // The token must come first, because onTransact checks it before reading any
                    // argument.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (model != null) {
                        _data.writeInt(1);
                        model.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    // Flags 0 make this a blocking call that waits for the reply parcel.
                    this.mRemote.transact(Stub.TRANSACTION_startDownload, _data, _reply, 0);
                    // Rethrows any exception the receiving side wrote into the reply.
                    _reply.readException();
                } finally {
                    // Both parcels go back to the pool even when transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void stopDownload(int id) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(id);
                    this.mRemote.transact(Stub.TRANSACTION_stopDownload, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
