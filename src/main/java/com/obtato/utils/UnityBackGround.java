/*
 * Covers the Unity player's view group with a full-screen launch layout while the game loads, and
 * removes it later. onCreate stores the activity and container and shows the overlay at once;
 * onHideSplash removes it after a 300 ms delay. The overlay's text is the loading string, looked
 * up through a separate Resources object whose locale comes from a saved language preference, or
 * from the device locale when none is saved. The singleton holds the activity, container and
 * overlay, so onHideSplash only has something to remove after onCreate has run.
 */
package com.obtato.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

public class UnityBackGround {
	private static String TAG = "BLZ_UnityBackGround ";

	/**
	 * Volatile together with the second null check inside the lock means only one instance is
	 * created, and other threads see it fully built.
	 */
	private static volatile UnityBackGround mInstance = null;
    public static UnityBackGround getInstance() {
		if(mInstance == null) {
	    	synchronized (UnityBackGround.class) {
				if(mInstance == null) {
					mInstance = new UnityBackGround();
				}
			}
		}
		return mInstance;
	}
    
	private Activity mUnityActivity = null;
	private ViewGroup mUnityViewGroup = null;
	/**
	 * Set once the overlay is inflated; onShowSplash returns early while it is non-null, so a
	 * repeated onCreate adds no second overlay.
	 */
	private View mOverView;


	public void onCreate(final Activity activity, final ViewGroup unityPlayer) {
		mUnityActivity = activity;
		mUnityViewGroup = unityPlayer;
		onShowSplash();
	}
	
	public void onHideSplash(){
		// The Handler is bound to the calling thread's looper, so the removal runs on that thread
		// 300 ms later.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					if (mUnityViewGroup != null && mOverView != null) {
						mUnityViewGroup.removeView(mOverView);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, 300);
	}

	private void onShowSplash() {
		if(mOverView != null)
			return;
		if(mUnityViewGroup == null)
			return;
		try {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			LayoutInflater inflater = LayoutInflater.from(mUnityActivity);

			if (inflater != null) {
				// Inflated with no parent; the MATCH_PARENT params are supplied when it is added
				// to the container.
				mOverView = inflater.inflate(R.layout.blz_view_launch_game, null);
				Locale FitLocale = Locale.ENGLISH;
				if(mOverView != null)
				{
					mUnityViewGroup.addView(mOverView, params);	
					TextView textView = (TextView) mOverView.findViewById(R.id.textView);
					
					SharedPreferences mSP = mUnityActivity.getSharedPreferences("sss_language_file",  
						    Context.MODE_PRIVATE);
					// An empty value means no language was saved, so one is derived from the
					// device locale. For example, a device locale of zh_CN gives
					// "ChineseSimplified", which maps to Locale.CHINA.
					String curr_language = mSP.getString("language","");
					Log.e(TAG,curr_language);
					if( curr_language.equals("") || curr_language == null)
					{
						//using phone info set language
						Locale curr_locale = mUnityActivity.getResources().getConfiguration().locale;  
						String sys_country = mUnityActivity.getResources().getConfiguration().locale.getCountry();
						String sys_language = curr_locale.getLanguage();
						
						// A zh locale with a country other than CN or TW leaves the name empty, so
						// no branch below matches and the locale stays English.
						if(sys_language.equals("zh"))
						{
							if(sys_country.equals("CN"))
								curr_language = "ChineseSimplified";
							if(sys_country.equals("TW"))
								curr_language = "English";
						}
						else if(sys_language.equals("ar"))
						{
							curr_language = "Arabic";
						}
						else if(sys_language.equals("tr"))
						{
							curr_language = "Turkish";
						}
						else
						{
							curr_language = "English";
						}
						
					}
					// Any name not listed here keeps the Locale.ENGLISH set before the overlay was
					// added.
					if(curr_language.equals("English"))					
					{
						FitLocale = Locale.ENGLISH;
					}
					else if(curr_language.equals("Arabic"))
					{
						FitLocale = new Locale("ar");
					}
					else if(curr_language.equals("Turkish"))
					{
						FitLocale = new Locale("tr");
					}
					else if(curr_language.equals("ChineseSimplified"))
					{
						FitLocale = Locale.CHINA;
					}
					else if(curr_language.equals("zh-Hant"))
					{
						FitLocale = Locale.ENGLISH;
					}
					else if(curr_language.equals("ru"))
					{
						FitLocale = Locale.ENGLISH;
					}
					
					// A copy is changed, so the activity's own configuration stays untouched; the
					// new Resources resolves strings in the chosen locale only.
					Configuration config = new Configuration(mUnityActivity.getResources().getConfiguration());
					config.locale = FitLocale;  
		            DisplayMetrics dm = new DisplayMetrics();  
		            AssetManager am = mUnityActivity.getAssets();  
		            mUnityActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);  
		            Resources resources = new Resources(am, dm, config);	

		            if(textView !=null){
		            	// The activity's own string is set first, so the text is already there if
		            	// the localized lookup below throws.
		            	textView.setText(R.string.blz_loading_game);

		            	if(resources.getString(R.string.blz_loading_game) != null)
		            	{
							textView.setText(resources.getString(R.string.blz_loading_game));
		            	}
		            }
				}
			}
		} catch(Exception e) {
			// Any failure only skips the rest of the splash setup; the game keeps starting.
			e.printStackTrace();
		}
	}
	
}
