/*
 * Hosts the game on top of the engine activity: g() measures the screen, sets the GameConfig
 * scales and the large-screen flag, and returns portrait engine options; j() applies the
 * game-language locale and builds the splash and indicator textures; l() lays out a splash scene
 * from them and posts ActivityStartRunnable to the UI thread. onLoadGame loads fonts and sprites,
 * opens the game database and builds the game screens with Screen.initialize. Every compute*
 * helper reads the scales set in g(), so j() and l() need g() to have run first. Around the game
 * loop it turns billing results into purchase records, controls the ad banner through handler
 * messages, and drives the sign-in and rating prompts, leaderboard calls and reminder
 * notifications. currentLocale is applied again by onDone after each loading step and on resume.
 */
package com.telmerel.guessword;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Process;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.telmerel.guessword.ads.AdManager;
import com.telmerel.guessword.ads.BannerCallback;
import com.telmerel.guessword.billing.Product;
import com.telmerel.guessword.billing.PurchaseCallback;
import com.telmerel.guessword.billing.PurchaseManager;
import com.telmerel.guessword.billing.PurchaseResult;
import com.telmerel.guessword.core.Font;
import com.telmerel.guessword.core.PausableEngine;
import com.telmerel.guessword.core.SoundPlayer;
import com.telmerel.guessword.core.SpriteAsset;
import com.telmerel.guessword.core.TextLayout;
import com.telmerel.guessword.database.GameDatabase;
import com.telmerel.guessword.dialogs.GameScene;
import com.telmerel.guessword.dialogs.Screen;
import com.telmerel.guessword.game.GameController;
import com.telmerel.guessword.gameservices.BaseGameActivity;
import com.telmerel.guessword.layout.ForwardingListener;
import com.telmerel.guessword.layout.PulseIndicator;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.games.Games;

import java.util.Locale;

import org.andengine.b.c.h;
import org.andengine.c.c.e;
import org.andengine.opengl.c.a.a.c;
import org.andengine.opengl.c.f;
import org.andengine.opengl.view.RenderSurfaceView;

