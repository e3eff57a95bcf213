/*
 * Stand-in for com.b.a.a.a.c, the billing processor of the (obfuscated) in-app billing library.
 * A plain stand-in, not the library: there is no store. It answers unpaid: nothing is ever
 * purchased, and every purchase ends Canceled, unless a test's own call says otherwise through
 * the two static methods marked "for tests only" below. Nothing else (no property, preference or
 * file) can change that. Handlers hear everything from the main looper, after the call that caused
 * it has returned, as they would hear the library.
 */
package com.b.a.a.a;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class c {

	/** Products bought and not consumed or refunded, for this process. */
	private static final Set<String> purchased = new HashSet<String>();
	/** Products whose next purchase succeeds (set by tests only). */
	private static final Set<String> succeedNext = new HashSet<String>();
	/** Processors not yet released; refunds are told to their handlers. */
	private static final List<c> open = new ArrayList<c>();

	private final e handler;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private volatile boolean released;

	/**
	 * @param activity activity the purchase flows would start from
	 * @param key the app's license key (the stand-in checks no signatures)
	 * @param handler told when the processor is ready and of every purchase result
	 */
	public c(Activity activity, String key, e handler) {
		this.handler = handler;
		synchronized (open) {
			open.add(this);
		}
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (!released) {
					c.this.handler.a();
				}
			}
		});
	}

	/** Purchases sku: Canceled unless a test marked its next purchase as succeeding. */
	public boolean a(Activity activity, String sku) {
		final g state;
		synchronized (purchased) {
			if (succeedNext.remove(sku)) {
				purchased.add(sku);
				state = g.PurchasedSuccessfully;
			} else {
				state = g.Canceled;
			}
		}
		tell(sku, state);
		return true;
	}

	/**
	 * The stand-in starts no purchase activity, so no result is its own.
	 * @return false: not handled
	 */
	public boolean a(int requestCode, int resultCode, Intent data) {
		return false;
	}

	/** @return whether sku is purchased (bought, not consumed or refunded) */
	public boolean b(String sku) {
		synchronized (purchased) {
			return purchased.contains(sku);
		}
	}

	/**
	 * Consumes sku, so it is no longer purchased.
	 * @return whether it was purchased
	 */
	public boolean c(String sku) {
		synchronized (purchased) {
			return purchased.remove(sku);
		}
	}

	/** Releases the processor: its handler hears nothing more. */
	public void c() {
		released = true;
		synchronized (open) {
			open.remove(this);
		}
	}

	private void tell(final String sku, final g state) {
		final j details = new j(new h(new i(state)));
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (!released) {
					handler.a(sku, details);
				}
			}
		});
	}

	/**
	 * For tests only: the next purchase of sku (through any processor) succeeds, and sku is then
	 * purchased until consumed or refunded.
	 */
	public static void testSucceedNextPurchase(String sku) {
		synchronized (purchased) {
			succeedNext.add(sku);
		}
	}

	/**
	 * For tests only: refunds sku. It is no longer purchased, and the handler of every processor
	 * not yet released hears a(sku, details) with state Refunded.
	 */
	public static void testRefund(String sku) {
		synchronized (purchased) {
			purchased.remove(sku);
		}
		final List<c> processors;
		synchronized (open) {
			processors = new ArrayList<c>(open);
		}
		for (final c processor : processors) {
			processor.tell(sku, g.Refunded);
		}
	}
}
