/*
 * Hosts the BatteryTech game engine and links it to Tapjoy banners and points, Play Store billing
 * and the device browser. onCreate connects to Tapjoy and lays a full-screen, invisible frame over
 * the engine view. onResume then asks Tapjoy for a point balance and a banner, which come back
 * through getUpdatePoints and getDisplayAdResponse. The engine drives the activity through showAd,
 * hideAd and text commands sent to hook, and a positive point total goes back to it as an
 * "awardPoints" renderer callback. Work on views and Tapjoy is posted with runOnUiThread.
 */
package com.vellezo.slyonball;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.batterypoweredgames.batterytech.BatteryTechActivity;
import com.batterypoweredgames.batterytech.BatteryTechView;
import com.batterypoweredgames.batterytech.GLSettings;
import com.batterypoweredgames.batterytech.VibrationManager;
import com.batterypoweredgames.batterytech.playstore.BTBillingManager;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyDisplayAdNotifier;
import com.tapjoy.TapjoyDisplayAdSize;
import com.tapjoy.TapjoyNotifier;
import com.tapjoy.TapjoySpendPointsNotifier;

public class GameActivity extends BatteryTechActivity implements TapjoyDisplayAdNotifier, TapjoyNotifier
{
	private static final String TAG = "GameActivity";
	private static final String PREF_TRANSACTIONS_RESTORED = "TransactionsRestored";
	
    // Tapjoy stuff
			
	private boolean adShowing = false;
	private FrameLayout adFrameLayout;
	private View adView;
	
	private BTBillingManager billingMgr;
	
