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
            // This descriptor must match the one checked by enforceInterface and returned for the
            // interface query.
            attachInterface(this, "com.calvetec.battery.IBattery");
        }

	    public IBinder asBinder()
	    {
	        return this;
	    }

        public boolean onTransact(int i, Parcel parcel, Parcel parcel1, int j)
            throws RemoteException
        {
            boolean flag = true;
            switch(i)
            {
            
            // Unknown codes fall through to Binder's default handling.
            default:
                flag = super.onTransact(i, parcel, parcel1, j);
                break;

            // IBinder.INTERFACE_TRANSACTION: reply with the descriptor only.
            case 1598968902: 
                parcel1.writeString("com.calvetec.battery.IBattery");
                break;

            // Codes 1 and 2 identify the two calls. A client must send the same numbers and write
            // the descriptor first.
            case 1:
                parcel.enforceInterface("com.calvetec.battery.IBattery");
                i = getBatteryLevel();
                parcel1.writeNoException();
                parcel1.writeInt(i);
                break;

            case 2:
                parcel.enforceInterface("com.calvetec.battery.IBattery");
                updateStatus();
                parcel1.writeNoException();
                break;
            }
            return flag;
        }

	}

}
