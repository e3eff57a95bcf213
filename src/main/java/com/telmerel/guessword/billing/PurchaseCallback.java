package com.telmerel.guessword.billing;

/** Interface for communication with the parent component. */
public interface PurchaseCallback {

    /** Callback notification that the service is ready. */
    void onReady();

    /**
     * Callback notification notifying the result of purchasing product
     * identified by productID.
     * 
     * @param productId
     *            identifier of the purchased product
     * @param result
     *            result of the purchase
     */
    void onPurchase(final String productId,
            final PurchaseResult result);
}