public class MainActivity extends BaseGameActivity 
	implements 
		BannerCallback, PurchaseCallback, DoneCallback {
	
	protected static org.andengine.opengl.a.a_2 engine = null;
	
	/**
	 * Set by onBannerLoaded and set back to null when a no-ads purchase or onDestroy destroys the
	 * banner.
	 */
	AdView adView;
	/**
	 * Root view created in e(); it is what AdManager.showBanner receives, and it is null until e()
	 * has run.
	 */
	RelativeLayout gameLayout; 
	
	private org.andengine.b.a.a_2 camera;
	private e scene;
	
	/**
	 * Created only when onLoadGame finds a database; otherwise it stays null, which is why the
	 * purchase, rating and reminder paths test it first.
	 */
	GameController gameData;
	/**
	 * Set in j() from the game language; while it is null, onDone does nothing.
	 */
	private Locale currentLocale;

	MessageDialog rateDialog;
	AboutDialog aboutDialog;
	
	private ForwardingListener sceneManager;
	
	/**
	 * While this is false, Menu and Back are consumed without any action and onResume does not
	 * open the notified screen.
	 */
	boolean sceneReady = false;
	
	/**
	 * Shared by the splash and the two indicator regions; its size comes from the logo size in
	 * j().
	 */
	private static c textureAtlas;
	
	/**
	 * The splash and element regions are created in j(), read by l(), and set to null in
	 * onLoadGame once the game screens exist.
	 */
	private org.andengine.opengl.c.c.c splashRegion;
	
	private org.andengine.opengl.c.c.c elementRegion;		
	private org.andengine.opengl.c.c.c selectedElementRegion;

	/**
	 * j() loads this path under the game-language folder, while the two element paths below are
	 * used as they stand.
	 */
	private final String splashPath = "splash1.svg";	
    private final String elementPath = "common/pg_element.svg";
    private final String selectedElementPath = "common/pg_selected_element.svg";
    
    /**
     * The public request methods below only send an empty message to one of these handlers and do
     * not act on the views directly.
     */
    protected BannerHandler bannerHandler = new BannerHandler(this);
    protected MessageHandler loadingHandler = new MessageHandler(this);
    protected DialogShowHandler dialogHandler = new DialogShowHandler(this);
    protected NewLevelsHandler newLevelsHandler = new NewLevelsHandler(this);
    
    private Tracker tracker;
    
    /**
     * Called on every key press and on resume; it does nothing while i_2 is null.
     */
    private void resetEngineTimer(){
    	if (i_2 != null){
    		((PausableEngine)i_2).resetTimer();
		}
	}

    /**
     * Vertically centres the splash, whose height is computeLogoHeight(), in 800 scaled units.
     * With both scales at 1.5: (1200 - 540) / 2 = 330.
     */
    private static float computeTopOffset(){
        return  (800.0F * GameConfig.getScaleY() 
        		- computeLogoHeight()) / 2;
    }
    
    /**
     * Logo sizes use the smaller scale so the logo keeps its proportions on any aspect ratio. At
     * scale 1.5 the logo is 630 wide and 540 high.
     */
    private static float computeLogoWidth(){
    	return 420.0F * Math.min(GameConfig.getScaleX(), GameConfig.getScaleY());
    }
    
    private static float computeLogoHeight(){
    	return 360.0F * Math.min(GameConfig.getScaleX(), GameConfig.getScaleY());
    }
    
    /**
     * Side of the square loading indicator in l(); at scale 1.5 it is round(70 × 1.5) = 105.
     */
    private static float computeIconSize(){
    	return Math.round(70.0F * Math.min(GameConfig.getScaleX(), GameConfig.getScaleY()));
    }
	
	/**
	 * Wraps the options in a PausableEngine and ties a ForwardingListener to that engine;
	 * getSceneManager returns null until this has run.
	 */
	@Override
	public final org.andengine.b.a_2 a(org.andengine.b.c.b options) {
		PausableEngine result = new PausableEngine(options);
		sceneManager = new ForwardingListener(result);
		return result;
	}
	
	@Override
	public final void onDone() {
		if (currentLocale != null){
        	Configuration config = new Configuration();
       	 	Locale.setDefault(currentLocale);
        	config.locale = Locale.getDefault();
        	getResources().updateConfiguration(config, null);
		}
	}
	
	@Override
	public final void onBannerLoaded(AdView adView){		
		this.adView = adView;
        setBannerVisibility(Screen.current().isKeepsBackground());
	}
	
	@Override
	public final void onPurchase(String sku, PurchaseResult result) {			
		// On success, both no-ads SKUs destroy the banner, and every SKU except plain NO_ADS is
		// recorded, in gameData when the game is loaded and straight in the database otherwise.
		if (result == PurchaseResult.PurchasedSuccessfully){
			if (sku.equals(Product.NO_ADS.getSku())){
				AdManager.destroyAdView(adView);
	            adView = null;
      	   	}else if (sku.equals(Product.NO_ADS_PLUS.getSku())){
      	   		AdManager.destroyAdView(adView);
               	adView = null;
               	if (gameData != null){
               		gameData.addPurchase(Product.NO_ADS_PLUS);
               	}else{
               		final GameDatabase db = GameDatabase.getInstance(this);
               		db.addPurchase(Product.NO_ADS_PLUS);
               	}
           } else if (sku.equals(Product.SMALL.getSku())){
               if (gameData != null){
            	   gameData.addPurchase(Product.SMALL);
               }else{
            	   final GameDatabase db = GameDatabase.getInstance(this);
               	   db.addPurchase(Product.SMALL);
               }
               // SMALL, MEDIUM and BIG are consumed after they are recorded, while the no-ads SKUs
               // are never consumed here.
               PurchaseManager.getInstance().consumePurchase(sku);
		    } else if (sku.equals(Product.MEDIUM.getSku())){
               if (gameData != null){
            	   gameData.addPurchase(Product.MEDIUM);
               }else{
            	   final GameDatabase db = GameDatabase.getInstance(this);
            	   db.addPurchase(Product.MEDIUM);
               }
               // A bought medium pack turns on the extended mode (double reward) for good.
               getSharedPreferences("purchase_extended_mode", 0).edit().putBoolean("is_extended_mode", true).commit();
               PurchaseManager.getInstance().consumePurchase(sku);
		    } else if (sku.equals(Product.BIG.getSku())){
               if (gameData != null){
            	   gameData.addPurchase(Product.BIG);
               }else{
            	   final GameDatabase db = GameDatabase.getInstance(this);
            	   db.addPurchase(Product.BIG);
               }
               PurchaseManager.getInstance().consumePurchase(sku);
		    } 
		}else if (result == PurchaseResult.Refunded){
			if (sku.equals(Product.NO_ADS.getSku())){
				AdManager.getInstance(this).showBanner(gameLayout);
      	   	}else if (sku.equals(Product.NO_ADS_PLUS.getSku())){							
      	   		AdManager.getInstance(this).showBanner(gameLayout);
               	if (gameData != null){
               		gameData.removePurchase(Product.NO_ADS_PLUS);
               	}
           } else if (sku.equals(Product.SMALL.getSku())){
               if (gameData != null){
            	   gameData.removePurchase(Product.SMALL);
               }
		    } else if (sku.equals(Product.MEDIUM.getSku())){
               if (gameData != null){
            	   gameData.removePurchase(Product.MEDIUM);
               }
		    } else if (sku.equals(Product.BIG.getSku())){
               if (gameData != null){
            	   gameData.removePurchase(Product.BIG);
               }
		    } 
		}
		
		// Every result, including unknown SKUs, is broadcast to the screens and the locale is
		// re-applied; the screens only refresh what they show from it.
		Screen.broadcastMessage(sku);
		onDone();
	}
	
	/**
	 * Billing is ready: the basket buttons, which read PurchaseManager.isReady() when built, are
	 * enabled.
	 */
	@Override
	public final void onReady() {
		Screen.enableBaskets();
	}
	
	/**
	 * Sends View.VISIBLE or View.GONE as the message code to bannerHandler instead of changing
	 * adView here.
	 */
	public final void setBannerVisibility(boolean visible){
		bannerHandler.sendEmptyMessage(visible ? View.VISIBLE : View.GONE);
	}
	
	public final void showAboutDialog(){
        dialogHandler.sendEmptyMessage(0); 
    }
	
	public final void loadNewLevels(){
		newLevelsHandler.sendEmptyMessage(0); 
	}
	
	public final ForwardingListener getSceneManager(){
		return sceneManager;
	}
	
	@Override
	protected final void e() {
		super.e();
		rateDialog = new MessageDialog(this);
		aboutDialog = new AboutDialog(this);
		gameLayout = new RelativeLayout(this);
		
		j_2 = new RenderSurfaceView(this);
		j_2.a(i_2, MainActivity.this);
	
		final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) BaseGameActivity.D());
		// The surface is pinned to the top and centred horizontally inside gameLayout.
		surfaceViewLayoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
	
		gameLayout.addView(j_2, surfaceViewLayoutParams);
	
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		
		setContentView(gameLayout, layoutParams);
	}
	
    /**
     * Picks at most one prompt per call: the life dialog once the rating is reached, otherwise the
     * sign-in prompt, otherwise possibly the rating prompt. Sign-in and rating apply only when
     * GameConfig.isEnabled() is false.
     */
    public final void checkRatingPrompt(){    	
    	if (gameData != null){
    		if (gameData.isRatingReached()){
    		   	((GameScene) Screen.DIALOGS.getScreen()).showLifeDialog();
    		}else{
    			// A notification that was posted today may first switch the view to the play
    			// screen.
    			NotificationCreator.openNotifiedScreen(this, gameData);
    	    	if (!GameConfig.isEnabled()){
    	    		SharedPreferences preferences = getSharedPreferences("googlelogin", Context.MODE_PRIVATE);
    	        	boolean isSignInDismissed = preferences.getBoolean("dontshowagain", false);
    	    		// The sign-in dialog is offered only when the player is not signed in; setting
    	    		// dontshowagain right after it is shown sends every later call to the rating
    	    		// branch.
    	    		if (!isSignInDismissed && !isSignedInToGames()){
    	    			((GameScene) Screen.DIALOGS.getScreen()).showSignInDialog();
    	    			SharedPreferences.Editor editor = preferences.edit();
    		            editor.putBoolean("dontshowagain", true);
    		            editor.commit();
    	        	} else{
    	        		preferences = getSharedPreferences("apprater", Context.MODE_PRIVATE);
    		        	boolean prompted = preferences.getBoolean("dontshowagain", false);
    	        		if (!prompted){
    	        			SharedPreferences.Editor editor = preferences.edit();
    	        	        // Each call that reaches this point counts as one launch, and the
    	        	        // first such call records its time as the first launch.
    	        	        long launch_count = preferences.getLong("launch_count", 0) + 1;
    	        	        editor.putLong("launch_count", launch_count);
    	        	        Long date_firstLaunch = preferences.getLong("date_firstlaunch", 0);
    	        	        if (date_firstLaunch == 0) {
    	        	            date_firstLaunch = System.currentTimeMillis();
    	        	            editor.putLong("date_firstlaunch", date_firstLaunch);
    	        	        }
    	        	        editor.commit();
    	        	        // The dialog needs at least 7 counted calls and at least three days
    	        	        // (259,200,000 ms) since the first one. For example, the 7th call on
    	        	        // day 2 shows nothing, but the next call on day 3 shows it because the
    	        	        // count keeps rising. This method only reads the apprater
    	        	        // dontshowagain flag and never sets it.
    	        	        if (launch_count >= 7) {
    	        	            if (System.currentTimeMillis() >= date_firstLaunch +
    	        	                    (3 * 24 * 60 * 60 * 1000)) {
    	        	            	((GameScene) Screen.DIALOGS.getScreen()).showConfirmDialog();
    	        	            }
    	        	        }        		
    	        		}
    	        	}
    	    	}
    		}
    	}
    }
	
	@Override
	public final org.andengine.b.c.b g() {
		final Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
	   	display.getMetrics(metrics);
	   	
	   	float width = 0;
	   	float height = 0;
	   	
	   	// The sides are swapped so width is always the shorter one, to match the fixed portrait
	   	// orientation; a 1280×720 report becomes width 720 and height 1280.
	   	if (metrics.widthPixels > metrics.heightPixels){
	   		width = metrics.heightPixels;
	   		height = metrics.widthPixels;
	   	}else{
	   		width = metrics.widthPixels;
	   		height = metrics.heightPixels;
	   	}
	   	
	   	// scale is the screen diagonal in inches. For example, 1080×1920 at 400 dpi gives 2.7 and
	   	// 4.8, and sqrt(7.29 + 23.04) ≈ 5.5.
	   	GameConfig.scale = (float) Math.sqrt(Math.pow((width / metrics.xdpi), 2) + Math.pow((height / metrics.ydpi), 2));
	   	// enabled needs both a diagonal over 6 inches and a size class of at least large, so the
	   	// 5.5-inch example above stays false.
	   	GameConfig.enabled = GameConfig.scale > 6 && (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE; 
	   	
	   	final SharedPreferences preferences = getSharedPreferences("GTW Prefs", Context.MODE_PRIVATE);
	   	// A stored IS_TABLET_MODE overrides the detected value in either direction; the detection
	   	// is used only when the key is missing.
	   	GameConfig.enabled = preferences.getBoolean("IS_TABLET_MODE", GameConfig.enabled);
	   	
	   	// The scales map the 480×800 design grid onto the screen, so 720×1280 gives 1.5 and 1.6.
	   	GameConfig.setScale(width / 480.0F, height / 800.0F);
	   	
	   	camera = new org.andengine.b.a.a_2(width, height);
 	   
	    final org.andengine.b.c.b engineOptions = new org.andengine.b.c.b(
	    		org.andengine.b.c.e.PORTRAIT_FIXED, 
	 		   	new org.andengine.b.c.a.b(), 
	 		   	camera);
	    
	    engineOptions.a(h.SCREEN_DIM);
	    return engineOptions;
	}
	
	public final void pauseGame() {
		if (i_2 != null){
    		((PausableEngine)i_2).pause();
    	}
	}
	
	public final void resumeGame() {
		if (i_2 != null){
    		((PausableEngine)i_2).resume();
    	}
	}
	
	@Override
	public final void j() {
		// The enum name becomes the language code, so Language.en gives new Locale("en").
		Locale.setDefault(new Locale(GameConfig.getHelper().name()));
		currentLocale = Locale.getDefault();
		onDone();
		
		TextLayout.updateHolidaySeason();
        org.andengine.d.a.c.a.a.a.a_2.a("gfx/");
        
        // The atlas gets extra room beyond the logo for the element regions; at scale 1.5 it is
        // (int)(630 × 1.3) = 819 by (int)(540 × 1.1) = 594.
        final int atlasWidth = (int)(computeLogoWidth() * 1.3f);
        final int atlasHeight = (int)(computeLogoHeight() * 1.1f);
        
        textureAtlas = new c(B(), atlasWidth, atlasHeight, f.a);
        
        splashRegion = org.andengine.d.a.c.a.a.a.a_2.a(
                textureAtlas, this, GameConfig.getHelper() + "/" + this.splashPath,
                (int)computeLogoWidth(), (int)computeLogoHeight());
        
        // Both element regions are squares of 10 × scaleY, which is 15 at scale 1.5.
        elementRegion = org.andengine.d.a.c.a.a.a.a_2.a(
                textureAtlas, this, this.elementPath, 
                (int)(GameConfig.getScaleY() * 10.0F), (int)(GameConfig.getScaleY() * 10.0F));
        selectedElementRegion = org.andengine.d.a.c.a.a.a.a_2.a(
                textureAtlas, this, this.selectedElementPath, 
                (int)(GameConfig.getScaleY() * 10.0F), (int)(GameConfig.getScaleY() * 10.0F));

        try {
        	textureAtlas.a(new org.andengine.opengl.c.a.b.a.a(1, 1, 1));
            textureAtlas.f();
        } catch (org.andengine.opengl.c.a.b.a.f e) {
   	        org.andengine.e.e.a.a(e);
        }
        
        final SharedPreferences preferences = getSharedPreferences("GTW Prefs", Context.MODE_PRIVATE);
   	   	// Sound starts muted only when Sound On has been stored as false; if the key is missing,
   	   	// sound is on.
   	   	SoundPlayer.getInstance(getApplicationContext()).setMuted(!preferences.getBoolean("Sound On", true));
	}
	
	@Override
	public final void k(){

       	// The banner is shown unless PurchaseManager reports a no-ads purchase.
       	if (!PurchaseManager.getInstance().hasNoAds(this)){
       		AdManager.getInstance(this).showBanner(gameLayout);
       	}
	}
	
	@Override
	protected final e l() {
		i_2.a(new org.andengine.c.g.c());            
                
        e scene = new e();
        scene.ar().a(GameConfig.darkText.red, 
        		GameConfig.darkText.green, 
        		GameConfig.darkText.blue);
        
        // The indicator is centred horizontally and placed below the logo. At scale 1.5 it sits at
        // x = (720 − 105) / 2 = 307.5 and y = 330 + 540 × 1.1 = 924.
        final PulseIndicator indicator = new PulseIndicator((480.0F * GameConfig.getScaleX() - computeIconSize()) / 2, 
        		computeTopOffset() + computeLogoHeight() * 1.1f, 
        		computeIconSize(),
        		computeIconSize(), elementRegion, selectedElementRegion, A());
        
        scene.b(indicator);
        indicator.attachTo(scene);
        
        // At scale 1.5 the splash is 630×540 at x = (720 − 630) / 2 = 45 and y = 330.
        org.andengine.c.e.a_2 splashSprite = new org.andengine.c.e.a_2((480.0F * GameConfig.getScaleX() - computeLogoWidth()) / 2, 
        		computeTopOffset(), 
        		computeLogoWidth(), computeLogoHeight(), splashRegion, A());
        
        splashSprite.c(true);        
        splashSprite.aa();
                
        // Both bands are 1.5 screen widths wide and start a tenth of that width left of the
        // screen. At scale 1.5 they are 1080 wide and 97.2 high, starting at x = −108, with y =
        // 330 × 1.42 = 468.6 for the first and 468.6 + 2.4 × 97.2 = 701.88 for the second.
        org.andengine.c.b.a_2 rectangle1 = new org.andengine.c.b.a_2(-(GameConfig.getScaleX() * 720.0F) * 0.1f, computeTopOffset() * 1.42f,
        		GameConfig.getScaleX() * 720.0F, computeLogoHeight() * 0.18f, A());
        rectangle1.a(GameConfig.amber.red,
        		GameConfig.amber.green,
        		GameConfig.amber.blue);
        rectangle1.h(-3.0f);
        rectangle1.c(true);
        
        org.andengine.c.b.a_2 rectangle2 = new org.andengine.c.b.a_2(-(GameConfig.getScaleX() * 720.0F) * 0.1f, 
        		computeTopOffset() * 1.42f + 2.4f * (computeLogoHeight() * 0.18f),
        		GameConfig.getScaleX() * 720.0F, computeLogoHeight() * 0.18f, A());
        rectangle2.a(GameConfig.amber.red,
        		GameConfig.amber.green,
        		GameConfig.amber.blue);
        rectangle2.h(10.0f);
        rectangle2.c(true);
        
        scene.b(rectangle1);
        scene.b(rectangle2);
        
        scene.b(splashSprite);
        
        // ActivityStartRunnable is posted to the UI thread before the splash scene is returned.
        MainActivity.this.runOnUiThread(new ActivityStartRunnable(this));
        return scene;
	}
	
	protected final void onLoadGame() {
        onDone();
        
        final SharedPreferences preferences = getSharedPreferences("GTW Prefs", Context.MODE_PRIVATE);
        // GameConfig.muted takes the no_extra_letters setting, which is true when the key has
        // never been stored.
        GameConfig.muted = preferences.getBoolean("no_extra_letters", true);
        
        final org.andengine.b.a_2 engine = i_2;
        // onDone runs again after each loading step so the resources keep the game-language
        // locale.
        Font.loadFonts(MainActivity.this, MainActivity.this);
        onDone();
        SpriteAsset.loadTextures(MainActivity.this, engine, GameConfig.getHelper(), MainActivity.this, false);
        onDone();

        final GameDatabase db = GameDatabase.getInstance(MainActivity.this);
        // Without a database, the rate dialog's dismiss listener is replaced with
        // ExitOnDismissListener and no game screens are built, so gameData stays null.
        if (db == null){
        	if (rateDialog != null){
        		rateDialog.setOnDismissListener(new ExitOnDismissListener(this));
        	}
        } else{
            onDone();
            gameData = new GameController(this);
            scene = Screen.initialize(MainActivity.this, camera, gameData, (PausableEngine) engine);
	        
	        engine.g().ak();
	        engine.a(scene);
	        
            engine.j().b(textureAtlas);
	        
	        // The splash and element regions are read only by l(), so they are dropped once the
	        // game screens exist.
	        splashRegion = null;
	        elementRegion = null;
	        selectedElementRegion = null;
	               
	        onDone();
        }
	}
	
	public final void startSignIn() {
		runOnUiThread(new SafeInitRunnable(MainActivity.this));
	}
	
	/**
	 * Does nothing when the player is not signed in; request code 0 is the one onStop closes with
	 * finishActivity(0).
	 */
	public final void showLeaderboard(){
		if (isSignedInToGames()){
			Games.setViewForPopups(getApiClient(), 
					getWindow().getDecorView().getRootView());
			MainActivity.this.startActivityForResult(
					Games.Leaderboards.getLeaderboardIntent(getApiClient(), 
							getString(StringRes.leaderboardId)), 0);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	  // Billing sees the result first, and super gets only the results PurchaseManager did not
	  // handle.
	  if (!PurchaseManager.getInstance().handleActivityResult(requestCode, resultCode, data)) {
	      super.onActivityResult(requestCode, resultCode, data);
	  }
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		final SharedPreferences preferences = getSharedPreferences("Pref", Context.MODE_PRIVATE);
		final boolean autoSignIn = preferences.getBoolean("GoogleAutoSignIn", false);
		// Automatic sign-in is off unless the GoogleAutoSignIn preference has been stored as true.
		setAutoSignIn(autoSignIn);
	        
        getTracker();
	
		// With GameConfig.isEnabled() the banner is shown at once and billing is never started;
		// otherwise billing starts here, and onDestroy disposes it under the same test.
		if (GameConfig.isEnabled()){
	        AdManager.getInstance(this).showBanner(gameLayout);
		} else {
			PurchaseManager.getInstance().init(this, this);
		}
		NotificationCreator.cancelNotifications(this);
	}
	
	
	@Override
	protected void onDestroy() {	
		// The reminder alarm is scheduled only while the rating is not yet reached.
		scheduleReminder();
	    if (adView != null){
            AdManager.destroyAdView(adView);
           	adView = null;
	    }
	    if (!GameConfig.isEnabled())
	    	PurchaseManager.getInstance().dispose();
	    super.onDestroy();        
	    Process.killProcess(Process.myPid());
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key first resets the engine timer.
		resetEngineTimer();
	    // Menu and Back are always reported as handled, even before sceneReady. Once ready, Menu
	    // shows the play screen in the dialogs scene and then switches to the main menu.
	    if (keyCode == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_DOWN){
	       	if (sceneReady) {
	       		((GameScene) Screen.DIALOGS.getScreen()).showPlayScreen();
	       		Screen.show(Screen.MAIN_MENU);
	       	}
	       	return true;
	    } else if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
	       	if (sceneReady)
	       		Screen.handleBackKey(keyCode, event);
	       	return true;
	    } else	           	
	       	return super.onKeyDown(keyCode, event);
	       	
	}
	
	@Override
	protected void onPause() {
		// The banner is hidden while paused only on screens that keep the background; onResume
		// shows it again under the same check.
		if (Screen.current() != null && Screen.current().isKeepsBackground()){
			setBannerVisibility(false);
		}
		super.onPause();
		// A reminder is scheduled on every pause, and onResume cancels it again through
		// cancelNotifications.
		scheduleReminder();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if (Screen.current() != null && Screen.current().isKeepsBackground()){
			setBannerVisibility(true);
		}
		// Restores the game-language locale, which a configuration change while paused would
		// otherwise have replaced with the device locale.
		onDone();	
		resetEngineTimer();
		NotificationCreator.cancelNotifications(this);
		if (sceneReady)
			NotificationCreator.openNotifiedScreen(this, gameData);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onStop() {
		// When AdManager reports that the app should exit after an ad, the activity finishes as it
		// stops.
		if (AdManager.getInstance(this).isExitAfterAd())
			finish();
		// Closes any activity started with request code 0, such as the leaderboard opened by
		// showLeaderboard.
		finishActivity(0);
		super.onStop();
	}
	
	/**
	 * Needs gameData to be set; the score is sent only when the player is signed in.
	 */
	public final void submitScore(){
		if (isSignedInToGames())
			Games.Leaderboards.submitScore(getApiClient(), 
					getString(StringRes.leaderboardId), gameData.getOverallScore());
	}
	
	public final void scheduleReminder(){
		if (gameData != null && !gameData.isRatingReached()){
			NotificationCreator.scheduleNotification(this);
		}
	}
	
	public final boolean isSignedIn(){
		return isSignedInToGames();
	}
	
	public final Tracker getTracker() {
		// Created on first use; onCreate calls this early so the tracker exists from the start.
		if (tracker == null) {
		    GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
		    tracker = analytics.newTracker(XmlIds.tracker);
		}
		return tracker;
	}

}
