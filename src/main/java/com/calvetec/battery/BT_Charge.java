/*
 * Shows the battery level and charging progress. onCreate inflates the layout, attaches the shared
 * banner ad, loads an interstitial and wires the touch and click listeners. Each onResume then
 * redraws from AppSettings.batteryState and registers ChargeStatusReceiver for
 * ACTION_BATTERY_CHANGED. updateBatteryView turns a level/scale pair into a gradient bitmap whose
 * height follows the charge, plus a percent label, a plug icon and one of three highlighted stages
 * chosen by chargeLevel. showPopup shows one tip at a time under a tapped stage and starts a
 * repeating ChargeTimerTask, while onDestroy stops the service and unregisters the receiver, each
 * in its own try.
 */
package com.calvetec.battery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvetec.battery.model.AppSettings;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.greenbooster.battery.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Charge screen: a battery fill bitmap, a percent label, the plug-type icon and three charge
 * stages (fast, full, trickle). It redraws from AppSettings.batteryState on resume and listens for
 * ACTION_BATTERY_CHANGED through ChargeStatusReceiver.
 */
public class BT_Charge extends Activity {

	private ImageView fastChargeCircle, fullChargeCircle, trickleChargeCircle;
	ImageView fastChargeImage, fullChargeImage, trickleChargeImage;
	private LinearLayout fastChargeLine, fullChargeLine;
	private TextView fastChargeTitle,fullChargeTitle,trickleChargeTitle;
	private Animation rotateAnimation,fadeAnimation,slideInAnimation;
	private View popupView;	
	/**
	 * Read from the devicesize_flag preference with default 0; a value of 3 or more selects the
	 * wider popup-arrow margins in showPopup.
	 */
	private int deviceSizeFlag;
	PopupWindow popupWindow;
	
	private ImageView batteryImage;
	private FrameLayout fillRect;
	private LinearLayout batteryImageLayout;
	/**
	 * fillHeight is the fill area's declared layout height in pixels, and barWidth is the fixed
	 * bitmap width, both used by updateBatteryView to size the fill bitmap.
	 */
	private int fillHeight, barWidth;
	private LinearLayout chargeLayout;
	private LinearLayout batteryTab,chargeTab,modeTab;
	Intent powerUsageIntent;
	private TextView batteryText;
	private ImageView chargeIcon, chargeTextIcon, batteryButton, modeButton;

	int chargeLevel;
	int health;
	int iconSmall;
	int plugged;
	private SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;
	private Intent serviceIntent;
	int voltage;
	int level;
	boolean present;
	String technology;
	int temperature,status,scale;
	/**
	 * popupTimer and popupTask belong to the popup currently shown; showPopup cancels the previous
	 * timer before replacing both.
	 */
	Timer popupTimer;
    private TimerTask popupTask;
    int t= 0;
    ViewGroup adContainer;

	/**
	 * Holds a reference to this activity; it is registered on each resume and unregistered in
	 * onDestroy.
	 */
	private BroadcastReceiver batteryReceiver = new ChargeStatusReceiver(this);

	Handler handler;
	
	InterstitialAd interstitialAd;
	