	// This is the public key for In-App payments (if used)
    // Change this to your own public key used for Google Play In-App payments
    public static final String GOOGLE_PLAY_PUBLIC_KEY =
    	"YOUR_GOOGLE_PLAY_PUBLIC_KEY";	
    

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);        
        
        // Sets up the instance that every later getTapjoyConnectInstance call in this class uses,
        // so it runs before onResume, showAd, hideAd and hook.
        TapjoyConnect.requestTapjoyConnect(
        		this,
        		"YOUR_TAPJOY_APP_ID",
        		"YOUR_TAPJOY_SECRET_KEY");
        
        // addContentView places the frame over the existing content. It holds the banner and stays
        // invisible until showAd.
        adFrameLayout = new FrameLayout(this);
		addContentView(adFrameLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		adFrameLayout.setVisibility(View.INVISIBLE);
        
        // Create the billing manager
        billingMgr = new BTBillingManager(this);
    }
    
    @Override
    public GLSettings createGLSettings() {
    	// Anonymous subclass whose only change is telling the engine that GLES 2 may be used.
    	return new GLSettings() {
    		@Override
    		public boolean supportGLES2() {
    			return true;
    		}
    	};
    }
    
    @Override
    public VibrationManager createVibrationManager() {
    	return new UHLVibrationManager(this);
    }
    
    @Override
    protected void onStart()
    {
    	super.onStart();
    	
    	if(billingMgr != null)
    		billingMgr.onStart();
    }
    
    @Override
    protected void onStop()
    {
    	super.onStop();
    	
    	if(billingMgr != null)
    		billingMgr.onStop();
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	// Each resume asks again for the point balance, answered in getUpdatePoints or
    	// getUpdatePointsFailed. It also asks for a 320x50 banner, answered in
    	// getDisplayAdResponse or getDisplayAdResponseFailed.
    	TapjoyConnect.getTapjoyConnectInstance().getTapPoints(this);
   // 	 set/change the size of the ad to be requested.
    	TapjoyConnect.getTapjoyConnectInstance().setBannerAdSize(TapjoyDisplayAdSize.TJC_AD_BANNERSIZE_320X50);

    	// request for the display ad.
    	TapjoyConnect.getTapjoyConnectInstance().getDisplayAd(this);
    }
    
    @Override
    protected void onDestroy()
    {
    	super.onDestroy();
    }
    
    @Override
    public void showAd()
    {
    	// The view and Tapjoy work waits on the UI thread, but adShowing below is set at once on
    	// the calling thread, so it can change before the frame does.
    	runOnUiThread(new Runnable() {
    		public void run() {
    			Log.i(TAG, "Showing Ad");
    			adFrameLayout.setVisibility(View.VISIBLE);
    			// Turns auto-refresh on and fetches a fresh banner right away instead of waiting
    			// for the next refresh.
    			TapjoyConnect.getTapjoyConnectInstance().enableBannerAdAutoRefresh(true);
    			TapjoyConnect.getTapjoyConnectInstance().getDisplayAd(GameActivity.this);
    		}
    	});
    	
    	adShowing = true;
    }
    
    @Override
    public void hideAd()
    {
    	runOnUiThread(new Runnable() {
    		public void run() {
    			Log.i(TAG, "Hiding Ad");
    			adFrameLayout.setVisibility(View.INVISIBLE);
    		    TapjoyConnect.getTapjoyConnectInstance().enableBannerAdAutoRefresh(false);
    		}
    	});
    	
    	adShowing = false;
    }
    
    @Override
    public String hook (String hook)
    {
    	// Commands are matched by prefix in this order, and the first match wins. The argument is
    	// the text after the first space, so "requestPurchase gold_pack" gives "gold_pack". With
    	// no space, indexOf returns -1 and the whole string becomes the argument. The result is
    	// always empty.
    	if(hook.startsWith("requestPurchase"))
		{
			// Get the product ID
			String productID = hook.substring(hook.indexOf(' ') + 1);		
			billingMgr.requestPurchase(productID);
		}
    	else if(hook.startsWith("restorePurchases"))
    	{
    		billingMgr.restorePurchases();
    	}
    	else if(hook.startsWith("vpointsAdded"))
    	{
    		String pointAmountString = hook.substring(hook.indexOf(' ') + 1);
			
			// For "vpointsAdded 25" this spends 25 points. Text that is not a decimal int makes
			// Integer.valueOf throw NumberFormatException out of hook.
			final int points = Integer.valueOf(pointAmountString).intValue();
			
			runOnUiThread(new Runnable(){
				public void run()
				{
					// The result is only logged and nothing is reported back to the engine.
					TapjoyConnect.getTapjoyConnectInstance().spendTapPoints(points, new TapjoySpendPointsNotifier() {
						public void getSpendPointsResponseFailed(String error) {
							Log.e(TAG, "TapJoy spend points failed - "+error);
						}
						public void getSpendPointsResponse(String currencyName, int pointsspent) {
							Log.i(TAG, "TapJoy spend points response "+currencyName+" "+pointsspent);
						}
					});
				}});
    	}
    	else if(hook.startsWith("showOfferWall"))
    	{
    		// Button for launching TapJoy offer wall
    		runOnUiThread(new Runnable(){
    			public void run()
    			{
    				TapjoyConnect.getTapjoyConnectInstance().showOffers();
    			}});
    	}
    	else if(hook.startsWith("openURL"))
    	{
    		final String url = hook.substring(hook.indexOf(' ') + 1);
    	
    		// Open the URL in a browser
    		runOnUiThread(new Runnable(){
    			public void run()
    			{
    		        // ACTION_VIEW with the parsed URI lets the system pick the handling app.
    		        // startActivity throws ActivityNotFoundException if no app matches.
    		        Intent i = new Intent(Intent.ACTION_VIEW);
    		        i.setData(Uri.parse(url));
    		        startActivity(i);
    			}});
    	}
    	
		return "";
    }
    
    @Override
    public void getDisplayAdResponse(final View adView) {
    	runOnUiThread(new Runnable() {
    		public void run(){				
    			// Drops any earlier banner so the frame holds only one.
    			adFrameLayout.removeAllViews();
    			
    			// Scales the 320x50 banner by frame height / 320. A 640-pixel-high frame gives a
    			// factor of 2.0 and a 640x100 banner at the top center. An unmeasured frame has
    			// height 0 and gives a 0x0 banner.
    			float scaleFactor = adFrameLayout.getHeight() / 320.0f;
    			
    			FrameLayout.LayoutParams lp = 
    				new FrameLayout.LayoutParams((int)(320.0f * scaleFactor), (int)(50.0f * scaleFactor));
    			lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
    			
    			adFrameLayout.addView(adView, lp);
    			
    		}
    	});
    }
    
    @Override
    public void getDisplayAdResponseFailed(String error) {
    	Log.i(TAG, "TapJoy display ad response failed - "+error);
    }
    
    @Override
    public void getUpdatePoints(String currencyName, int pointTotal) {
    	Log.i(TAG, "TapJoy point total = "+pointTotal);
    	// Only a positive total is forwarded, so 40 points become the callback "awardPoints 40". A
    	// total of zero is just logged.
    	if(pointTotal > 0)
    		btechView.getRenderer().callback("awardPoints "+pointTotal);
    }
    
	@Override
	public void getUpdatePointsFailed(String error) {
		Log.i(TAG, "TapJoy get update points failed - "+error);
	}
	
	/**
	 * Exposes the engine view that the base class holds.
	 */
	public BatteryTechView getBatteryTechView() {
		return this.btechView;
	}
}
