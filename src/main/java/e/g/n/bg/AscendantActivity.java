/*
 * Lets the user pick a day, month and time, shows that pick, and on the check button passes it to
 * AscCalc.getAscendant, then shows a heading and the matching asset text. The fields curDay,
 * curMonth, curHour and curMinute are shared state: displayCurrentDate seeds them at creation,
 * onDateSet and onTimeSet overwrite them, and the check click reads them. A banner ad is requested
 * on each creation. On every fifth creation, counted in SharedPreferences, an interstitial is
 * loaded and is shown when the user leaves through back or the up button.
 */
package e.g.n.bg;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import e.g.n.bg.helpers.AscCalc;

import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;

public class AscendantActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {
	
	/**
	 * Null until loadInterstitial's callback delivers an ad, and set back to null on a failed
	 * load; displayInterstitial checks it before showing.
	 */
	private InterstitialAd mInterstitialAd;
	TextView tv_date,tv_info;
	CardView card_date;
	Button b_check;
	
	ScrollView sv;
	/**
	 * The scroll view's padding from the layout, captured once so the insets listener adds the
	 * bottom inset to the original value instead of stacking it on each insets pass.
	 */
	int paddingBottom,paddingTop,paddingLeft,paddingRight;
	
	/**
	 * curMonth is 0-based as Calendar and DatePicker give it, so it indexes array_months directly
	 * and is shifted by one only for AscCalc.
	 */
	int curDay,curMonth,curHour,curMinute;
	
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ascendant);
		
		// Back and the toolbar up button take the same path: show a loaded interstitial, if any,
		// then finish.
		getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
				@Override
				public void handleOnBackPressed() {
					displayInterstitial();
					finish();
				}
			});
		
		// The listener reads sv and the padding fields, which are assigned further down in
		// onCreate.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			getWindow().getDecorView().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
					public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
						final LinearLayout content=findViewById(R.id.content_view);
						content.setPadding(0, insets.getSystemWindowInsetTop(), 0, 0);
						
						sv.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom + insets.getSystemWindowInsetBottom());
						
						// Consuming the insets stops them from being applied again further down
						// the view hierarchy.
						return insets.consumeSystemWindowInsets();
					}
				});
		}
		
		// Counts openings: a stored 4 becomes 5, which resets it to 0 and starts an interstitial
		// load; the first run reads the default 0 and stores 1.
		SharedPreferences prefs= getSharedPreferences("PREFS",MODE_PRIVATE);
		int showAd= prefs.getInt("showAd", 0);
		showAd++;
		
		Log.d("ADS", "Ad start: "+showAd);
		
		if(showAd>=5){
			showAd=0;	
			loadInterstitial(getString(R.string.interstitialId));
		}
		
		
		// Written on every creation, whether or not the counter was reset.
		SharedPreferences.Editor editor= prefs.edit();
		editor.putInt("showAd", showAd);
		editor.apply();
		
		loadBanner();
		
		Toolbar toolbar = findViewById(R.id.my_toolbar);
		setSupportActionBar(toolbar);
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		//set custom title
		TextView tv = toolbar.findViewById(R.id.my_toolbar_title);
		// Copies the title into the custom toolbar TextView and clears the action bar's own title
		// so it is not drawn twice.
		tv.setText(getSupportActionBar().getTitle());
		getSupportActionBar().setTitle(null);
		
		tv_info=findViewById(R.id.tv_info);
		
		sv= findViewById(R.id.scrollView1);
		
		// Captured before any insets pass can change the padding.
		paddingBottom = sv.getPaddingBottom();
		paddingTop = sv.getPaddingTop();
		paddingLeft = sv.getPaddingLeft();
		paddingRight = sv.getPaddingRight();
		
		tv_date= findViewById(R.id.tv_date);
		
		// Must run after tv_date is assigned, since it writes the formatted date there.
		displayCurrentDate();
		
		b_check= findViewById(R.id.b_check);
		card_date= findViewById(R.id.card_date);
		
		b_check.setOnClickListener(new View.OnClickListener(){
				public void onClick(View v){
					// Adds one to turn the 0-based month into 1 to 12, so March (2) is passed as
					// 3.
					int asc= AscCalc.getAscendant(curDay, (curMonth+1), curHour, curMinute);
					
					// Results 1 to 12 each give a heading and the asset "asc"+asc+".txt", so 5
					// reads asc5.txt; any other value shows an error text. If the asset cannot be
					// read, only the heading appears.
					switch (asc) {
						case 1:
							tv_info.setText("Асцендент: Овен\n\n"+readFile("asc"+asc+".txt"));
							break;
						case 2:
							tv_info.setText("Асцендент: Телец\n\n"+readFile("asc"+asc+".txt"));
							break;
						case 3:
							tv_info.setText("Асцендент: Близнаци\n\n"+readFile("asc"+asc+".txt"));
							break;
						case 4:
							tv_info.setText("Асцендент: Рак\n\n"+readFile("asc"+asc+".txt"));
							break;
						case 5:
							tv_info.setText("Асцендент: Лъв\n\n"+readFile("asc"+asc+".txt"));
							break;
						case 6:
							tv_info.setText("Асцендент: Дева\n\n"+readFile("asc"+asc+".txt"));
							break;
						case 7:
							tv_info.setText("Асцендент: Везни\n\n"+readFile("asc"+asc+".txt"));
							break;
						case 8:
							tv_info.setText("Асцендент: Скорпион\n\n"+readFile("asc"+asc+".txt"));
							break;
						case 9:
							tv_info.setText("Асцендент: Стрелец\n\n"+readFile("asc"+asc+".txt"));
							break;
						case 10:
							tv_info.setText("Асцендент: Козирог\n\n"+readFile("asc"+asc+".txt"));
							break;
						case 11:
							tv_info.setText("Асцендент: Водолей\n\n"+readFile("asc"+asc+".txt"));
							break;
						case 12:
							tv_info.setText("Асцендент: Риби\n\n"+readFile("asc"+asc+".txt"));
							break;
							
						default:
							tv_info.setText("Грешка!");
							break;
					}
					
					// Scrolls back to the top so the new text is seen from its start.
					sv.scrollTo(0, 0);
				}
			});
		
		card_date.setOnClickListener(new View.OnClickListener(){
				public void onClick(View v){
					// The date dialog always opens on today, not on the previous pick.
					Calendar c= Calendar.getInstance();
					int y= c.get(Calendar.YEAR);
					int m= c.get(Calendar.MONTH);
					int d= c.get(Calendar.DAY_OF_MONTH);
					
					new DatePickerDialog(AscendantActivity.this, AscendantActivity.this, y, m, d).show();
				}
			});
	}
	
	@Override
	public void onDateSet(DatePicker view, int year, int month, int dayOfMonth)
	{
		
		// Only day and month are kept; the year is dropped. The time fields change only when
		// onTimeSet fires, so cancelling the time dialog keeps the new date with the old time.
		curDay=dayOfMonth;
		curMonth= month;
		
		Calendar c = Calendar.getInstance();
		int h= c.get(Calendar.HOUR_OF_DAY);
		int m= c.get(Calendar.MINUTE);
		new TimePickerDialog(AscendantActivity.this, AscendantActivity.this, h, m, true).show();
	}
	
	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute){
		curHour=hourOfDay;
		curMinute=minute;
		
		Resources resources= getResources();
		String[] months= resources.getStringArray(R.array.array_months);
		// Same format as displayCurrentDate; day 7 at 9:05 gives "7 <month name> 09:05".
		String str=curDay + " " + months[curMonth] + " " + formatTime(curHour) + ":" + formatTime(curMinute);
		
		tv_date.setText(str);
	}
	
	private void displayCurrentDate()
	{
		
		Calendar calendar= Calendar.getInstance();
		
		curDay=calendar.get(Calendar.DAY_OF_MONTH);
		curMonth=calendar.get(Calendar.MONTH);
		curHour=calendar.get(Calendar.HOUR_OF_DAY);
		curMinute=calendar.get(Calendar.MINUTE);
		
		Resources resources= getResources();
		String[] months= resources.getStringArray(R.array.array_months);
		
		String str=curDay + " " + months[curMonth] + " " + formatTime(curHour) + ":" + formatTime(curMinute);
		
		tv_date.setText(str);
	}
	
	/**
	 * Zero-pads to two digits: 5 becomes "05", 12 stays "12".
	 */
	private String formatTime(int time){
		String str="";
		
		if(time<10){
			str="0"+time;
		}else{
			str=""+time;
		}
		
		return str;
	}
	
	/**
	 * Reads the whole asset into a buffer sized by available() and decodes it with the platform
	 * default charset; on IOException it returns an empty string.
	 */
	public String readFile(String filename){
		String text="";
		try{
			InputStream is= getAssets().open(filename);
			
			int size= is.available();
			
			byte[] buffer= new byte[size];
			
			is.read(buffer);
			
			is.close();
			
			text= new String(buffer);
		}catch(IOException ioe){
			ioe.printStackTrace();
		}
		
		return text;
	}
	
	public void loadBanner(){
		
		DisplayMetrics displayMetrics = new DisplayMetrics();
		WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		
		windowManager.getDefaultDisplay().getMetrics(displayMetrics);
		
		// Converts the screen width from pixels to dp and leaves 20 dp of margin: 1080 px at
		// density 3.0 gives 360 - 20 = 340 dp, with the height capped at 100.
		int adWidth = (int) (displayMetrics.widthPixels / displayMetrics.density) - 20;
		int maxHeight = 100;
		AdSize adaptiveSize = AdSize.getInlineAdaptiveBannerAdSize(adWidth, maxHeight);
		
		AdView adView = new AdView(getApplicationContext());
		adView.setAdUnitId(getString(R.string.bannerId));
		adView.setAdSize(adaptiveSize);
		
		final LinearLayout card_ads=findViewById(R.id.card_ads);
		// The ad card stays hidden until onAdLoaded shows it, so no empty card appears when no ad
		// arrives.
		card_ads.setVisibility(View.GONE);
		
		adView.setAdListener(new AdListener(){
				
				@Override
				public void onAdLoaded()
				{
					super.onAdLoaded();
					card_ads.setVisibility(View.VISIBLE);
				}
			});
		
		AdRequest adRequest=
			new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
		// Emptying the container first leaves only this AdView in it.
		FrameLayout adContainerView = findViewById(R.id.ad_view_container);
		// Include the AdView in the layout.
		adContainerView.removeAllViews();
		adContainerView.addView(adView);
	}
	
	public void loadInterstitial(String adId){
		AdRequest adRequest = new AdRequest.Builder().build();
		// Loading is asynchronous; if the user leaves before it completes, mInterstitialAd is
		// still null and nothing is shown.
		InterstitialAd.load(this, adId, adRequest,
			new InterstitialAdLoadCallback() {
				@Override
				public void onAdLoaded(InterstitialAd interstitialAd) {
					// The mInterstitialAd reference will be null until
					// an ad is loaded.
					mInterstitialAd = interstitialAd;
				}

				@Override
				public void onAdFailedToLoad(LoadAdError loadAdError) {
					mInterstitialAd = null;
				}
			});
		
	}
	
	public void displayInterstitial(){
		if(mInterstitialAd != null){
			mInterstitialAd.show(AscendantActivity.this);
			
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Only the up (home) item is handled here; every other item goes to the superclass.
		switch(item.getItemId()){
			case android.R.id.home:
				displayInterstitial();
				finish();
				return true;
		}
		
		return super.onOptionsItemSelected(item);
	}
}
