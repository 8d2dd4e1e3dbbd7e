package com.calvetec.battery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvetec.battery.model.AppSettings;
import com.calvetec.battery.model.BatteryStatus;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.greenbooster.battery.R;

/**
 * The BT_Mode_Setting_List class contains the gui and logic for the mode selection screen.
 */
public class BT_Mode_Setting_List extends Activity {

	/** Battery tab imageview */
	private ImageView batteryIcon;

	/** Charge imageview */
	private ImageView chargeIcon;

	/** Advanced Customized Mode layout */
	private LinearLayout advancedModeLayout;

	/** Sleep mode layout */
	private LinearLayout sleepModeLayout;

	/** Super power saving mode  */
	private LinearLayout superSavingLayout;

	/** Super power saving mode image */
	private ImageView powerSaveIcon;

	/** Advanced Customized Mode image */
	private ImageView advanceIcon;

	/** Sleep mode image */
	private ImageView sleepIcon;

	/** Super power saving mode title */
	private TextView savingModeTitle;

	/** Super power saving mode description */
	private TextView savingModeDesc;

	/** Sleep mode title */
	private TextView sleepModeTitle;

	/** Sleep mode description */
	private TextView sleepModeDesc;

	/** Advanced Customized Mode title */
	private TextView customizedModeTitle;

	/** Advanced Customized Mode description */
	private TextView customizedModeDesc;

	/** Mode title */
	private TextView modeTitle;

	BatteryStatus modeSettings;	

	/**Boolean variable used for Mode flag */
	private boolean modeFlag;

	/** Passes the value of the mode selected by user */
	int currentMode;

	/** Tab layouts */
	private LinearLayout batteryTab;

	private LinearLayout chargeTab;

	private LinearLayout modeTab;

	int brightness = 63;

	private boolean adShown = false;

	/** Holds saved mode settings */
	String adModeData;

	int standbyIndex = 0;

	private ConnectivityManager connectivity;
	boolean vibrateOn;
	boolean muteOn;

	/*** Interstitial ad */
	InterstitialAd interstitialAd;

	/**
	 * Looked up again on every refreshMode() call, which also replaces its click listener each
	 * time.
	 */
	ImageView modeToggle;

	/**
	 * Mirrors the stored "modeflag" as of the last refreshMode() call.
	 */
	boolean modeOn;

	int deviceSizeFlag;

	/** SharedPreferences to store the mode value */
	SharedPreferences prefs;

	/**
	 * Created once in onCreate and reused for every commit made in onActivityResult.
	 */
	SharedPreferences.Editor prefsEditor;

	// Ads
	/*** Ad container */
	ViewGroup adContainer;

