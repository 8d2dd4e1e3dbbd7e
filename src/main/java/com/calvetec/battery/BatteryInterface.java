/*
 * Declares the two-call battery interface and its Binder stub, which decodes incoming transactions
 * by code and dispatches them to the implementing object.
 */
package com.calvetec.battery;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface BatteryInterface extends IInterface
{

	public abstract int getBatteryLevel();

	public abstract void updateStatus();

	public static abstract class Stub extends Binder
	    implements BatteryInterface
	{

        public Stub()
        {
            attachInterface(this, "com.calvetec.battery.IBattery");
        }

	    public IBinder asBinder()
	    {
	        return this;
	    }

        /**
         * Returns true for the descriptor query and for codes 1 and 2; any other code goes to
         * Binder.onTransact, and its answer is returned.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException
        {
            boolean flag = true;
            switch(code)
            {
            
            default:
                flag = super.onTransact(code, data, reply, flags);
                break;

            // Reply with the descriptor only.
            case IBinder.INTERFACE_TRANSACTION:
                reply.writeString("com.calvetec.battery.IBattery");
                break;

            case 1:
                // The caller must have written the same descriptor first, or enforceInterface
                // throws SecurityException. The reply holds the no-exception header before the
                // level, which is the order a reader expects.
                data.enforceInterface("com.calvetec.battery.IBattery");
                int level = getBatteryLevel();
                reply.writeNoException();
                reply.writeInt(level);
                break;

            case 2:
                data.enforceInterface("com.calvetec.battery.IBattery");
                updateStatus();
                reply.writeNoException();
                break;
            }
            return flag;
        }

	}

}
