/*
 * Binder endpoint whose two remote calls forward to the service: transaction 1 returns getLevel(),
 * and transaction 2 runs refreshStatus().
 */
package com.calvetec.battery;

class BatteryBinder extends BatteryInterface.Stub
{

	final BatteryService service;
	
    BatteryBinder(BatteryService batteryservice)
    {
        super();
        service = batteryservice;
    }
	
    public int getBatteryLevel()
    {
    	return service.getLevel();
    }

    public void updateStatus()
    {
    	service.refreshStatus();
    }
}
