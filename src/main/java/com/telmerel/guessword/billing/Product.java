package com.telmerel.guessword.billing;

/** Defines constants for our in-app products. */
public enum Product {

    /** Small purchase that adds 50 letters. */
    SMALL(50, "com.example.guessword.50letters"),

    /** Medium purchase that adds 100 letters. */
    MEDIUM(100, "com.example.guessword.100letters"),

    /** Big purchase that adds 500 letters. */
    BIG(500, "com.example.guessword.500letters"),

    /** Purchase that removes the ads. */
    NO_ADS(0, "com.example.guessword.noads"),

    /** Purchase that removes the ads and adds 100 letters. */
    NO_ADS_PLUS(100, "com.example.guessword.noadsplus");

    /**
     * The letters the product adds; NO_ADS adds none.
     */
    private int letters;
    /**
     * PurchaseManager and PurchaseListener detect the no-ads purchase by the NO_ADS and
     * NO_ADS_PLUS SKUs, so changing either changes that detection.
     */
    private String sku;

    private Product(int letters, String sku) {
        this.letters = letters;
        this.sku = sku;
    }

    /** @return the number of letters the product adds */
    public final int getLetters() {
        return letters;
    }

    /** @return the SKU */
    public final String getSku() {
        return sku;
    }
}
