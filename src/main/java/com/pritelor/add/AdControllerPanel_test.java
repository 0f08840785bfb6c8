/*
 * Loads and shows Google Mobile Ads banners, interstitials and rewarded videos for an Activity,
 * and reports ad events to an analytics helper. The constructor calls LoadFullScreenAdClass, which
 * creates that helper and starts loading an interstitial. showOnAdLoad later shows the
 * interstitial if it is ready and, on close, can load a fresh one before calling back. Load
 * methods fill mActivity only while it is null, so the first Activity stored is used for resources
 * and reloads. Banner and interstitial requests come from addTestDevicesId.
 */
package com.pritelor.add;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.ralrovex.arrahman.ayatulkursi.R;


public  class AdControllerPanel_test
{
	/**
	 * Host Activity used for resources and reloads; the constructor sets it only when ads are
	 * enabled, and each load method fills it only if it is still null.
	 */
	Activity mActivity = null;

	/**
	 * Static, so it applies to all instances; when true, banners and interstitials are not loaded
	 * and showOnAdLoad goes straight to the listener.
	 */
	private static  boolean IS_ADS_DISABLE = false;

	public AdControllerPanel_test(Activity pActivity) {
		if(IS_ADS_DISABLE == false)
		{
			mActivity = pActivity;
		}
		LoadFullScreenAdClass(mActivity);
	}

	/**
	 * Null until LoadFullScreenAdClass passes the disable check; each call replaces it with a new
	 * instance that is not yet loaded.
	 */
	InterstitialAd         interstitial;
	AnalyticControllerPanel  mAnalyticControllerPanel = null;
    /**
     * Called once the interstitial closes, or at once when none is ready, so the caller continues
     * in both cases.
     */
    public interface CustomAdListener  {
		abstract  public void onAdClosed();
	}

	private RewardedVideoAd mRewardedVideoAd;

	public void callForToneshub(Activity pActivity)
	{
		// The helper is null before LoadFullScreenAdClass has run and after destroy, so the event
		// is then skipped.
		if(mAnalyticControllerPanel != null)
		{
			mAnalyticControllerPanel.pushToAnalytic("full_ad_loaded", "full_ad", "toneshub");
		}
		pActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://app.toneshub.com/?cid=2987")));
	}
	
