/*
 * Binder object handed to clients of widget_Battery_Service. Each remote call goes straight to the
 * service, so the level and update behaviour live entirely in that service.
 */
package com.calvetec.battery;

/**
 * Binder stub that exposes the service's battery level and update call.
 */
class WidgetServiceBinder extends BatteryInterface.Stub
{
    private final widget_Battery_Service service;

    /**
     * Thin binder that forwards each call to the owning service.
     */
    WidgetServiceBinder (widget_Battery_Service service)
    {
        super ();
        this.service = service;
    }

    @Override
    public int getBatteryLevel ()
    {
        return service.getBatteryLevel ();
    }    
    
    @Override
    public void updateStatus () 
    { 
        service.update ();
    }   
}
