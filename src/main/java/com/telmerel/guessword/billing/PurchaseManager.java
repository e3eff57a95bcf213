package com.telmerel.guessword.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.telmerel.guessword.GameConfig;
import com.telmerel.guessword.StringRes;
import com.telmerel.guessword.core.Codec;

/**
 * Manage In-App billing purchases and storage.
 */
public final class PurchaseManager {

    /**
     * Used by every method below without a null check, so init must run first; dispose sets it
     * back to null.
     */
    private com.b.a.a.a.c billingProcessor;
    /**
     * Set by PurchaseListener when the billing processor reports ready; until then hasNoAds falls
     * back to the stored preference.
     */
    boolean initialized;
    /**
     * Once true, hasNoAds returns noAds without consulting the processor or preferences;
     * PurchaseListener also sets it after a no-ads purchase and clears it on a refund.
     */
    boolean checked;
    boolean noAds;
    protected Activity activity;
    protected Codec helper;

    /**
     * Returns singleton instance.
     * @return singleton instance of PurchaseManager
     */
    public static synchronized PurchaseManager getInstance() {
        if (instance == null) {
            instance = new PurchaseManager();
        }
        return instance;
    }

    private static PurchaseManager instance = null;

    /**
     * Reads the "noa" entry of the private "Pref" file through helper. Any failure, including a
     * null helper before init, yields false, so ads stay on when the value can't be read.
     */
    private boolean readNoAdsPref(Context context) {
        final SharedPreferences settings = context.getSharedPreferences(
                "Pref", Context.MODE_PRIVATE);
        final String value = settings.getString("noa", "false");

        try {
            final String decoded = helper.decode(value);
            return Boolean.parseBoolean(decoded);
        } catch (final Throwable e) {
            return false;
        }
    }

    /**
     * Initializes the PurchaseManager.
     * @param activity activity
     * @param callback PurchaseCallback that will notify the caller with the purchase status
     */
    public final void init(Activity activity,
            PurchaseCallback callback) {
        this.activity = activity;
        // Created before the processor because the license key is decoded with it, and the no-ads
        // preference is read and written through it.
        helper = new Codec(activity);

        final String key = helper.decode(
                activity.getString(StringRes.license_key), false);
        billingProcessor = new com.b.a.a.a.c(activity, key,
                new PurchaseListener(this, activity, callback));
    }

    /**
     * Starts the purchase of a product from the current activity.
     * @param sku SKU of the product to buy
     */
    public final void purchase(String sku) {
        billingProcessor.a(activity, sku);
    }

    /**
     * Saves "no ads" flag into shared preferences.
     * @param value whether "no ads" or not
     * @param context context
     */
    protected final void saveNoAdsPref(boolean value, Context context) {
        final SharedPreferences settings = context.getSharedPreferences(
                "Pref", Context.MODE_PRIVATE);

        final SharedPreferences.Editor editor = settings.edit();
        // Stored encoded; readNoAdsPref decodes with the same Codec, so the two must stay paired.
        final String encoded = helper.encode(String.valueOf(value));

        editor.putString("noa", encoded);
        // commit() writes synchronously, so the flag is persisted before this method returns.
        editor.commit();
    }

    /**
     * Handles activity results and routes them to billingProcessor.
     * @param requestCode request code
     * @param resultCode result code
     * @param data data
     * @return true if the result was handled and consumed; false otherwise
     */
    public final boolean handleActivityResult(int requestCode,
            int resultCode, Intent data) {
        return billingProcessor.a(requestCode, resultCode, data);
    }

    /**
     * Check if the user purchased "no ads" (or "no ads plus").
     * 
     * @param context context
     * @return true if we should not show ads, false otherwise
     */
    public final boolean hasNoAds(Context context) {
        // A flagged config always shows ads, ahead of any cached or stored purchase.
        if (GameConfig.isFlagged()) {
            return false;
        }

        if (checked) {
            return noAds;
        }

        // Once ready, either no-ads SKU counts, and the answer is saved for starts where the
        // processor isn't ready yet.
        if (initialized) {
            noAds = billingProcessor.b(
                    Product.NO_ADS_PLUS.getSku())
                    || billingProcessor.b(Product.NO_ADS.getSku());
            saveNoAdsPref(noAds, context);
        } else {
            noAds = readNoAdsPref(context);
        }

        // From here on the cached value is returned, even if it came from preferences and the
        // processor becomes ready later.
        checked = true;
        return noAds;
    }

    /** Dispose of resources held by PurchaseManager. */
    public final void dispose() {
        // The null check lets dispose run more than once.
        if (billingProcessor != null) {
            billingProcessor.c();
            billingProcessor = null;
        }
    }

    /**
     * Consume purchase.
     * @param sku SKU of purchase to be consumed
     */
    public final void consumePurchase(String sku) {
        billingProcessor.c(sku);
    }

    /** Return whether PurchaseManager has been initialized. */
    public final boolean isReady() {
        return initialized;
    }
}
