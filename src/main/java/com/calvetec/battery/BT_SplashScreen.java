/*
 * Shows an animated splash screen, records the screen-size bucket and display pixel size in
 * AppSettings statics and default SharedPreferences, then schedules SplashRedirectTask on a Timer.
 * While the stored splashflag is true it also runs LoadBatteryDataTask, which sets battery figures
 * from fixed per-size defaults and parses the raw android_devices XML off the main thread. Back on
 * the UI thread, any entry matching Build.MANUFACTURER and Build.MODEL replaces those figures.
 * Once battery_details holds JSON, both flags are cleared, so later launches skip the load and
 * redirect after 3 seconds instead of 5.
 */
package com.calvetec.battery;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvetec.battery.model.AppSettings;
import com.calvetec.battery.model.BatteryDetails;
import com.calvetec.battery.model.DeviceManufacturer;
import com.calvetec.battery.model.DeviceModel;
import com.google.gson.Gson;
import com.greenbooster.battery.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class BT_SplashScreen extends Activity {
    /**
     * Drives SplashRedirectTask; onCreate cancels any earlier timer before making a new one, and
     * onDestroy and onBackPressed cancel it so no redirect fires after the activity ends.
     */
    Timer timer;
    private TimerTask timerTask;
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    private String batteryDetailsText;
    /**
     * Read once in onCreate, before onCreate writes splashflag again, so that later write only
     * affects the next launch.
     */
    private boolean splashFlag;
    private boolean deviceDataFlag;
    /**
     * Written by the background parse in loadBatteryData and read by applyDeviceData on the UI
     * thread.
     */
    private Document deviceDocument;
    /**
     * Created in loadBatteryData with size defaults, then overwritten field by field in
     * applyDeviceData when the device is found in the XML.
     */
    private BatteryDetails batteryInfo;
    private LoadBatteryDataTask loadTask;
    /**
     * One of the Configuration size constants returned by getScreenSize; static, so it outlives
     * this activity instance.
     */
    public static int deviceSize;
    private TextView batteryText;
    private TextView saverText;
    private ImageView splashIcon;
    private Animation fadeAnimation;
    private int screenWidth;
    private int screenHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bt_splashscreen);
        Runtime.getRuntime().gc();
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefsEditor = prefs.edit();
        // Both flags default to true, so a first launch takes the loading path.
        splashFlag = prefs.getBoolean("splashflag", true);
        deviceDataFlag = prefs.getBoolean("device_data_flag", true);
        // Also stored under devicesize_flag, the key BT_Super_Power_Saving_Mode reads to choose
        // which rows to hide.
        deviceSize = getScreenSize(this);
        AppSettings.stateFlag = 0;
        prefsEditor.putInt("devicesize_flag", deviceSize);
        prefsEditor.commit();
        Log.e("tblatflag", deviceSize + "");
        // Width and height are the default display's pixel size in the current orientation, so
        // they swap when the device is rotated.
        Display display = getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        AppSettings.screenWidth = screenWidth;
        AppSettings.screenHeight = screenHeight;
        prefsEditor.putInt("screenwidth", AppSettings.screenWidth);
        prefsEditor.commit();
        prefsEditor.putInt("screenheight", AppSettings.screenHeight);
        prefsEditor.commit();
        Log.e("width", screenWidth + "");
        Log.e("height", screenHeight + "");
        fadeAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in_fade_out);
        batteryText = (TextView) findViewById(R.id.txtbattery);
        saverText = (TextView) findViewById(R.id.txtsaver);
        splashIcon = (ImageView) findViewById(R.id.imgsplashicon);
        splashIcon.startAnimation(fadeAnimation);
        // getDimension already returns pixels, so COMPLEX_UNIT_PX applies the value without
        // scaling it a second time.
        if (deviceSize == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            splashIcon.setImageResource(R.drawable.icon);
            batteryText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.texttripleextralargesize));
            saverText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.texttripleextralargesize));
        }
        // While no device data has been stored, splashflag is forced back to true in preferences;
        // the local splashFlag was already read above.
        if (deviceDataFlag) {
            prefsEditor.putBoolean("splashflag", true);
            prefsEditor.commit();
        }

        // The loading path waits 5000 ms before the first redirect run; the other path waits 3000
        // ms.
        if (splashFlag) {
            loadTask = new LoadBatteryDataTask(deviceSize);
            loadTask.execute(new String[]{"Asyntask Calling taskYear_Wise_Model "});
            // The timer is only scheduled in portrait; in landscape this method schedules no
            // redirect at all.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (timer != null)
                    timer.cancel();
                timerTask = new SplashRedirectTask(this);
                timer = new Timer();
                // First run after 5 s, then again every 100 ms until the timer is cancelled.
                timer.schedule(timerTask, 5000, 100L);
            }
        } else {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (timer != null)
                    timer.cancel();
                timerTask = new SplashRedirectTask(this);
                timer = new Timer();
                timer.schedule(timerTask, 3000, 100L);
            }
        }
    }

    public int getScreenSize(Context context) {
        // Masking screenLayout with SCREENLAYOUT_SIZE_MASK keeps only the size bits; for example,
        // size bits equal to SCREENLAYOUT_SIZE_LARGE (3) make only large true, and the method
        // returns 3.
        boolean xLarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) ==
                Configuration.SCREENLAYOUT_SIZE_XLARGE);
        Log.e("xlarge", xLarge + "");
        boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) ==
                Configuration.SCREENLAYOUT_SIZE_LARGE);
        Log.e("large", large + "");
        boolean normalScreen = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) ==
                Configuration.SCREENLAYOUT_SIZE_NORMAL);
        Log.e("nrml", normalScreen + "");
        boolean smallScreen = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) ==
                Configuration.SCREENLAYOUT_SIZE_SMALL);
        Log.e("small", smallScreen + "");

        // an undefined size bucket counts as normal
        int deviceSize = xLarge ?
                Configuration.SCREENLAYOUT_SIZE_XLARGE :
                large ?
                        Configuration.SCREENLAYOUT_SIZE_LARGE :
                        normalScreen ?
                                Configuration.SCREENLAYOUT_SIZE_NORMAL :
                                smallScreen ?
                                        Configuration.SCREENLAYOUT_SIZE_SMALL :
                                        Configuration.SCREENLAYOUT_SIZE_NORMAL;
        return deviceSize;
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before teardown so a pending redirect cannot run against a
        // destroyed activity.
        if (timer != null)
            timer.cancel();
        System.gc();
        Runtime.getRuntime().gc();
        super.onDestroy();
        // The view tree is cleared after super.onDestroy; any exception there is only logged, so
        // destruction still completes.
        try {
            View baseLayout = findViewById(R.id.llspashscreen);
            clearViews(baseLayout);
        } catch (Exception e) {
            Log.e("splash scren Error in onDestroy", e.toString());
        }
    }

    /**
     * Recursively detaches each background drawable's callback so the drawables stop referencing
     * their views, then empties every ViewGroup.
     */
    private void clearViews(View v) {
        if (v.getBackground() != null) {
            v.getBackground().setCallback(null);
        }
        if (v instanceof ViewGroup) {
            // The children are recursed into before removeAllViews; removing them first would make
            // getChildCount zero and skip the subtree.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                clearViews(((ViewGroup) v).getChildAt(i));
            }
            ((ViewGroup) v).removeAllViews();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // cancel(true) may interrupt a running doInBackground; the isCancelled check avoids
        // cancelling twice.
        if (loadTask != null && !loadTask.isCancelled()) {
            loadTask.cancel(true);
        }
        if (timer != null)
            timer.cancel();
        finish();
    }


    /**
     * Raw AsyncTask: doInBackground runs loadBatteryData on a worker thread, then onPostExecute
     * runs applyDeviceData on the UI thread.
     */
    private class LoadBatteryDataTask extends AsyncTask {

        private String savedDetails;
        /**
         * Size constant from onCreate; it selects which block of default figures loadBatteryData
         * applies.
         */
        private int sizeCategory;

        public LoadBatteryDataTask(int category) {
            this.sizeCategory = category;
        }

        @Override
        protected void onPreExecute() {
        }

        /**
         * getScreenSize only returns one of the four size constants, so exactly one default block
         * runs. Each figure goes to an AppSettings static and to a BatteryDetails setter: capacity
         * to setSerialNumber, standby to setFirmwareVersion, talk to setHardwareVersion, internet
         * to setTechnology, music to setVendor, video to setLabel. The result is then stored as
         * Gson JSON under battery_details. These defaults remain when the XML has no matching
         * device.
         */
        protected String loadBatteryData(String... urls) {
            batteryInfo = new BatteryDetails();
            if (sizeCategory == Configuration.SCREENLAYOUT_SIZE_SMALL) {
                AppSettings.batteryCapacity = "1500";
                batteryInfo.setSerialNumber("1500");
                Log.e("batterymAH", AppSettings.batteryCapacity + "");
                AppSettings.standbyTime = "700";
                batteryInfo.setFirmwareVersion("700");
                Log.e("standbytime", AppSettings.standbyTime + "");
                AppSettings.talkTime = "8";
                batteryInfo.setHardwareVersion("8");
                Log.e("talktime", AppSettings.talkTime + "");
                AppSettings.internetTime = "10";
                batteryInfo.setTechnology("10");
                Log.e("internet", AppSettings.internetTime + "");
                AppSettings.musicTime = "27";
                batteryInfo.setVendor("27");
                Log.e("music", AppSettings.musicTime + "");
                AppSettings.videoTime = "16";
                batteryInfo.setLabel("16");
                Log.e("video", AppSettings.videoTime + "");
                Gson gson = new Gson();
                String battery_details = gson.toJson(batteryInfo);
                prefsEditor.putString("battery_details", battery_details);
                prefsEditor.commit();
            }
            if (sizeCategory == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
                AppSettings.batteryCapacity = "1750";
                batteryInfo.setSerialNumber("1750");
                Log.e("batterymAH", AppSettings.batteryCapacity + "");
                AppSettings.standbyTime = "607";
                batteryInfo.setFirmwareVersion("607");
                Log.e("standbytime", AppSettings.standbyTime + "");
                AppSettings.talkTime = "8";
                batteryInfo.setHardwareVersion("8");
                Log.e("talktime", AppSettings.talkTime + "");
                AppSettings.internetTime = "10";
                batteryInfo.setTechnology("10");
                Log.e("internet", AppSettings.internetTime + "");
                AppSettings.musicTime = "35";
                batteryInfo.setVendor("35");
                Log.e("music", AppSettings.musicTime + "");
                AppSettings.videoTime = "25";
                batteryInfo.setLabel("25");
                Log.e("video", AppSettings.videoTime + "");
                Gson gson = new Gson();
                String battery_details = gson.toJson(batteryInfo);
                prefsEditor.putString("battery_details", battery_details);
                prefsEditor.commit();
            }
            if (sizeCategory == Configuration.SCREENLAYOUT_SIZE_LARGE) {
                AppSettings.batteryCapacity = "4000";
                batteryInfo.setSerialNumber("4000");
                Log.e("batterymAH", AppSettings.batteryCapacity + "");
                AppSettings.standbyTime = "216";
                batteryInfo.setFirmwareVersion("216");
                Log.e("standbytime", AppSettings.standbyTime + "");
                AppSettings.talkTime = "28";
                batteryInfo.setHardwareVersion("28");
                Log.e("talktime", AppSettings.talkTime + "");
                AppSettings.internetTime = "20";
                batteryInfo.setTechnology("20");
                Log.e("internet", AppSettings.internetTime + "");
                AppSettings.musicTime = "45";
                batteryInfo.setVendor("45");
                Log.e("music", AppSettings.musicTime + "");
                AppSettings.videoTime = "35";
                batteryInfo.setLabel("35");
                Log.e("video", AppSettings.videoTime + "");
                Gson gson = new Gson();
                String battery_details = gson.toJson(batteryInfo);
                prefsEditor.putString("battery_details", battery_details);
                prefsEditor.commit();
            }
            if (sizeCategory == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                AppSettings.batteryCapacity = "6000";
                batteryInfo.setSerialNumber("6000");
                Log.e("batterymAH", AppSettings.batteryCapacity + "");
                AppSettings.standbyTime = "1230";
                batteryInfo.setFirmwareVersion("1230");
                Log.e("standbytime", AppSettings.standbyTime + "");
                AppSettings.talkTime = "28";
                batteryInfo.setHardwareVersion("28");
                Log.e("talktime", AppSettings.talkTime + "");
                AppSettings.internetTime = "80";
                batteryInfo.setTechnology("80");
                Log.e("internet", AppSettings.internetTime + "");
                AppSettings.musicTime = "110";
                batteryInfo.setVendor("110");
                Log.e("music", AppSettings.musicTime + "");
                AppSettings.videoTime = "90";
                batteryInfo.setLabel("90");
                Log.e("video", AppSettings.videoTime + "");
                Gson gson = new Gson();
                String battery_details = gson.toJson(batteryInfo);
                prefsEditor.putString("battery_details", battery_details);
                prefsEditor.commit();
            }
            // Any Throwable during parsing is logged and swallowed. normalize merges adjacent text
            // nodes, so the getFirstChild call in applyDeviceData sees each data element's whole
            // text.
            try {
                InputStream inputStream = getResources().openRawResource(R.raw.android_devices);
                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                DocumentBuilder db = dbf.newDocumentBuilder();
                deviceDocument = db.parse(inputStream);
                deviceDocument.getDocumentElement().normalize();
                inputStream.close();
            } catch (Throwable t) {
                Log.e("Exception :", t.toString());
            }
            // applyDeviceData receives this value but never reads it.
            return batteryDetailsText;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // execute was given a String[], which becomes the varargs array itself, so this cast
            // succeeds; its single string is never read.
            return loadBatteryData((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            // Runs on the UI thread after doInBackground returns, so deviceDocument and
            // batteryInfo from the worker are already set.
            applyDeviceData((String) result);
        }

        protected void applyDeviceData(String result) {
            // Builds one DeviceManufacturer per Manufacturer element, named by its comapny
            // attribute. Each holds one DeviceModel per nested Model element, named by make and
            // carrying the texts of its data elements in document order.
            NodeList companyTag = deviceDocument.getElementsByTagName("Manufacturer");

            for (int k = 0; k < companyTag.getLength(); k++) {
                Element e = (Element) companyTag.item(k);
                String compName = e.getAttribute("comapny");

                DeviceManufacturer manufacturer = new DeviceManufacturer();
                manufacturer.setName(compName);

                ArrayList<DeviceModel> deviceModelList = new ArrayList<DeviceModel>();

                NodeList modelTag = e.getElementsByTagName("Model");

                for (int i = 0; i < modelTag.getLength(); i++) {
                    Element e1 = (Element) modelTag.item(i);

                    String compModel = e1.getAttribute("make");
                    DeviceModel deviceModel = new DeviceModel();
                    deviceModel.setName(compModel);

                    // getElementsByTagName searches all descendants, so data elements at any depth
                    // under this Model are collected.
                    NodeList dataTag = e1.getElementsByTagName("data");

                    String[] dataList = new String[dataTag.getLength()];

                    for (int j = 0; j < dataTag.getLength(); j++) {
                        Element e2 = (Element) dataTag.item(j);
                        String compData = e2.getFirstChild().getNodeValue();
                        dataList[j] = compData;

                    }


                    deviceModel.setData(dataList);
                    deviceModelList.add(deviceModel);


                }
                manufacturer.setModels(deviceModelList);
                // Appended to the static list, which lives beyond this activity.
                AppSettings.manufacturers.add(manufacturer);
            }
            // Matching is case-insensitive on both names; for example, a Build.MANUFACTURER of
            // samsung matches comapny Samsung.
            String manufact = Build.MANUFACTURER;
            String model = Build.MODEL;

            for (int m = 0; m < AppSettings.manufacturers.size(); m++) {

                String deviceBrand = AppSettings.manufacturers.get(m).getName();

                if (manufact.equalsIgnoreCase(deviceBrand)) {
                    for (int n = 0; n < AppSettings.manufacturers.get(m).getModels().size(); n++) {

                        String deviceModel = AppSettings.manufacturers.get(m).getModels().get(n).getName();

                        if (deviceModel.equalsIgnoreCase(model)) {
                            batteryInfo.setBrand(deviceBrand);
                            batteryInfo.setModel(deviceModel);

                            // Data positions used are 0 capacity, 1 standby, 2 talk, 3 internet, 5
                            // music and 6 video; index 4 is not read, so a matched entry needs at
                            // least seven data elements.
                            AppSettings.displayData = AppSettings.manufacturers.get(m).getModels()
                                    .get(n).getData();
                            Log.e("display_data", AppSettings.displayData.length
                                    + "");
                            AppSettings.batteryCapacity = AppSettings.displayData[0];
                            batteryInfo.setSerialNumber(AppSettings.batteryCapacity);
                            Log.e("batterymAH", AppSettings.batteryCapacity + "");
                            AppSettings.standbyTime = AppSettings.displayData[1];
                            batteryInfo
                                    .setFirmwareVersion(AppSettings.standbyTime);
                            Log.e("standbytime", AppSettings.standbyTime + "");
                            AppSettings.talkTime = AppSettings.displayData[2];
                            batteryInfo.setHardwareVersion(AppSettings.talkTime);
                            Log.e("talktime", AppSettings.talkTime + "");
                            AppSettings.internetTime = AppSettings.displayData[3];
                            batteryInfo.setTechnology(AppSettings.internetTime);
                            Log.e("internet", AppSettings.internetTime + "");
                            AppSettings.musicTime = AppSettings.displayData[5];
                            batteryInfo.setVendor(AppSettings.musicTime);
                            Log.e("music", AppSettings.musicTime + "");
                            AppSettings.videoTime = AppSettings.displayData[6];
                            batteryInfo.setLabel(AppSettings.videoTime);
                            Log.e("video", AppSettings.videoTime + "");
                            Gson gson = new Gson();
                            String battery_details = gson.toJson(batteryInfo);
                            prefsEditor.putString(
                                    "battery_details", battery_details);

                            prefsEditor.commit();
                            // Leaves only the model loop; the outer loop still checks the
                            // remaining manufacturers, and a later one with the same name and
                            // model would overwrite these values.
                            break;
                        }
                    }
                }
            }

            // battery_details was written by a default block or a match, so it is non-empty here;
            // clearing both flags sends the next onCreate down the 3 second path without loading.
            savedDetails = prefs.getString("battery_details", "");
            if (!savedDetails.equalsIgnoreCase("")
                    && savedDetails != null) {
                prefsEditor.putBoolean("splashflag", false);
                prefsEditor.commit();
                prefsEditor.putBoolean("device_data_flag", false);
                prefsEditor.commit();
            }
            loadTask.cancel(true);


        }

    }

}
