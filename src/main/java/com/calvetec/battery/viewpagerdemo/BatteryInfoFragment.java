/*
 * Builds one of two battery pages for a view pager: page 1 shows estimated standby, phone,
 * network, music and video hours, and page 2 shows health, charge in mAH, temperature, voltage,
 * technology, charge status and plug type. newInstance must run before the fragment is shown,
 * because it stores the activity, the default shared preferences and a Gson parser in static
 * fields and reads the "battery_details" JSON string once. onCreate then reads the page number
 * from the arguments. onCreateView inflates the matching layout, scales it by
 * AppSettings.deviceSize and fills it from AppSettings.batteryState and AppSettings strings; when
 * the stored BatteryDetails JSON is present, it replaces the AppSettings-based figures.
 */
package com.calvetec.battery.viewpagerdemo;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvetec.battery.model.AppSettings;
import com.google.gson.Gson;
import com.greenbooster.battery.R;

public class BatteryInfoFragment extends Fragment {
    /**
     * Page number from the "current_page" argument; only 1 and 2 inflate a layout, and any other
     * value makes onCreateView return null.
     */
    private int currentPage;
    /**
     * Static, so every instance shares the activity given to the latest newInstance call;
     * onCreateView uses it to look up dimension resources.
     */
    static Activity activity;
    /**
     * Holds the BatteryDetails parsed from batteryDetails, rebuilt on each onCreateView that finds
     * a non-empty string.
     */
    private com.calvetec.battery.model.BatteryDetails details;
    static private SharedPreferences.Editor prefsEditor;
    static private SharedPreferences prefs;
    /**
     * JSON read from the "battery_details" preference in newInstance, empty when nothing is
     * stored. onCreateView does not read it again, so a preference written after newInstance is
     * not seen until the next newInstance call.
     */
    static private String batteryDetails = "";
    static private Gson gson;
    /**
     * Charge level read from AppSettings.batteryState, used as a percent in the hour estimates.
     */
    private int batteryLevel;