	public void analyticFit(String pState, String pCategory, String pValue)
	{
		if(mAnalyticControllerPanel != null)
		{
			mAnalyticControllerPanel.pushToAnalytic(pState, pCategory, pValue);
		}
	}
	
	
	public void LoadBanner(Activity pActivity, android.widget.LinearLayout pbanner)
	{
		if(mActivity == null)
		{
			mActivity = pActivity;
		}
		if(IS_ADS_DISABLE)
		{
			return;
		}

		try
		{
			MobileAds.initialize(mActivity,mActivity.getString(R.string.admob_app_id));
			AdView mAdView = new AdView(mActivity);
			mAdView.setAdSize(AdSize.SMART_BANNER);
			mAdView.setAdUnitId(mActivity.getString(R.string.add_banner));
			// Clearing the container first keeps repeated calls from stacking banners; if a later
			// step throws, the catch leaves the container cleared.
			pbanner.removeAllViews();
			pbanner.setVisibility(View.VISIBLE);
			pbanner.addView(mAdView);
			mAdView.loadAd(addTestDevicesId());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void LoadAdaptiveBanner(Activity pActivity, android.widget.LinearLayout pbanner)
	{
		if(mActivity == null)
		{
			mActivity = pActivity;
		}
		if(IS_ADS_DISABLE)
		{
			return;
		}

		try
		{
			MobileAds.initialize(mActivity, new OnInitializationCompleteListener() {
				@Override
				public void onInitializationComplete(InitializationStatus initializationStatus) {
				}
			});
			AdView mAdView = new AdView(mActivity);
			mAdView.setAdUnitId(mActivity.getString(R.string.add_banner));
			pbanner.removeAllViews();
			pbanner.setVisibility(View.VISIBLE);
			pbanner.addView(mAdView);
			// The size is set after the view is added but before loadAd, which needs it.
			mAdView.setAdSize(getAdSize(mActivity));
			mAdView.loadAd(addTestDevicesId());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private AdSize getAdSize(Activity pActivity)
	{
		Display display = pActivity.getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);
		float widthPixels = outMetrics.widthPixels;
		float density = outMetrics.density;
		// Converts pixels to dp for the adaptive size, truncating: 1080 px at density 2.625 gives
		// 411.43, so 411.
		int adWidth = (int) (widthPixels / density);
		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(pActivity, adWidth);
	}

	public void LoadFullScreenAdClass(Activity pActivity)
	{
		if(mActivity == null)
		{
			mActivity = pActivity;
		}
		// Created before the disable check, so analytics still work when ads are off.
		mAnalyticControllerPanel = new AnalyticControllerPanel(mActivity.getApplicationContext());
		if(IS_ADS_DISABLE)
		{
			return;
		}

		MobileAds.initialize(pActivity,pActivity.getString(R.string.admob_app_id));

		interstitial = new InterstitialAd(pActivity);
		interstitial.setAdUnitId(pActivity.getString(R.string.addmob_fullscreen_id));
		interstitial.loadAd(addTestDevicesId());
	}

	/**
	 * Unlike the other loaders, this one has no disable check and sends a plain request without
	 * the test devices.
	 */
	public void LoadRewardVideo(Activity pActivity)
	{
		if(mActivity == null)
		{
			mActivity = pActivity;
		}
		mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(mActivity);
		mRewardedVideoAd.loadAd(mActivity.getString(R.string.admob_reward_id),
				new AdRequest.Builder().build());
	}

	/**
	 * Calls the listener with false right away, if one is given.
	 */
	public void showRewardVideoAds(AdCloseListener adCloseListener)
	{
		if(adCloseListener != null)
		{
			adCloseListener.onAdClosed(false);
		}
	}

	/**
	 * Registers one fixed test device id plus every entry of the addTestDevices array; an empty
	 * array adds only the fixed one.
	 */
	private AdRequest addTestDevicesId()
	{
		String[] testDevids = mActivity.getResources().getStringArray(R.array.addTestDevices);

		AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

		adRequestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");

		if(testDevids!=null && testDevids.length>0)
		{
			for(String device:testDevids)
			{
				adRequestBuilder.addTestDevice(device);
			}
		}
		return adRequestBuilder.build();
	}

	/**
	 * Only drops the analytics helper; later events are then skipped by the null checks, and the
	 * ad objects are left as they are.
	 */
	public void destroy()
	{
		if(mAnalyticControllerPanel != null)
		{
			mAnalyticControllerPanel = null;
		}
	}

	/**
	 * Returns false when ads are disabled or no interstitial exists, and otherwise the SDK's
	 * loaded state; when ads are enabled it logs a "loaded" event first.
	 */
	private boolean isLoaded(boolean pIsTrigger)
	{
		if(IS_ADS_DISABLE)
		{
			return false;
		}

		if(mAnalyticControllerPanel != null)
		{
			mAnalyticControllerPanel.pushToAnalytic("full_ad_loaded","trigger_ads","loaded");
		}

		if(interstitial == null)
		{
			return false;
		}
		return interstitial.isLoaded();
	}
	/**
	 * Defaults to reloading after close, with pIsTrigger false.
	 */
	public void showOnAdLoad(CustomAdListener customAdListener)
	{
		showOnAdLoad( customAdListener,true,false);
	}
	public void showOnAdLoad(CustomAdListener customAdListener,boolean isloadAgain)
	{
		showOnAdLoad( customAdListener, isloadAgain,false);
	}

	/**
	 * The listener is set before show so the close is caught; on close the reload happens first,
	 * then the caller's callback, then the "closed" event.
	 */
	public synchronized void showOnAdLoad(final CustomAdListener adListener, final boolean isloadAgain,boolean pIsTrigger)
	{
		if(isLoaded(pIsTrigger))
		{
			interstitial.setAdListener(new AdListener() {
				@Override
				public void onAdClosed()
				{
					if(isloadAgain)
						LoadFullScreenAdClass(mActivity);

					if(adListener != null){adListener.onAdClosed();}
					if(mAnalyticControllerPanel != null){mAnalyticControllerPanel.pushToAnalytic("full_ad_loaded","trigger_ads","closed");}
				}
			});
			interstitial.show();
			if(mAnalyticControllerPanel != null){mAnalyticControllerPanel.pushToAnalytic("full_ad_showed","trigger_ads","showed_mob");}
		}
		else
		{
			if(adListener != null){adListener.onAdClosed();}
		}
	}

}
