/*
 * Runs the wallpaper app's start screen. A swipe button leads to MainActivity, sometimes through
 * an AdMob interstitial, and the rest of the screen holds share, rate, more-apps and ads buttons,
 * a StartApp native ad, a row of promoted apps and a row of trending apps. onCreate wires
 * everything, then posts the promoted-app request after setting an AppLoadListener on
 * MyApplication. That listener's success path shows the policy dialog, the promoted row, the
 * trending request, the banners and the interstitial. The static lists apps and trendingApps are
 * shared by the adapters and click listeners, which read them by position. An ACTION_CLOSE
 * broadcast finishes the screen, and Back goes through a StartApp ad to AdViewExitActivity.
 */
package com.dalnovex.livescreenwallpaper;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.a.a.ClickReportHandler;
import com.ebanx.swipebtn.OnStateChangeListener;
import com.ebanx.swipebtn.SwipeButton;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.samsangedge.livewallpaper.R;
import com.squareup.picasso.Picasso;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class TapToStartActivity extends AppCompatActivity {
    /**
     * Preference key for a boolean that turns true on the first launch, so the download-count
     * report in onCreate is posted once per install.
     */
    private static String installPrefKey = "install_pref_max";
    /**
     * Static, so it outlives any one activity; onLoadSuccess points it at MyApplication.appList,
     * and AdAdapter, the promoted-row click listener and the more-apps button all read it by
     * index.
     */
    public static ArrayList<MyApplication.AppEntry> apps = new ArrayList<>();
    /**
     * Static list that TrendingAppsHandler clears and refills; TrendingAdapter and
     * TrendingAppClickListener read it by the same positions.
     */
    public static ArrayList<AppItem> trendingApps = new ArrayList<>();
    SwipeButton swipeButton;
    ImageView shareButton;
    ImageView moreAppButton;
    ImageView rateButton;
    ImageView adsButton;
    TextView trendingLabel;
    TextView moreAppLabel;
    private ImageView heliNativeImage;
    TextView hotAppLabel;
    RecyclerView adRecyclerView;
    RecyclerView trendingRecyclerView;
    RelativeLayout localAdLayout;
    LinearLayout nativeAdLayout;
    /**
     * Turned true by the callbacks on trendingLoader or nativeLoader once either hands over a
     * non-empty list; the ads button and the native image click check it.
     */
    private boolean adReady;
    Context context;
    /**
     * Package of the first ad delivered to nativeLoader's callback; the native image click reports
     * it and opens its store page.
     */
    private String nativeAdPackage;
    /**
     * Stays null until onLoadSuccess creates it, which is why the swipe handler checks for null
     * before isLoaded.
     */
    InterstitialAd interstitial;
    com.a.a.b_2 nativeLoader;
    /**
     * Separate clients for the trending list, an extra request and the download count, so each
     * request has its own client.
     */
    AsyncHttpClient trendingRequest = new AsyncHttpClient();
    AsyncHttpClient secondaryRequest = new AsyncHttpClient();
    AsyncHttpClient downloadCountRequest = new AsyncHttpClient();
    com.a.a.b_2 trendingLoader;
    private com.a.a.a_2 exitAdLoader;
    private CloseReceiver closeReceiver;
    /**
     * Finishes this screen when a broadcast with action ACTION_CLOSE arrives; it is registered in
     * onCreate and unregistered in onDestroy.
     */
    final class CloseReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            Log.e("FirstReceiver","FirstReceiver");
            if (intent.getAction().equals("ACTION_CLOSE")) {

                TapToStartActivity.this.finish();

            }
        }

    }
    /**
     * Receives the result of the single native ad request made in onCreate and moves the first
     * ad's image and title into the free-app views.
     */
    private AdEventListener nativeAdListener = new AdEventListener() {
        @Override
        public final void onReceiveAd(Ad ad) {
            ArrayList<NativeAdDetails> nativeAdDetails = startAppNativeAd.getNativeAds();    // get NativeAds list
            // An empty list keeps nativeAd as it was, so freeAppClick still acts on any earlier
            // ad.
            if(nativeAdDetails.size() > 0)
            {
                nativeAd = nativeAdDetails.get(0);
            }

            if(nativeAd != null){
                // The impression is reported as soon as an ad is held, before the views are
                // checked.
                nativeAd.sendImpression(TapToStartActivity.this);

                // These views are only looked up when AdConfig.showAds is true, so both are null
                // otherwise and nothing is drawn.
                if(freeAppImage != null && freeAppText != null)
                {
                    freeAppImage.setEnabled(true);
                    freeAppText.setEnabled(true);


                    // show image


                    freeAppImage.setImageBitmap(nativeAd.getImageBitmap());

                    // show text
                    freeAppText.setText(nativeAd.getTitle());

                }
            }


        }
        @Override
        public final void onFailedToReceiveAd(Ad adType) {
            // On failure only the text changes; nativeAd stays null, so freeAppClick does nothing.
            if(freeAppText != null)
                freeAppText.setText("Error while loading Native Ad");
        }
    };
    private StartAppAd startAppAd = new StartAppAd(this);
    private StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);
    private NativeAdDetails nativeAd = null;
    private ImageView freeAppImage = null;
    private TextView freeAppText = null;
    /**
     * Takes a View so it can act as a click handler; it sends the click only once a native ad has
     * been received.
     */
    public void freeAppClick(View v) {
        if(nativeAd != null){
            nativeAd.sendClick(this);
        }
    }

    /**
     * Needs interstitial to exist and to have its unit id set first, as onLoadSuccess does;
     * InterstitialCloseListener calls it again after each close to have the next ad ready.
     */
    final void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();
        interstitial.loadAd(adRequest);
    }

    int counter = 0;
    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // Android only accepts window features before content is set, so this has to come before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        StartAppSDK.init(this, AdConfig.startAppId,true);
        setContentView(R.layout.taptostartactivity);

        // Shows a StartApp ad straight away, right after the SDK has been initialised.
        StartAppAd.showAd(this);

        swipeButton = findViewById(R.id.btn_taptostart);
        shareButton = findViewById(R.id.btn_shareapp);
        moreAppButton = findViewById(R.id.btn_moreapp);
        rateButton = findViewById(R.id.rate);
        adsButton = findViewById(R.id.ads);
        // context and permissionActivity both point at this activity; the inner listeners and
        // static helpers reach it through them.
        context = this;
        permissionActivity =this;
        swipeButton.clearFocus();
        swipeButton.setOnStateChangeListener(new OnStateChangeListener() {
            @Override
            public final void onStateChange(boolean active) {

                // With showAdMob off, or no interstitial yet (it is made once the app list has
                // loaded), the swipe goes straight to MainActivity.
                // FLAG_ACTIVITY_CLEAR_TOP reuses an existing MainActivity in the task instead of
                // stacking a new one.
                if (AdConfig.showAdMob)
                {
                    // The ad is shown only once it has loaded; after it closes,
                    // InterstitialCloseListener opens MainActivity, so MainActivity is not started
                    // twice.
                    if (interstitial != null && interstitial.isLoaded())
                    {
                        interstitial.show();
                    }
                    else
                    {
                        Intent intent = new Intent(TapToStartActivity.this, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                }
                else
                {
                    Intent intent = new Intent(TapToStartActivity.this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    TapToStartActivity.this.startActivity(intent);
                }

                // After the swipe has been handled, an active button is collapsed so the screen
                // can be swiped again on return.
                if (swipeButton.isActive()) {
                    if (swipeButton.isActive()) {
                        swipeButton.collapseButton();
                    } else {
                        swipeButton.expandButton();
                    }
                }

            }
        });


        // Reset on each creation; only the loader callbacks below turn it true.
        adReady = false;
        // This loader gets the application context, while nativeLoader below is started with the
        // activity.
        trendingLoader = new com.a.a.b_2(getApplicationContext());
        exitAdLoader = new com.a.a.a_2(this);


        if (AdConfig.showAds)
        {

            // This callback only records that ads exist; it does not touch any view.
            trendingLoader.l = new com.a.a.b_2.a_2()
            {
                @Override
                public final void a(ArrayList<com.a.a.c_2> ads)
                {
                    if (!ads.isEmpty()) {
                        adReady = true;
                    }
                }
            };
            trendingLoader.a(getApplicationContext(), "com.samsangedge.livewallpaper");
            // When exitAdLoader fires this callback, the screen is started again without animation
            // and trendingLoader is asked for a fresh list.
            exitAdLoader.c = new com.a.a.a_2.a_3()
            {
                @Override
                public final void a()
                {
                    Intent localIntent = new Intent(TapToStartActivity.this, TapToStartActivity.class);
                    // Relaunching this screen shows no transition.
                    localIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    TapToStartActivity.this.startActivity(localIntent);
                    trendingLoader.a(getApplicationContext(), "com.samsangedge.livewallpaper");
                }
            };
        }

        //Native Ad...
        if (AdConfig.showAds) {
            freeAppImage = findViewById(R.id.imgFreeApp);
            freeAppText = findViewById(R.id.txtFreeApp);
            if(freeAppText != null)
                freeAppText.setText("Loading Native Ad...");
            // One ad is requested, which is why the listener only uses index 0.
            startAppNativeAd.loadAd(new NativeAdPreferences()
                            .setAdsNumber(1)
                            .setAutoBitmapDownload(true)
                            .setPrimaryImageSize(2),
                    nativeAdListener);
        }


        try {

            // Only on API levels above 21 are storage and camera asked for, together, when either
            // is missing; request code 1 goes to onRequestPermissionsResult, which does nothing
            // with it.
            if (Build.VERSION.SDK_INT > 21) {

                int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                int result1 = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
                if (result != PackageManager.PERMISSION_GRANTED || result1 != PackageManager.PERMISSION_GRANTED) {

                    ActivityCompat.requestPermissions(permissionActivity,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
                }
            }

        } catch (Exception e) {

        }
        // Any exception in this block skips its remaining steps, such as the requests and the
        // install flag, but the view setup after the block still runs.
        try {
            IntentFilter filter = new IntentFilter("ACTION_CLOSE");
            closeReceiver = new CloseReceiver();
            registerReceiver(closeReceiver, filter);

            MyApplication application = (MyApplication) getApplication();
            // The listener is set before the request below is posted, so the callbacks for that
            // request find it in place.
            application.listener = new MyApplication.AppLoadListener() {
                @Override
                public final void onLoadFailed() {
                    // Without a loaded app list, the dialog falls back to
                    // AdConfig.privacyPolicyUrl for both URL arguments.
                    final TapToStartActivity activity = TapToStartActivity.this ;
                    try {

                        // The paragraphs go in with a(String) in the order shown, then colours,
                        // title and acceptText are set, and the no-argument a() comes last; any
                        // exception is swallowed, so the screen stays without the dialog.
                        c.a.a.a.d helper = new c.a.a.a.d(activity, AdConfig.privacyPolicyUrl, AdConfig.privacyPolicyUrl);
                        helper.listener = new PrivacyPolicyListener(activity);
                        helper.a("We DO NOT collect or gather any personal information while you visit, download or upgrade any application, your personal information like your first name and last name, physical addresses, telephone numbers, fax numbers and information stored within your device. We will not collect or store your Personal Information and we will not use, transfer or disclose your Personal Information, excepting the personal information that you submit to us when you create a user account, send an error report or participate in online surveys and other activities. In the following circumstances, we may disclose your personal information according to your wish or regulations by law:");
                        helper.a("Protecting your privacy is important to us. We hope the following statement will help you understand how InstaShot deals with the personal identifiable information ('PII') you may occasionally provide to us via Internet (the'Google Play'Platform)");
                        helper.a("1. Your prior permission.");
                        helper.a("2. By the applicable law within or outside your country of residence, legal process, litigation requests.");
                        helper.a("3. By requests from public and governmental authorities.");
                        helper.a("2. Ad Networks and Cross Promotion Ads\n\nWe welcome the third parties ad networks for accepting advertisements (banners, interstitials and video ads etc…). In our apps and games, these advertisements authorized to be displayed. Advertisers may use cookies and other web-tracking technologies to collect data, in case that user clicks on any of these advertisements.\n\nWe promote third parties games, apps and services in different types of ways. That might include cross promoting of third parties games or app while you are using a different games or apps of ours.\n\nWe display ads to cross promote apps and games of third parties.\n\nWe do not gather or share any of your personal identification information to display ads.");
                        helper.a("Privacy Policy Changes.");
                        helper.a("Our Privacy Policy may change from time to time, we will post any privacy policy changes on this page, so please review it periodically. We may provide you additional forms of notice of modifications or updates as appropriate under the circumstances.");
                        helper.textColor = Color.parseColor("#222222");
                        helper.accentColor = ContextCompat.getColor(activity, R.color.colorAccent);
                        helper.title = "Terms of Service";
                        helper.acceptText = "If you click on {accept}, you acknowledge that it makes the content present and all the content of our {terms}Terms of Service{/terms} and implies that you have read our {privacy}Privacy Policy{privacy}.";
                        helper.a();
                    } catch (Exception e) {
                    }
                }

                @Override
                public final void onLoadSuccess() {
                    final TapToStartActivity activity = TapToStartActivity.this;
                    // apps now refers to the same list object as MyApplication.appList; it is not
                    // a copy.
                    apps = MyApplication.appList;

                    try {

                        // The twelfth entry supplies the policy URL. With, say, 5 entries, get(11)
                        // throws IndexOutOfBoundsException and the catch skips the dialog, but the
                        // rest of this method still runs.
                        c.a.a.a.d helper = new c.a.a.a.d(activity, apps.get(11).privacyPolicy, apps.get(11).privacyPolicy);
                        helper.listener = new PrivacyPolicyListener(activity);
                        helper.a("We DO NOT collect or gather any personal information while you visit, download or upgrade any application, your personal information like your first name and last name, physical addresses, telephone numbers, fax numbers and information stored within your device. We will not collect or store your Personal Information and we will not use, transfer or disclose your Personal Information, excepting the personal information that you submit to us when you create a user account, send an error report or participate in online surveys and other activities. In the following circumstances, we may disclose your personal information according to your wish or regulations by law:");
                        helper.a("Protecting your privacy is important to us. We hope the following statement will help you understand how InstaShot deals with the personal identifiable information ('PII') you may occasionally provide to us via Internet (the'Google Play'Platform)");
                        helper.a("1. Your prior permission.");
                        helper.a("2. By the applicable law within or outside your country of residence, legal process, litigation requests.");
                        helper.a("3. By requests from public and governmental authorities.");
                        helper.a("2. Ad Networks and Cross Promotion Ads\n\nWe welcome the third parties ad networks for accepting advertisements (banners, interstitials and video ads etc…). In our apps and games, these advertisements authorized to be displayed. Advertisers may use cookies and other web-tracking technologies to collect data, in case that user clicks on any of these advertisements.\n\nWe promote third parties games, apps and services in different types of ways. That might include cross promoting of third parties games or app while you are using a different games or apps of ours.\n\nWe display ads to cross promote apps and games of third parties.\n\nWe do not gather or share any of your personal identification information to display ads.");
                        helper.a("Privacy Policy Changes.");
                        helper.a("Our Privacy Policy may change from time to time, we will post any privacy policy changes on this page, so please review it periodically. We may provide you additional forms of notice of modifications or updates as appropriate under the circumstances.");
                        helper.textColor = Color.parseColor("#222222");
                        helper.accentColor = ContextCompat.getColor(activity, R.color.colorAccent);
                        helper.title = "Terms of Service";
                        helper.acceptText = "If you click on {accept}, you acknowledge that it makes the content present and all the content of our {terms}Terms of Service{/terms} and implies that you have read our {privacy}Privacy Policy{privacy}.";
                        helper.a();
                    } catch (Exception e) {

                    }

                    // The promoted section becomes visible even when the list turns out empty, in
                    // which case it has no adapter.
                    activity.localAdLayout.setVisibility(View.VISIBLE);
                    // apps can be null here if MyApplication.appList was never filled, so both null
                    // and empty skip the list.
                    boolean hasApps = apps != null && apps.size() > 0;
                    if(hasApps) {
                        adRecyclerView = findViewById(R.id.ad_recycle_view);
                        adRecyclerView.setHasFixedSize(true);
                        // A frozen layout with fixed size blocks layout changes and scrolling in
                        // the row, and the adapter's count never changes afterwards.
                        adRecyclerView.setLayoutFrozen(true);

                        // Span count 1 with horizontal orientation gives a single row of items.
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity,1);


                        gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
                        adRecyclerView.setLayoutManager(gridLayoutManager);
                        AdAdapter adAdapter = new AdAdapter(activity.context);
                        adRecyclerView.setAdapter(adAdapter);
                        RecyclerClickSupport.addTo(activity.adRecyclerView).onItemClickListener = new RecyclerClickSupport.OnItemClickListener() {
                            @Override
                            public final void onItemClicked(int position)
                            {
                                apps.get(position);
                                try {
                                    // Opens the entry's store page through the market scheme; if
                                    // no app handles it, the web page with the same package id is
                                    // opened.
                                    activity.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + apps.get(position).packageName)));
                                } catch (ActivityNotFoundException e) {
                                    activity.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + apps.get(position).packageName)));
                                }
                            }
                        };
                    }
                    // The trending request is posted only after the app list has loaded; its
                    // handler fills trendingApps and shows the trending row.
                    RequestParams appParams = new RequestParams();
                    appParams.put("packagename", activity.context.getPackageName());
                    activity.trendingRequest.post("http://trending.example/trending_data/service/trending_app.php", appParams, new TrendingAppsHandler(activity));

                    // Initialise the Mobile Ads SDK with the app id
                    MobileAds.initialize(TapToStartActivity.this, AdConfig.adMobAppId);
                    if (AdConfig.showAds)
                    {
                        try {
                            // Every AdMob view is guarded by both flags and its own try, so a
                            // missing container only drops that one ad.
                            if (AdConfig.showAdMob == true) {
                                AdView adView = new AdView(activity.getApplicationContext());
                                AdRequest adRequest = new AdRequest.Builder().build();
                                adView.setAdUnitId(AdConfig.bannerUnitId);
                                adView.setAdSize(AdSize.BANNER);
                                adView.loadAd(adRequest);
                                LinearLayout adViewContainer1 = (LinearLayout) activity.findViewById(R.id.adView1);
                                // The container is looked up on the activity at callback time,
                                // since the banner is built only after the list loads.
                                adViewContainer1.addView(adView);
                            }
                        } catch (Exception e){}
                    }
                    // Created even with ads off; the swipe handler only looks at it when
                    // AdConfig.showAdMob is true.
                    activity.interstitial = new InterstitialAd(activity);
                    if (AdConfig.showAds)
                    {
                        try {
                            if (AdConfig.showAdMob == true) {
                                // The unit id and close listener have to be set before
                                // loadInterstitialAd runs.
                                activity.interstitial.setAdUnitId(AdConfig.interstitialUnitId);
                                activity.interstitial.setAdListener(new InterstitialCloseListener(activity));
                                activity.loadInterstitialAd();
                            }
                        } catch (Exception e){}
                    }


                    if (AdConfig.showAds)
                    {
                        try {
                            if (AdConfig.showAdMob == true) {
                                // A second, larger banner with the same unit id goes into the
                                // l_adview container.
                                AdView adView2 = new AdView(activity.getApplicationContext());
                                AdRequest adRequest2 = new AdRequest.Builder().build();
                                adView2.setAdUnitId(AdConfig.bannerUnitId);
                                adView2.setAdSize(AdSize.LARGE_BANNER);
                                adView2.loadAd(adRequest2);
                                LinearLayout adViewContainer2 = (LinearLayout) activity.findViewById(R.id.l_adview);
                                adViewContainer2.addView(adView2);
                            }
                        } catch (Exception e){}
                    }
                }
            };
            RequestParams params = new RequestParams();
            params.put("packagename", application.getApplicationContext().getPackageName());
            // The app list is requested with this app's package name; the response goes to an
            // AppListHandler built around the application.
            application.httpClient.post("http://adservice.example/prank_adservice/getalladsnew.php", params, new AppListHandler(application));
            // The file is named after the package.
            SharedPreferences prefManager = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
            // The flag is false only on the first run. First launch: false, so true is written and
            // the count is posted. Second launch: true, so no post. The flag is written before the
            // request outcome is known, so a failed post is not sent again.
            boolean firstInstall = prefManager.getBoolean(installPrefKey, false);
            if(!firstInstall) {
                prefManager.edit().putBoolean(installPrefKey, true).apply();
            }
            if(!firstInstall) {
                RequestParams countParams = new RequestParams();
                countParams.put("packagename", context.getPackageName());

                downloadCountRequest.post("http://adservice.example/prank_adservice/updatedownloadcount.php",
                        countParams,
                        new DownloadCountHandler());
            }
        } catch (Exception ex) {

        }


        // These views are looked up after the requests are posted; the HTTP callbacks that use
        // them come after onCreate has returned.
        trendingLabel = findViewById(R.id.txt_tredingapp);
        moreAppLabel = findViewById(R.id.txt_moreapp);
        hotAppLabel = findViewById(R.id.txt_hot_app);
        localAdLayout = findViewById(R.id.ll_localad);
        // Both sections stay hidden until showTrendingApps or onLoadSuccess makes them visible.
        trendingLabel.setVisibility(View.GONE);
        localAdLayout.setVisibility(View.GONE);


        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The app's label resource gives the share subject.
                int stringId = TapToStartActivity.this.getApplicationInfo().labelRes;
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, permissionActivity.getString(stringId));
                sharingIntent.putExtra(Intent.EXTRA_TEXT, "Install this cool application: " + " " + "https://play.google.com/store/apps/details?id=com.samsangedge.livewallpaper");
                TapToStartActivity.this.startActivity(Intent.createChooser(sharingIntent, "Share link:"));
            }
        });
        moreAppButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v)
            {
                try
                {
                    // Index 11 of apps must exist and have a parseable moreApps url. Any failure,
                    // including an empty list, ends in the toast below.
                    Intent localIntent = new Intent("android.intent.action.VIEW");
                    // Index 11 here is the same entry that supplies the policy URL in
                    // onLoadSuccess.
                    localIntent.setData(Uri.parse(apps.get(11).moreApps));
                    // Started from the application context, so it needs a task of its own.
                    localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplicationContext().startActivity(localIntent);
                    return;
                }
                catch (Exception e)
                {
                    Toast.makeText(getApplicationContext(), "please connect internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {

                Uri uri = Uri.parse("market://details?id=com.samsangedge.livewallpaper");
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store screen off the back stack, and NEW_DOCUMENT with
                // MULTIPLE_TASK opens it as a task of its own.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    // Fallback when nothing handles the market scheme: the same page on the web.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=com.samsangedge.livewallpaper")));
                }
            }
        });
        adsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {


                // With an ad list in hand, exitAdLoader handles the tap; otherwise the screen just
                // starts itself again without animation.
                if (adReady) {
                    exitAdLoader.a();
                } else {
                    Intent localIntent = new Intent(TapToStartActivity.this.context, TapToStartActivity.class);
                    localIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    TapToStartActivity.this.startActivity(localIntent);
                }
            }
        });
        heliNativeImage = findViewById(R.id.heli_native);
        nativeAdLayout = findViewById(R.id.nativad_hels);
        // Hidden until nativeLoader's callback gets a non-empty list.
        nativeAdLayout.setVisibility(View.GONE);
        try
        {
            nativeLoader = new com.a.a.b_2(getApplicationContext());

            // Besides setting adReady, this callback shows the first ad's image in heliNativeImage
            // through Picasso and keeps its package for the click.
            nativeLoader.l = new com.a.a.b_2.a_2() {
                @Override
                public final void a(ArrayList<com.a.a.c_2> ads) {
                    if (!ads.isEmpty()) {
                        adReady = true;
                        nativeAdLayout.setVisibility(View.VISIBLE);

                        Picasso.with(context).load(ads.get(0).c).into(heliNativeImage, null);

                        nativeAdPackage = ads.get(0).a;
                    }
                }
            };
            // Started with the activity as context, under this app's package id, as trendingLoader
            // is.
            nativeLoader.a(this, "com.samsangedge.livewallpaper");

            heliNativeImage.setOnClickListener(new View.OnClickListener()
            {
                public final void onClick(View view)
                {
                    // A tap reports the click for nativeAdPackage, using a new client each time,
                    // then opens that package's store page through the market scheme with a web
                    // fallback.
                    if (adReady) {
                        com.a.a.b_2 loader = nativeLoader;
                        String packageName = nativeAdPackage;
                        RequestParams params = new RequestParams();
                        params.put("packagename", packageName);
                        new AsyncHttpClient().post(loader.d, params, new ClickReportHandler(loader));
                        try {
                            // NEW_TASK is added because the activity is started from loader.a
                            // rather than from this activity.
                            loader.a.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        } catch (ActivityNotFoundException e)
                        {
                            loader.a.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }
                    }
                }
            });
        }
        catch (Exception e)
        {

        }
    }

    @Override
    public void onBackPressed() {

        startAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(Ad ad) {

                Intent localIntent = new Intent(TapToStartActivity.this.context, AdViewExitActivity.class);
                localIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                TapToStartActivity.this.startActivity(localIntent);
            }

            @Override
            public void adDisplayed(Ad ad) {

            }

            @Override
            public void adClicked(Ad ad) {

            }

            @Override
            public void adNotDisplayed(Ad ad) {

                Intent localIntent = new Intent(TapToStartActivity.this.context, AdViewExitActivity.class);
                localIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                TapToStartActivity.this.startActivity(localIntent);
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call in onCreate.
        unregisterReceiver(closeReceiver);
    }

    // Shows the row of trending apps once the list is filled.
    static void showTrendingApps(TapToStartActivity activity) {
        // The label is shown even if the list is empty, in which case no adapter is set.
        activity.trendingLabel.setVisibility(View.VISIBLE);
        if (trendingApps != null && trendingApps.size() > 0) {
            activity.trendingRecyclerView = (RecyclerView) activity.findViewById(R.id.ad_recycle_view_trending);
            activity.trendingRecyclerView.setHasFixedSize(true);
            activity.trendingRecyclerView.setLayoutFrozen(true);
            // Same single horizontal row as the promoted apps list.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 1);
            gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
            activity.trendingRecyclerView.setLayoutManager(gridLayoutManager);
            // The adapter gets the static trendingApps list, so its positions match the ones
            // TrendingAppClickListener looks up.
            TrendingAdapter trendingAdapter = activity.new TrendingAdapter(activity.context, trendingApps);
            activity.trendingRecyclerView.setAdapter(trendingAdapter);
            RecyclerClickSupport.addTo(activity.trendingRecyclerView).onItemClickListener = new TrendingAppClickListener(activity);
        }
    }

    /**
     * Reads the static apps list at each call, so count and content follow whatever list apps
     * points to at that moment.
     */
    public final class AdAdapter extends RecyclerView.Adapter {
        Context context;

        public AdAdapter(Context a2) {
            context = a2;
        }

        @Override
        public final int getItemCount() {
            // Only attached when apps is non-null and non-empty, so this size is at least 1 when
            // the adapter is set.
            return TapToStartActivity.apps.size();
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int position) {
            RecyclerView.ViewHolder holder = new AppViewHolder(LayoutInflater.from(group.getContext()).inflate(R.layout.adview_listitem, group, false));
            return holder;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AppViewHolder adHolder = (AppViewHolder)holder;
            // A failure while binding is swallowed and leaves the holder showing whatever it held
            // before.
            try {

                Picasso.with(TapToStartActivity.this).load(TapToStartActivity.apps.get(position).appIcon).into(adHolder.icon, null);
                adHolder.appName.setText(TapToStartActivity.apps.get(position).appName);
                // setTextSize(float) takes scaled pixels; setSelected(true) lets a marquee
                // ellipsize scroll, if the layout uses one.
                adHolder.appName.setTextSize(11.0f);
                adHolder.appName.setSelected(true);

            } catch (Exception e) {
            }


        }
    }
    /**
     * Keeps the list it is given; TapToStartActivity passes the static trendingApps, so later
     * changes to that list show up on rebinds.
     */
    public final class TrendingAdapter extends RecyclerView.Adapter {
        Context context;
        ArrayList<AppItem> items;

        public TrendingAdapter(Context a2,ArrayList<AppItem> list) {
            items = list;
            context = a2;
        }

        @Override
        public final int getItemCount() {
            return items.size();
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int position) {
            RecyclerView.ViewHolder holder = new AppViewHolder(LayoutInflater.from(group.getContext()).inflate(R.layout.trending_adview_listitem, group, false));
            return holder;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AppViewHolder adHolder = (AppViewHolder)holder;
            // The item is read outside the try, so only the image and text calls are guarded.
            AppItem item= items.get(position);
            try {

                Picasso.with(TapToStartActivity.this).load(item.imageUrl).into(adHolder.icon, null);
                adHolder.appName.setText(item.title);
                adHolder.appName.setSelected(true);

            } catch (Exception e) {
            }


        }
    }
    /**
     * Fields default to empty strings, so an item that is never filled shows nothing rather than
     * null.
     */
    public static final class AppItem {
        String imageUrl="";
        String packageName="";
        public String title="";
    }

    /**
     * The start screen's interstitial: once it closes, MainActivity opens as after a plain swipe, and
     * the next interstitial is requested.
     */
    static final class InterstitialCloseListener extends AdListener {
        final TapToStartActivity activity;
        InterstitialCloseListener(TapToStartActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onAdClosed() {
            // CLEAR_TOP reuses a MainActivity already in the task, as the plain swipe does.
            Intent intent = new Intent(activity, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            // The next ad is requested right after the close, so a later swipe can show one.
            activity.loadInterstitialAd();
        }
    }

    /**
     * Fills the static trendingApps list from the trending response and shows its row.
     */
    static final class TrendingAppsHandler extends JsonHttpResponseHandler {
        final TapToStartActivity activity;
        TrendingAppsHandler(TapToStartActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            Log.e("Response : ", response.toString());
            try {
                JSONArray data = response.getJSONArray("data");
                trendingApps.clear();
                for (int i = 0; i < data.length(); i++) {
                    JSONObject item = data.getJSONObject(i);
                    AppItem appItem = new AppItem();
                    appItem.title = item.getString("app_name");
                    appItem.packageName = item.getString("package_name");
                    appItem.imageUrl = item.getString("app_icon");
                    trendingApps.add(appItem);
                }
                // Called only after the whole array has parsed.
                showTrendingApps(activity);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Logs the answer to the first-install download-count report.
     */
    static final class DownloadCountHandler extends JsonHttpResponseHandler {
        @Override
        public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            Log.e("Response : ", response.toString());
        }
    }

    /**
     * The privacy dialog's answer: accepting just lets the dialog close; cancelling leaves the app.
     */
    static final class PrivacyPolicyListener implements c.a.a.a.e {
        final TapToStartActivity activity;
        PrivacyPolicyListener(TapToStartActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onAccept() {
        }

        @Override
        public final void onCancel() {
            // Cancelling finishes the activity that opened the dialog.
            activity.finish();
        }
    }

    /**
     * Opens the store page for the clicked trending app, looked up in the static list at click
     * time.
     */
    static final class TrendingAppClickListener implements RecyclerClickSupport.OnItemClickListener {
        final TapToStartActivity activity;
        TrendingAppClickListener(TapToStartActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onItemClicked(int position) {
            try {
                activity.context.startActivity(new Intent("android.intent.action.VIEW"
                        , Uri.parse("market://details?id=" + trendingApps.get(position).packageName)));
            }
            catch (ActivityNotFoundException e)
            {
                // Fallback to the web store page when nothing handles the market scheme.
                activity.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + trendingApps.get(position).packageName)));
            }
        }
    }

    /**
     * Set to this in onCreate; the permission request and the share subject go through it.
     */
    private Activity permissionActivity;

    @Override
    public void onRequestPermissionsResult(int permsRequestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onResume() {
        super.onResume();

    }

}