    /**
     * Creates a fragment and refreshes the static state that all instances share. The caller must
     * still set a "current_page" argument before onCreate runs, as BatteryPagerAdapter does.
     */
    public static BatteryInfoFragment newInstance(Activity activity) {
        BatteryInfoFragment batteryInfoFragment = new BatteryInfoFragment();
        // The field is static even though it is written through an instance reference, so this
        // replaces the activity for every existing instance too.
        batteryInfoFragment.activity = activity;
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        prefsEditor = prefs.edit();
        batteryDetails = prefs.getString("battery_details", "");
        gson = new Gson();
        return batteryInfoFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments returns null when no bundle was set, so the fragment must be created with
        // arguments; a missing key falls back to page 1.
        currentPage = getArguments().getInt("current_page", 1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // Stays null unless currentPage is 1 or 2, in which case one of the two branches below
        // inflates a layout into it.
        View result = null;
        //LAyout UI Contorls
        LinearLayout lnlayoutStandby = null;
        LinearLayout lnlayoutPhone = null;
        LinearLayout lnlayoutNetwork = null;
        LinearLayout lnlayoutMusic = null;
        LinearLayout lnlayoutVideo = null;
        TextView lblStandby = null;
        TextView lblPhone = null;
        TextView lblNetwork = null;
        TextView lblMusic = null;
        TextView lblVideo = null;
        TextView valueStandby = null;
        TextView valuePhone = null;
        TextView valueNetwork = null;
        TextView valueMusic = null;
        TextView valueVideo = null;
        // Page 1 holds the hour estimates. All views are looked up first so the size adjustments
        // and text below can reach them.
        if (currentPage == 1) {
            // Passing false leaves attaching to the pager; the container only supplies layout
            // parameters.
            result = inflater.inflate(R.layout.betteryinfo, container,
                    false);
            lnlayoutStandby = (LinearLayout) result
                    .findViewById(R.id.llstandby);
            lnlayoutPhone = (LinearLayout) result.findViewById(R.id.llphone);
            lnlayoutNetwork = (LinearLayout) result
                    .findViewById(R.id.llnetwork);
            lnlayoutMusic = (LinearLayout) result.findViewById(R.id.llmusic);
            lnlayoutVideo = (LinearLayout) result.findViewById(R.id.llvideo);
            lblStandby = (TextView) result.findViewById(R.id.lblstandby);
            lblPhone = (TextView) result.findViewById(R.id.lblphone);
            lblNetwork = (TextView) result.findViewById(R.id.lblNetwork);
            lblMusic = (TextView) result.findViewById(R.id.lblmusic);
            lblVideo = (TextView) result.findViewById(R.id.lblvideo);
            valueStandby = (TextView) result.findViewById(R.id.txtstandby);
            valuePhone = (TextView) result.findViewById(R.id.txtphone);
            valueNetwork = (TextView) result.findViewById(R.id.txtNetwork);
            valueMusic = (TextView) result.findViewById(R.id.txtMusic);
            valueVideo = (TextView) result.findViewById(R.id.txtVideo);
            //If LAyout Level is bigger then 2 then used background padding
            if (AppSettings.deviceSize > 2) {
			
				// Devices with deviceSize above 2 get 10 px of top and bottom padding on each row;
				// setPadding takes raw pixels, so this gap does not scale with density.
				lnlayoutStandby.setPadding(0, 10, 0, 10);
				lnlayoutPhone.setPadding(0, 10, 0, 10);
				lnlayoutNetwork.setPadding(0, 10, 0, 10);
				lnlayoutMusic.setPadding(0, 10, 0, 10);
				lnlayoutVideo.setPadding(0, 10, 0, 10);
				//Layout LEvel is above three then increase Font Size Of Label
                if (AppSettings.deviceSize > 3) {
                    // Above 3, labels and values grow to text18size. getDimension already returns
                    // pixels for the current density, and COMPLEX_UNIT_PX keeps that size from
                    // being scaled a second time.
                    lblStandby.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(
                            R.dimen.text18size));
                    lblPhone.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(
                            R.dimen.text18size));
                    lblNetwork
                            .setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(
                                    R.dimen.text18size));
                    lblMusic.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(
                            R.dimen.text18size));
                    lblVideo.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(
                            R.dimen.text18size));
                    valueStandby.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources()
                            .getDimension(R.dimen.text18size));
                    valuePhone.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(
                            R.dimen.text18size));
                    valueNetwork
                            .setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(
                                    R.dimen.text18size));
                    valueMusic.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(
                            R.dimen.text18size));
                    valueVideo.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(
                            R.dimen.text18size));
                }
            }
            // The block is entered on standbyTime alone, so the other four time strings are
            // expected to be set with it as decimal integers; Integer.parseInt throws
            // NumberFormatException otherwise.
            if (com.calvetec.battery.model.AppSettings.standbyTime != null) {

                Log.e("ConstantData.standbytime", com.calvetec.battery.model.AppSettings.standbyTime + "");
                // Each estimate scales a full-charge hour figure by this level taken as a percent.
                batteryLevel = com.calvetec.battery.model.AppSettings.batteryState.getLevel();
                Log.e("intLevel", batteryLevel + "");

                // Integer arithmetic, multiplying before dividing: standbyTime "300" at level 45
                // gives 300 * 45 = 13500, then / 100 = 135 h. The remainder is dropped, so 7 at
                // level 33 gives 231 / 100 = 2 h.
                valueStandby.setText(Integer.parseInt(com.calvetec.battery.model.AppSettings.standbyTime) * batteryLevel / 100 + " h");
                valuePhone.setText(Integer.parseInt(com.calvetec.battery.model.AppSettings.talkTime) * batteryLevel / 100 + " h");
                valueNetwork.setText(Integer.parseInt(com.calvetec.battery.model.AppSettings.internetTime)
                        * batteryLevel / 100 + " h");
                valueMusic.setText(Integer.parseInt(AppSettings.musicTime) * batteryLevel / 100 + " h");
                int intNewDisplay = Integer.parseInt(AppSettings.videoTime) * batteryLevel / 100;
                Log.e("Videodisplay", AppSettings.videoTime + "");
                Log.e("intLevel", batteryLevel + "");

                valueVideo.setText(intNewDisplay + " h");
            }
            // Runs after the AppSettings block, so when stored details exist, their figures
            // replace what was just written to the five value views.
            if (!(batteryDetails.equalsIgnoreCase(""))) {
                // Parsed again on every view creation from the string read in newInstance.
                details = gson.fromJson(batteryDetails, com.calvetec.battery.model.BatteryDetails.class);
                batteryLevel = com.calvetec.battery.model.AppSettings.batteryState.getLevel();
                Log.e("intLevel", batteryLevel + "");
                // The five hour figures come from getFirmwareVersion, getHardwareVersion,
                // getTechnology, getVendor and getLabel, in that order. Each is parsed as an
                // integer and scaled by the level as above.
                valueStandby.setText(Integer.parseInt(details.getFirmwareVersion()) * batteryLevel / 100 + " h");
                valuePhone.setText(Integer.parseInt(details.getHardwareVersion()) * batteryLevel / 100 + " h");
                int intNew = Integer.parseInt(details.getTechnology()) * batteryLevel / 100;
                valueNetwork.setText(intNew + " h");
                valueMusic.setText(Integer.parseInt(details.getVendor()) * batteryLevel / 100 + " h");
                int intNewDisplay = Integer.parseInt(details.getLabel()) * batteryLevel / 100;
                Log.e("Videodisplay", AppSettings.videoTime + "");
                Log.e("intLevel", batteryLevel + "");
                valueVideo.setText(intNewDisplay + " h");

            }

        }

        LinearLayout lnlayoutHealth = null;
        LinearLayout lnlayoutCurrentBattery = null;
        LinearLayout lnlayoutTempture = null;
        LinearLayout lnlayoutVoltage = null;
        LinearLayout lnlayoutTech = null;
        LinearLayout lnlayoutStatus = null;
        LinearLayout lnlayoutPlugged = null;
        ImageView imgStatus = null;
        TextView lblhealth = null;
        TextView lblCurrentBattery = null;
        TextView lblTempture = null;
        TextView lblVoltage = null;
        TextView lblTech = null;
        TextView lblStatus = null;
        TextView lblPlugged = null;
        TextView valueHealth = null;
        TextView valueCurrentBattery = null;
        TextView valueTempture = null;
        TextView valueVoltage = null;
        TextView valueTech = null;
        TextView valueStatus = null;
        TextView valuePlugged = null;

        // Page 2 shows battery status, using the same lookup-then-resize steps as page 1 but with
        // seven rows and a status image.
        if (currentPage == 2) {
            result = inflater.inflate(R.layout.betterystatus, container, false);
            //Layout Controls
            lnlayoutHealth = (LinearLayout) result
                    .findViewById(R.id.llhealth);
            lnlayoutCurrentBattery = (LinearLayout) result
                    .findViewById(R.id.llcurrentbattery);
            lnlayoutTempture = (LinearLayout) result
                    .findViewById(R.id.lltempture);
            lnlayoutVoltage = (LinearLayout) result
                    .findViewById(R.id.llvoltage);
            lnlayoutTech = (LinearLayout) result.findViewById(R.id.lltechnology);
            lnlayoutStatus = (LinearLayout) result.findViewById(R.id.llstatus);
            lnlayoutPlugged = (LinearLayout) result.findViewById(R.id.llplugged);

            imgStatus = (ImageView) result.findViewById(R.id.imgstatus);
            lblhealth = (TextView) result.findViewById(R.id.lblhealth);
            lblCurrentBattery = (TextView) result
                    .findViewById(R.id.lblcurrentbattery);
            lblTempture = (TextView) result.findViewById(R.id.lbltemperature);
            lblVoltage = (TextView) result.findViewById(R.id.lblvoltage);
            lblTech = (TextView) result.findViewById(R.id.lbltechonlogy);
            lblStatus = (TextView) result.findViewById(R.id.lblstatus);
            lblPlugged = (TextView) result.findViewById(R.id.lblplugged);
            valueHealth = (TextView) result.findViewById(R.id.txthealth);
            valueCurrentBattery = (TextView) result
                    .findViewById(R.id.txtcrntbattery);
            valueTempture = (TextView) result.findViewById(R.id.txttemperature);
            valueVoltage = (TextView) result.findViewById(R.id.txtvoltage);
            valueTech = (TextView) result.findViewById(R.id.txttechonlogy);
            valueStatus = (TextView) result.findViewById(R.id.txtstatus);
            valuePlugged = (TextView) result.findViewById(R.id.txtplugged);

            // Same thresholds as page 1: padding above 2, and text18size in pixels above 3.
            if (AppSettings.deviceSize > 2) {

                lnlayoutHealth.setPadding(0, 10, 0, 10);
                lnlayoutCurrentBattery.setPadding(0, 10, 0, 10);
                lnlayoutTempture.setPadding(0, 10, 0, 10);
                lnlayoutVoltage.setPadding(0, 10, 0, 10);
                lnlayoutTech.setPadding(0, 10, 0, 10);
                lnlayoutStatus.setPadding(0, 10, 0, 10);
                lnlayoutPlugged.setPadding(0, 10, 0, 10);
                if (AppSettings.deviceSize > 3) {
                    lblhealth
                            .setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(
                                    R.dimen.text18size));
                    lblCurrentBattery.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources()
                            .getDimension(R.dimen.text18size));
                    lblTempture.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources()
                            .getDimension(R.dimen.text18size));
                    lblVoltage.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(
                            R.dimen.text18size));
                    lblTech.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(
                            R.dimen.text18size));
                    lblStatus
                            .setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(
                                    R.dimen.text18size));
                    lblPlugged
                            .setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(
                                    R.dimen.text18size));
                    valueHealth
                            .setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(
                                    R.dimen.text18size));
                    valueCurrentBattery.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources()
                            .getDimension(R.dimen.text18size));
                    valueTempture.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources()
                            .getDimension(R.dimen.text18size));
                    valueVoltage.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources()
                            .getDimension(R.dimen.text18size));
                    valueTech.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(
                            R.dimen.text18size));
                    valueStatus.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources()
                            .getDimension(R.dimen.text18size));
                    valuePlugged.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources()
                            .getDimension(R.dimen.text18size));
                }
            }
            // The health, status and plug maps are keyed by the decimal string of each code, so
            // the int is made a String with + "" before lookup; a code missing from a map yields
            // null.
            int intHealth = com.calvetec.battery.model.AppSettings.batteryState.getHealth();
            String strHealth = com.calvetec.battery.model.AppSettings.batteryHealthMap.get(intHealth
                    + "");
            // Temperature is treated as tenths of a degree: 305 becomes 30.5 and is shown with the
            // degree Celsius sign.
            Float fTemp = Float.parseFloat(AppSettings.batteryState
                    .getTemperature() + "");
            String strTempture = (fTemp / 10) + "\u2103";
            // Voltage and technology are shown as reported, with the voltage suffixed by mV.
            String strVoltage = AppSettings.batteryState.getVoltage() + "mV";
            String strTech = AppSettings.batteryState.getTechnology();
            int intLevel = com.calvetec.battery.model.AppSettings.batteryState.getLevel();
            int intStatus = com.calvetec.battery.model.AppSettings.batteryState.getStatus();
            // strStatus is dereferenced below, so the status map is expected to cover the current
            // code. CHARGING or FULL, ignoring case, selects the charge icon; any other status
            // selects the uncharge icon.
            String strStatus = com.calvetec.battery.model.AppSettings.batteryStatusMap.get(intStatus
                    + "");
            //DIsplay Status Image accordint to charge/uncharge
            if (strStatus.equalsIgnoreCase("CHARGING")
                    || strStatus.equalsIgnoreCase("FULL"))
                imgStatus.setImageResource(R.drawable.status_charge_icon);
            else
                imgStatus.setImageResource(R.drawable.status_uncharge_icon);

            int intPlugged = com.calvetec.battery.model.AppSettings.batteryState.getPlugged();
            String strPlug = com.calvetec.battery.model.AppSettings.plugTypeMap.get(intPlugged
                    + "");
            // Three sources in rising priority: the "Unknown mAH" placeholder, then
            // batteryCapacity scaled by level, then the stored details' getSerialNumber string
            // scaled the same way. For example, capacity "3000" at level 40 gives 3000 * 40 / 100
            // = 1200mAH.
            valueCurrentBattery.setText("Unknown mAH");
            if (com.calvetec.battery.model.AppSettings.batteryCapacity != null)
                valueCurrentBattery.setText(Integer.parseInt(com.calvetec.battery.model.AppSettings.batteryCapacity)
                        * intLevel / 100 + "mAH");
            if (!(batteryDetails.equalsIgnoreCase(""))) {
                details = gson.fromJson(batteryDetails, com.calvetec.battery.model.BatteryDetails.class);
                valueCurrentBattery.setText(Integer.parseInt(details.getSerialNumber())
                        * intLevel / 100 + "mAH");
//Set Values to Display
            }
            // These six texts are set last and never depend on the stored details.
            valueHealth.setText(strHealth);
            valueTempture.setText(strTempture);
            valueVoltage.setText(strVoltage);
            valueTech.setText(strTech);
            valueStatus.setText(strStatus);
            valuePlugged.setText(strPlug);
        }

        // Null for any page number other than 1 or 2.
        return result;
    }
}