	private void setupAds() {
		// The banner AdView comes from the application object rather than being built here, and is
		// added to the layout's adView container, so setContentView must already have run.
		AdView adView = ((MyApplication) getApplicationContext())
				.getAdView();
		
		adContainer = (ViewGroup) findViewById(R.id.adView);
		adContainer.addView(adView);
		
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.interstitial));
		// The interstitial starts loading at once; AdLoadListener receives its ad events with a
		// reference to this activity.
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
		interstitialAd.setAdListener(new AdLoadListener(BT_Charge.this));
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bt_charge);
		
		// Ads are set up right after setContentView because setupAds looks up the adView container
		// in the inflated layout.
		setupAds();

		chargeLayout = (LinearLayout) findViewById(R.id.llbtcharge);

		slideInAnimation = AnimationUtils.loadAnimation(BT_Charge.this,
				R.anim.slide_in_right);
		
		rotateAnimation = AnimationUtils.loadAnimation(BT_Charge.this,
				R.anim.rotate);

		chargeLayout.startAnimation(slideInAnimation);

		handler = new Handler();

		batteryImage = (ImageView) findViewById(R.id.imgfill);
		fillRect = (FrameLayout) findViewById(R.id.llfillrect);
		batteryImageLayout = (LinearLayout) findViewById(R.id.llbetteryimage);

		// height of the fill area, taken from its layout params
		fillHeight = fillRect.getLayoutParams().height;

		// A fixed width in pixels, not scaled by density, so the fill bitmap is 160 pixels wide on
		// every screen.
		barWidth = 160;

		Log.e("paramwidthvaleu-1", "" + barWidth);

		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		prefsEditor = prefs.edit();
		deviceSizeFlag = prefs.getInt("devicesize_flag",0);
		batteryText = (TextView) findViewById(R.id.txtbattery_text);
		chargeTextIcon = (ImageView) findViewById(R.id.txtimgchargeicon);
		chargeIcon = (ImageView) findViewById(R.id.imgchargeicon);
		batteryButton = (ImageView) findViewById(R.id.imgbtnBattery);
		modeButton = (ImageView) findViewById(R.id.imgbtnMode);
		chargeTab = (LinearLayout) findViewById(R.id.llCharge);
		batteryTab = (LinearLayout) findViewById(R.id.llBattery);
		modeTab = (LinearLayout) findViewById(R.id.llMode);
		// The Charge tab gets the clicked background to mark it as the current screen; the other
		// two tabs get the plain one.
		chargeTab.setBackgroundResource(R.drawable.gradient_header_tab_click);
		batteryTab.setBackgroundResource(R.drawable.gradient_header_tab);
		modeTab.setBackgroundResource(R.drawable.gradient_header_tab);
		
		 fastChargeCircle=(ImageView)findViewById(R.id.imgfastcharge_circle);
		 fastChargeImage=(ImageView)findViewById(R.id.imgfastcharge);
		 fastChargeLine=(LinearLayout)findViewById(R.id.imgfastcharge_line);
		 fullChargeCircle=(ImageView)findViewById(R.id.imgfullcharge_circle);
		 fullChargeImage=(ImageView)findViewById(R.id.imgfullcharge);
		 fullChargeLine=(LinearLayout)findViewById(R.id.imgfullcharge_line);
		 trickleChargeCircle=(ImageView)findViewById(R.id.imgtricklecharge_circle);
		 trickleChargeImage=(ImageView)findViewById(R.id.imgtricklecharge);

		fastChargeTitle=(TextView)findViewById(R.id.txtfastcharge_title);
		fullChargeTitle=(TextView)findViewById(R.id.txtfullcharge_title);
		trickleChargeTitle=(TextView)findViewById(R.id.txttricklecharge_title);

		// Each stage icon gets its own touch listener bound to this activity.
		fastChargeImage.setOnTouchListener(new FastChargeTouchListener(BT_Charge.this));
		fullChargeImage.setOnTouchListener(new FullChargeTouchListener(BT_Charge.this));
		trickleChargeImage.setOnTouchListener(new TrickleChargeTouchListener(BT_Charge.this));

		// Only the Battery and Mode tabs get listeners; the Charge tab, which is this screen, gets
		// none.
		batteryTab.setOnClickListener(new HomeClickListener(BT_Charge.this));
		modeTab.setOnClickListener(new ModeListClickListener(BT_Charge.this));
	}
	

	@SuppressWarnings("deprecation")
	@Override
	protected void onResume() {

		super.onResume();

		// A zero level or scale skips the redraw, which keeps updateBatteryView from dividing by a
		// zero scale; whatever was drawn before stays on screen.
		if ((AppSettings.batteryState.getLevel() == 0)
				|| (AppSettings.batteryState.getScale() == 0)) {
		} else {

			updateBatteryView(
					AppSettings.batteryState.getLevel(),
					AppSettings.batteryState.getScale());
		}


		powerUsageIntent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
		getPackageManager().resolveActivity(
				powerUsageIntent, 0);
		// The battery image gets a new ChargeActionClickListener on every resume, replacing the
		// previous one.
		batteryImageLayout.setOnClickListener(new ChargeActionClickListener(this));
		// ACTION_BATTERY_CHANGED is a sticky broadcast, so the current battery state is delivered
		// as soon as the receiver is registered.
		registerReceiver(batteryReceiver, new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED));
	}

	

	@Override
	protected void onDestroy() {
		// serviceIntent is stopped only when it has been set; any exception is logged so that the
		// receiver below is still unregistered.
		try {
            if (serviceIntent!=null)
                stopService(serviceIntent);
        }
        catch(Exception e)
        {
            Log.e("batteryInfoReceiver unregisterReceiver Exception",e.toString());
        }


        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; catching it lets super.onDestroy still run.
        try {
            if (batteryReceiver != null)
                unregisterReceiver(batteryReceiver);
        }
        catch(Exception e)
        {
            Log.e("batteryInfoReceiver unregisterReceiver Exception",e.toString());
        }
		
		super.onDestroy();
	}

	@Override
    public void onBackPressed() {
		super.onBackPressed();
		finish();
    }
	
	@SuppressLint("NewApi")
	public void showPopup(View view, int x, int y, final String value) {
		LayoutInflater inflater = (LayoutInflater) getBaseContext()
		.getSystemService(LAYOUT_INFLATER_SERVICE);
		popupView = inflater.inflate(R.layout.pop_up_text, null);
		
		LinearLayout linearLayout = (LinearLayout) popupView
				.findViewById(R.id.custom_toast_main_layout);		
		TextView textView = (TextView) popupView
				.findViewById(R.id.custom_toast_message);
		ImageView imageView = (ImageView) popupView
				.findViewById(R.id.imageView_up_arrow);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		// position the arrow under the tapped charge stage
		if (value.equalsIgnoreCase("fastcharge")) {
			textView.setText(getString(R.string.Use_Constant));
			params.gravity = Gravity.LEFT;
			
			if(deviceSizeFlag >= 3){
				// Margins are raw pixels: 55 on devices flagged 3 or more and 30 otherwise,
				// mirrored onto the right margin for the trickle stage.
				params.setMargins(55,0,0,0);
			}else{				
				params.setMargins(30,0,0,0);
			}
			
		} else if (value.equalsIgnoreCase("fullcharge")) {
			textView.setText(getString(R.string.Reduce_charge));
			params.gravity = Gravity.CENTER;
		} else if (value.equalsIgnoreCase("tricklecharge")) {
			textView.setText(getString(R.string.Use_Trickle));
			params.gravity = Gravity.RIGHT;
			if(deviceSizeFlag >= 3){
				params.setMargins(0,0,55,0);
			}else{				
				params.setMargins(0,0,30,0);
			}
		}
		imageView.setLayoutParams(params);

		// Dismissing the old popup first keeps taps on different stages from stacking windows.
		if (popupWindow != null) {
			popupWindow.dismiss();
			popupWindow = null;
		}
		popupWindow = new PopupWindow(popupView,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		if (popupWindow != null) {
			popupWindow.showAsDropDown(view,x,y);
			
			if(popupTimer!=null)
		    {
		    	popupTimer.cancel();
		    }

			popupTask=new ChargeTimerTask(BT_Charge.this);
			popupTimer=new Timer(); 
			// ChargeTimerTask first runs 2000 ms after the popup appears and then every 100 ms
			// until the timer is cancelled; it runs on the Timer's own thread, not the UI thread.
			popupTimer.schedule(popupTask,2000,100);
			
		}
		
	}

	/**
	 * Redraws the screen from a level/scale pair, and scale must be non-zero because both the fill
	 * height and the percent divide by it. The stage highlight uses the chargeLevel field rather
	 * than level. The plug icon comes from AppSettings.batteryState.getPlugged(), looked up in
	 * AppSettings.plugTypeMap by its decimal string.
	 */
	final void updateBatteryView(int level, int scale) {
		Bitmap bitmap;
		Log.e("optimize level", "" + level);
		Log.e("optimize scale2", "" + scale);
		Log.e("paramsheightvaleu", "" + fillHeight);
		Log.e("paramwidthvaleu-2", "" + barWidth);
		// Multiplying before dividing keeps integer precision: fillHeight 300, level 50 and scale
		// 100 give 15000 / 100 = 150 pixels.
		int batLevel = fillHeight * level / scale;
		Log.e("batlevel", "" + batLevel);
		float xdpi = getBaseContext().getResources().getDisplayMetrics().xdpi;

		float density = getBaseContext().getResources().getDisplayMetrics().density;
		Log.e("dp", "" + density);
		Log.e("dpi", "" + xdpi);

		final float densityMultiplier = getBaseContext().getResources()
				.getDisplayMetrics().density;

		Log.e("scale", "" + densityMultiplier);

		int noseSizeDp = 10;

		int noseSizePixels = (int) (noseSizeDp * densityMultiplier + 0.5f);
		Log.e("nosePositionPixels", "" + noseSizePixels);

		// fill height is stretched for some screen densities
		if (density == 1.0) {
			// Only exact density matches are scaled: 1.0 and 3.0 multiply by 1.9 and 1.5
			// multiplies by 1.35, truncated to int, so 150 at density 1.5 becomes 202. Any other
			// density, such as 2.0, keeps batLevel as it is.
			bitmap = Bitmap.createBitmap(barWidth,
					(int) (batLevel * 1.9), Bitmap.Config.ARGB_8888);
		} else if (density == 1.5) {
			bitmap = Bitmap.createBitmap(barWidth,
					(int) (batLevel * 1.35), Bitmap.Config.ARGB_8888);
		} else if (density == 3.0) {
			bitmap = Bitmap.createBitmap(barWidth,
					(int) (batLevel * 1.9), Bitmap.Config.ARGB_8888);
		} else {
			// Bitmap.createBitmap rejects a zero or negative height, so batLevel must come out at
			// 1 or more here.
			bitmap = Bitmap.createBitmap(barWidth,batLevel,Bitmap.Config.ARGB_8888);
		}

		// The bitmap is first filled with the background colour, and drawColor repeats that colour
		// on the canvas before the gradient is drawn.
		bitmap.eraseColor(getResources().getColor(
				R.color.optimize_second_color));

		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(getResources().getColor(R.color.optimize_second_color));
		// The vertical gradient runs from the first battery colour at y 0 to the second at y 500,
		// and CLAMP holds the second colour below that. The 500 by 500 rectangle is clipped to the
		// bitmap, so a bitmap taller than 500 pixels keeps the background colour in its lower
		// part.
		LinearGradient lg = new LinearGradient(0, 0, 0, 500, getResources()
				.getColor(R.color.battery_color_first), getResources()
				.getColor(R.color.battery_color_second), Shader.TileMode.CLAMP); // shading
																			// style
																			// and
																			// colour
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setShader(lg);
		canvas.drawRect(0, 0, 500, 500, paint);
		if (bitmap != null) {
			batteryImage.setImageBitmap(bitmap);
		}

		// The integer percent truncates: level 45 and scale 50 give 4500 / 50 = 90%. A zero level
		// or scale leaves the old text.
		if ((level == 0) || (scale == 0)) {
		} else {
			int percent = (level * 100) / scale;
			batteryText.setText("" + percent + "%");
		}

		// With no battery state or no plug map, both plug icons are hidden and the stage views are
		// left unchanged.
		if ((AppSettings.batteryState == null) || (AppSettings.plugTypeMap == null)) {
			chargeTextIcon.setVisibility(View.GONE);
			chargeIcon.setVisibility(View.GONE);
		} else {
			// Plugged values 0 and 3 take the idle path: plug icons hidden, all three stages back
			// to white circles and default icons, lines reset to the first colour and rotation
			// cleared.
			if ((AppSettings.batteryState.getPlugged() == 0)
					|| (AppSettings.batteryState.getPlugged() == 3)) {

				chargeTextIcon.setVisibility(View.GONE);
				chargeIcon.setVisibility(View.GONE);
				fastChargeCircle.setImageResource(R.drawable.circle_32_white);
				fullChargeCircle.setImageResource(R.drawable.circle_32_white);
				trickleChargeCircle.setImageResource(R.drawable.circle_32_white);

				fastChargeImage.setImageResource(R.drawable.fast_charge_32);
				fullChargeImage.setImageResource(R.drawable.full_charge_32);
				trickleChargeImage.setImageResource(R.drawable.trickle_32);

				fastChargeLine.setBackgroundColor(getResources().getColor(R.color.charge_line_first_color));
				fullChargeLine.setBackgroundColor(getResources().getColor(R.color.charge_line_first_color));
				
				fastChargeCircle.setAnimation(null);
				fullChargeCircle.setAnimation(null);
				trickleChargeCircle.setAnimation(null);

			} else {

				chargeTextIcon.setVisibility(View.VISIBLE);
				chargeIcon.setVisibility(View.VISIBLE);

				int chargeType = AppSettings.batteryState.getPlugged();
				String chargeTypeName = AppSettings.plugTypeMap.get("" + chargeType);
				// A name other than AC, USB or Wireless keeps whatever icon was set before.
				if (chargeTypeName.equalsIgnoreCase("AC")) {
					chargeIcon.setImageResource(R.drawable.plug_32);
					chargeTextIcon.setImageResource(R.drawable.plug_32);
				} else if (chargeTypeName.equalsIgnoreCase("USB")) {
					chargeIcon.setImageResource(R.drawable.usb_32);
					chargeTextIcon.setImageResource(R.drawable.usb_32);
				} else if (chargeTypeName.equalsIgnoreCase("Wireless")) {
					chargeIcon.setImageResource(R.drawable.wifi36);
					chargeTextIcon.setImageResource(R.drawable.wifi36);
				}
				// A fresh fade animation is loaded on each redraw and started on the main plug
				// icon only.
				fadeAnimation = AnimationUtils.loadAnimation(BT_Charge.this,
						R.anim.fade_in_fade_out);
				
				chargeIcon.startAnimation(fadeAnimation);
				
				// chargeLevel picks the stage. Up to 80 the fast circle spins; from 81 to 99 the
				// full circle spins and the fast line turns the second colour; 100 or more spins
				// the trickle circle and colours both lines. For example, chargeLevel 90 lands in
				// the middle branch. One rotateAnimation instance is shared, so each later branch
				// clears it from circles that should stop.
				if(chargeLevel <= 80){
					fastChargeCircle.setImageResource(R.drawable.circle_32);				
					fastChargeCircle.setAnimation(rotateAnimation);
					fastChargeImage.setImageResource(R.drawable.fast_charge_32);
					
				}else if(chargeLevel < 100 ){
					fastChargeCircle.setImageResource(R.drawable.circle_32);		
					fullChargeCircle.setImageResource(R.drawable.circle_32);		
					fastChargeCircle.setAnimation(null);
					fullChargeCircle.setAnimation(rotateAnimation);
					fastChargeImage.setImageResource(R.drawable.fast_charge_32);
					fullChargeImage.setImageResource(R.drawable.full_charge_32);
					fastChargeLine.setBackgroundColor(getResources().getColor(R.color.charge_line_second_color));	
				}else{
					fastChargeCircle.setImageResource(R.drawable.circle_32);
					fullChargeCircle.setImageResource(R.drawable.circle_32);
					trickleChargeCircle.setImageResource(R.drawable.circle_32);
					fastChargeCircle.setAnimation(null);
					fullChargeCircle.setAnimation(null);
					trickleChargeCircle.setAnimation(rotateAnimation);

					fastChargeImage.setImageResource(R.drawable.fast_charge_32);
					fullChargeImage.setImageResource(R.drawable.full_charge_32);
					trickleChargeImage.setImageResource(R.drawable.trickle_32);

					fastChargeLine.setBackgroundColor(getResources().getColor(R.color.charge_line_second_color));	
					fullChargeLine.setBackgroundColor(getResources().getColor(R.color.charge_line_second_color));	
					
				}
				
			}

		}
	}

	

}
