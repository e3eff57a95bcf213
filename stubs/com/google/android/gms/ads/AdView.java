/*
 * Stand-in for com.google.android.gms.ads.AdView of Google Mobile Ads (Google Play services).
 * A plain stand-in, not the library: an empty view of banner size (320 x 50 dp) that requests
 * nothing from any server; every load succeeds and its listener hears onAdLoaded from the main
 * looper, after loadAd has returned. A destroyed view loads nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {

	private static final int WIDTH_DP = 320;
	private static final int HEIGHT_DP = 50;

	private AdListener adListener;
	private boolean destroyed;

	public AdView(Context context) {
		super(context);
	}

	/** Any unit id gets the same placeholder ad here. */
	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	/**
	 * Google Mobile Ads throws IllegalStateException here when the ad size or unit id is unset;
	 * this stub needs neither.
	 */
	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (!destroyed && adListener != null) {
					adListener.onAdLoaded();
				}
			}
		});
	}

	public void destroy() {
		destroyed = true;
		adListener = null;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(
				resolveSize(Math.round(WIDTH_DP * density), widthMeasureSpec),
				resolveSize(Math.round(HEIGHT_DP * density), heightMeasureSpec));
	}
}
