package com.telmerel.guessword.billing;

import android.app.Activity;

import com.b.a.a.a.g;
import com.b.a.a.a.j;
import com.telmerel.guessword.core.SoundPlayer;

/** Listen to billing notifications and notify the caller. */
final class PurchaseListener implements
        com.b.a.a.a.e {

    private final Activity activity;
    private final PurchaseCallback callback;
    final PurchaseManager manager;

    PurchaseListener(PurchaseManager manager,
            Activity activity, PurchaseCallback callback) {
        this.manager = manager;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void a() {
        manager.initialized = true;
        callback.onReady();
    }

    @Override
    public final void a(final String productId,
            final j details) {

        final g status = details.e.a().e;

        // A successful purchase of either no-ads SKU updates the cache and the stored flag; a
        // refund drops the cache, so hasNoAds asks the processor again and stores its answer.
        if (status == g.PurchasedSuccessfully
                && (productId.equals(Product.NO_ADS.getSku())
                || productId.equals(Product.NO_ADS_PLUS.getSku()))) {
            manager.noAds = true;
            manager.checked = true;
            manager.saveNoAdsPref(manager.noAds, activity);
        } else if (status == g.Refunded) {
            manager.checked = false;
        }

        // Any status other than success or refund is reported as Canceled.
        PurchaseResult res = PurchaseResult.Canceled;
        if (status == g.PurchasedSuccessfully) {
            res = PurchaseResult.PurchasedSuccessfully;
        } else if (status == g.Refunded) {
            res = PurchaseResult.Refunded;
        }

        callback.onPurchase(productId, res);
        SoundPlayer.getInstance(activity).playSound(6);
    }
}
