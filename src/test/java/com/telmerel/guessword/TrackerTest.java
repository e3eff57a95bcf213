/*
 * Checks that the start builds the activity's tracker with a config resource of type xml. It then
 * scans that xml with the pull parser until it finds the first string entry, and checks that
 * entry's name.
 */
package com.telmerel.guessword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.res.XmlResourceParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class TrackerTest {

	/** The start makes the analytics tracker from its xml, which names a tracking id. */
	@Test
	public void startCreatesTheTrackerFromItsXml() throws Exception {
		final GameDriver game = GameDriver.start();
		final Object tracker = GameDriver.field(game.activity, "tracker");
		assertNotNull(tracker);
		final int config = GameDriver.field(tracker, "configResId");
		assertEquals("xml", game.activity.getResources().getResourceTypeName(config));
		final XmlResourceParser xml = game.activity.getResources().getXml(config);
		int event;
		// Advances to the first <string> start tag; with none, the loop ends at END_DOCUMENT
		// instead of running on, and the name assert below fails.
		do {
			event = xml.next();
		} while (event != XmlPullParser.END_DOCUMENT && !(event == XmlPullParser.START_TAG && "string".equals(xml.getName())));
		assertEquals("ga_trackingId", xml.getAttributeValue(null, "name"));
	}
}
