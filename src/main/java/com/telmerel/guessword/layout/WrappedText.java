/*
 * Wraps a string into lines no wider than the given width through TextLayout.wrapText, joins them
 * in order, and builds one b_2 from the result, offset so the measured text block is centred in
 * the width-by-height area.
 */
package com.telmerel.guessword.layout;

import java.util.List;

import org.andengine.c.b.a_2;
import org.andengine.c.f.b_2;

import com.telmerel.guessword.core.TextLayout;

public class WrappedText extends a_2 {

	b_2 text;
	
	public WrappedText(float pX, float pY, float width, float height, String string, org.andengine.opengl.a.a_2 font, org.andengine.e.d.a pColor,
			org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, width, height, pVertexBufferObjectManager);
		this.b(0.0F, 0.0F, 0.0F, 0.0F);
		final List<String> lines = TextLayout.wrapText(font, 1.0F, string, width);
		final StringBuffer text = new StringBuffer();
		float maxWidth = 0;
		float totalHeight = 0;
		for (int i=0; i<lines.size(); i++){
			final String s = lines.get(i);
			text.append(s);
			maxWidth = Math.max(maxWidth, org.andengine.opengl.a.d.a(font, s));
			totalHeight += font.d() + font.a();
		}
		// Clamping keeps both offsets at zero or above; for example a width of 200 with a widest
		// line of 150 places the text at x 25.
		if (maxWidth > width){
			maxWidth = width;
		}
		if (totalHeight > height){
			totalHeight = height;
		}
		// center the text block inside the area
		this.text = new b_2((width-maxWidth)/2, (height-totalHeight)/2, font, text.toString(), pVertexBufferObjectManager);
		this.text.a(pColor);
		this.b(this.text);
	}
}
