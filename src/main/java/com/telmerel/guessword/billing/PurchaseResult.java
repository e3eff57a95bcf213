package com.telmerel.guessword.billing;

/** Defines the constants for purchase results. */
public enum PurchaseResult {

    /** The purchase was successful. */
    PurchasedSuccessfully,

    /** The purchase was canceled. */
    Canceled,

    /** The purchase was refunded. */
    Refunded;
}