	/**
	 * The banner comes from the application object, which takes it out of any screen that held it
	 * before handing it over.
	 */
	private void setupAds() {

		// Display a Google admob ads.
		MyApplication application = (MyApplication) getApplicationContext();
		AdView adView = application.getAdView();

		adContainer = (ViewGroup) findViewById(R.id.adView);
		adContainer.addView(adView);
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.interstitial));

		AdRequest adRequest = new AdRequest.Builder().build();

		interstitialAd.loadAd(adRequest);
		interstitialAd.setAdListener(new ModeAdListener(this));
	}//End setupAds()

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.btry_mode_list);

		// This must run after setContentView(), since the ad container is found in the inflated
		// layout.
		setupAds();

		// Getting the shared preference
		prefs = PreferenceManager.getDefaultSharedPreferences(BT_Mode_Setting_List.this);
		// To save value using SharedPreference
		prefsEditor = prefs.edit();

		//get the batteryicon imageview
		batteryIcon = (ImageView) findViewById(R.id.imgbtnBattery);
		
		//get the chargeicon imageview
		chargeIcon = (ImageView) findViewById(R.id.imgbtnCharge);
		//get the batterytab linearlayout
		batteryTab = (LinearLayout) findViewById(R.id.llBattery);
		
		//get the chargetab linearLayout
		chargeTab = (LinearLayout) findViewById(R.id.llCharge);

		//get the llmode linearlayout
		modeTab = (LinearLayout) findViewById(R.id.llMode);

		// set the click color for the tab
		modeTab.setBackgroundResource(R.drawable.gradient_header_tab_click);
		// Unclick theme for charge tab
		chargeTab.setBackgroundResource(R.drawable.gradient_header_tab);
		// Unclick theme for battery tab
		batteryTab.setBackgroundResource(R.drawable.gradient_header_tab);

		//get the super power saving mode layout
		superSavingLayout = (LinearLayout) findViewById(R.id.llSuper_Power_Saving_Mode);

		// get the sleep mode layout
		sleepModeLayout = (LinearLayout) findViewById(R.id.llSleep_Mode);

		//get the advanced customized mode layout
		advancedModeLayout = (LinearLayout) findViewById(R.id.llAdvanced_Customized_Mode);		

		//get the super power saving mode image 
		powerSaveIcon = (ImageView) findViewById(R.id.imgpowersave);

		//get the advanced customized mode image 
		advanceIcon = (ImageView) findViewById(R.id.imgadvance);

		//get the sleep mode image
		sleepIcon = (ImageView) findViewById(R.id.imgsleepmode);

		//get the super power saving mode title textview
		savingModeTitle = (TextView) findViewById(R.id.txtsavingmode);

		//get the super power saving mode description textview
		savingModeDesc = (TextView) findViewById(R.id.txtsavingmodedata);

		//get the sleep mode title textview
		sleepModeTitle = (TextView) findViewById(R.id.txtsleepmode);

		//get the sleep mode description textview
		sleepModeDesc= (TextView) findViewById(R.id.txtsleepmodedata);

		//get the description for advanced customized mode
		customizedModeDesc= (TextView) findViewById(R.id.txtcustomizedmodedata);

		//get the title for the advanced customized mode textview
		customizedModeTitle = (TextView) findViewById(R.id.txtcustomizedmode);

		//get the mode title textview
		modeTitle = (TextView) findViewById(R.id.txtmode);

		// A null family with BOLD selects the default typeface in bold.
		savingModeTitle.setTypeface(null,Typeface.BOLD);
		sleepModeTitle.setTypeface(null,Typeface.BOLD);
		customizedModeTitle.setTypeface(null,Typeface.BOLD);

		// call the function refreshMode()
		refreshMode();

		connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		if (connectivity.getActiveNetworkInfo() != null) {
			if (connectivity.getActiveNetworkInfo().isAvailable() && connectivity.getActiveNetworkInfo().isConnected()) {
				// Both branches add one, so networkCount grows by exactly one each time this
				// screen is created while a connection is up, and is unchanged when offline.
				if (AppSettings.networkCount % 2 == 0 ) {
					AppSettings.networkCount = AppSettings.networkCount+1;

				}
				else{
					AppSettings.networkCount = AppSettings.networkCount+1;
				}	
			} 
		}

		// Adjust text size base on font size selected
		if(AppSettings.deviceSize  >3)
		{
			// Only font size levels 4 and above enlarge the text; lower levels keep the sizes from
			// the layout.
			savingModeTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textextralargesize));
			sleepModeTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textextralargesize));
			customizedModeTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textextralargesize));

			savingModeDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textlargesize));
			sleepModeDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textlargesize));
			customizedModeDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textlargesize));
		}

		// To read the mode value
		int mode = prefs.getInt("mode", 1); 

		// if mode is super power saving mode
		if(mode == 1)
		{
			// To make the selected layout
			superSavingLayout.setBackgroundResource(R.drawable.optimize_button_background_select);
			// A missing "mode" key reads as 1, so super power saving is shown selected on first
			// run. A stored value outside 1 to 3 matches none of these blocks and leaves every
			// layout background as inflated.
			sleepModeLayout.setBackgroundResource(R.drawable.optimize_button_background_unsec);
			advancedModeLayout.setBackgroundResource(R.drawable.optimize_button_background_unsec);
		}

		// if mode is sleep mode
		if(mode == 2)
		{
			// To make the selected layout
			superSavingLayout.setBackgroundResource(R.drawable.optimize_button_background_unsec);
			sleepModeLayout.setBackgroundResource(R.drawable.optimize_button_background_select);
			advancedModeLayout.setBackgroundResource(R.drawable.optimize_button_background_unsec);
		}

		// If mode is Advanced mode
		if(mode == 3)
		{
			// To make the selected layout
			superSavingLayout.setBackgroundResource(R.drawable.optimize_button_background_unsec);
			sleepModeLayout.setBackgroundResource(R.drawable.optimize_button_background_unsec);
			advancedModeLayout.setBackgroundResource(R.drawable.optimize_button_background_select);
		}

		// OnClick Listener for Super Power Saving Mode
		superSavingLayout.setOnClickListener(new SuperPowerSavingClickListener(BT_Mode_Setting_List.this));

		// OnClick Listener for sleep Mode
		sleepModeLayout.setOnClickListener(new SleepModeClickListener(BT_Mode_Setting_List.this));

		//OnClick listener for advance mode
		advancedModeLayout.setOnClickListener(new AdvanceCustomizedClickListener(BT_Mode_Setting_List.this));

		// OnClick Listener for homeNavigate
		batteryTab.setOnClickListener(new HomeNavigateClickListener(BT_Mode_Setting_List.this));
		
		// OnClick Listener for chargeNavigate
		chargeTab.setOnClickListener(new ChargeNavigateClickListener(BT_Mode_Setting_List.this));

	}//End oncreate()

	/**
	 * Set the text for mode and set the Toggle button for on/off
	 */
	public void refreshMode() {
		// get the current mode
		currentMode = prefs.getInt("mode", 1);

		// Get default value from sharedpreference to know mode is on or off
		modeFlag = prefs.getBoolean("modeflag", false);

		// If current mode is super power saving mode
		if(currentMode == 1)
		{
			// Set the mode text
			modeTitle.setText(R.string.Super_Power_Saving_Mode);
		}

		// If current mode is Sleep mode
		if(currentMode == 2)
		{
			// Set the mode text
			modeTitle.setText(R.string.Sleep_Mode);
		}

		// If current mode is advance customized mode
		if(currentMode == 3)
		{
			// Set the mode text
			modeTitle.setText(R.string.Advanced_Customized_Mode);
		}

		//get the modetoggleBton
		modeToggle = (ImageView) findViewById(R.id.imgbtnmodeon);

		// if mode flag is true set the onbtn image
		if(modeFlag)
		{
			// set the image for modetoggle
			modeToggle.setImageResource(R.drawable.on_btn);
			// modeOn and the on image are always set together from the stored flag.
			modeOn = true;
		}
		// if mode flag is false set the offbtn image
		else
		{
			modeToggle.setImageResource(R.drawable.off_btn);
			modeOn = false;
		}

		// OnClick listener on Mode Toggle button
		modeToggle.setOnClickListener(new ModeToggleClickListener(BT_Mode_Setting_List.this));//ModeON
	}//End refreshMode()

	/** Gets values from activities that have finished. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// Any result other than RESULT_OK leaves the stored mode, the highlighted layout and the
		// toggle untouched, and refreshMode() is not called.
		if (resultCode == RESULT_OK) {
			// The returned intent must carry a "Mode" extra; a null intent or a missing extra
			// makes the equalsIgnoreCase calls below throw NullPointerException.
			String modename = intent.getStringExtra("Mode");
			Log.e("Mode", ""+modename);

			// The result intent's own flags field serves as the on signal here, and a mode is
			// stored only when it equals exactly 1. Mode names match ignoring case, and the third
			// must read "Advance_Customized_Mode".
			int intentflag = intent.getFlags();
			Log.e("flag", ""+intentflag);
			// if modename is SUPER_POWER_SAVING_MODE
			if (modename.equalsIgnoreCase("Super_Power_Saving_Mode") && intentflag == 1) {
				// if flag is true
				// Make the superPowerSaving layout as selected layout
				superSavingLayout.setBackgroundResource(R.drawable.optimize_button_background_select);
				sleepModeLayout.setBackgroundResource(R.drawable.optimize_button_background_unsec);
				advancedModeLayout.setBackgroundResource(R.drawable.optimize_button_background_unsec);

				// Put value to save the mode value
				prefsEditor.putInt("mode", 1);
				// Mode and flag go into one commit, which writes synchronously, so refreshMode()
				// reads both new values back together.
				prefsEditor.putBoolean("modeflag", true);
				prefsEditor.commit();

			}

			// if modename is Sleep mode
			if (modename.equalsIgnoreCase("Sleep_Mode") && intentflag == 1) {
				// Make the Sleep mode layout as selected layout
				superSavingLayout.setBackgroundResource(R.drawable.optimize_button_background_unsec);
				sleepModeLayout.setBackgroundResource(R.drawable.optimize_button_background_select);
				advancedModeLayout.setBackgroundResource(R.drawable.optimize_button_background_unsec);

				// Put value to save the mode value
				prefsEditor.putInt("mode", 2);
				prefsEditor.putBoolean("modeflag", true);
				prefsEditor.commit();
			}

			// if flag is true
			if (modename.equalsIgnoreCase("Advance_Customized_Mode") && intentflag == 1) {
				// Make the AdvancedCustomized mode layout as selected layout
				superSavingLayout.setBackgroundResource(R.drawable.optimize_button_background_unsec);
				sleepModeLayout.setBackgroundResource(R.drawable.optimize_button_background_unsec);
				advancedModeLayout.setBackgroundResource(R.drawable.optimize_button_background_select);

				// Put value to save the mode value
				prefsEditor.putInt("mode", 3);
				prefsEditor.putBoolean("modeflag", true);
				prefsEditor.commit();
			}

			// Call the function refreshMode()
			refreshMode();
		}
	}//End onActivityResult

	/** Destroys the activity. */
	@Override
	protected void onDestroy() {
		System.gc();
		Runtime.getRuntime().gc();
		super.onDestroy();
		try
		{
			// A missing ll_bat_mode_list makes findViewById return null and releaseViews throw.
			// Any such exception is only logged, so teardown always finishes.
			releaseViews(findViewById(R.id.ll_bat_mode_list));
		}
		catch(Exception ex)
		{
			Log.e("ll_bat_mode_list scren Error in onDestroy", ex.toString());
		}
	}//End onDestroy() 

	// Releases background callbacks and child views recursively
	private void releaseViews(View view) {
		// FREE BACKGROUND IMAGES AND CALLBACK
		if (view.getBackground() != null) {
			// Clearing the callback stops the drawable from keeping a reference back to this view
			// after the activity is gone.
			view.getBackground().setCallback(null);
		}// End if(view.getBackground() != null)

		// IF IS INSTANCE OF VIEW GROUP THEN FREE THE CHILD VIEW ELEMENTS WITH
		// CONTENTS
		if (view instanceof ViewGroup) {

			// Call the group recursively
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				// Children are released before removeAllViews(), because removing first would drop
				// getChildCount() to zero and leave their backgrounds attached.
				releaseViews(((ViewGroup) view).getChildAt(i));
			}// End for()
			// remove all views
			((ViewGroup) view).removeAllViews();
		}// End if(view instanceof ViewGroup)
	}

}//End BT_Mode_Setting_List Class
