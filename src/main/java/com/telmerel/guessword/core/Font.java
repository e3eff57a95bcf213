/*
 * Defines two fonts whose sizes scale with GameConfig.getScaleY and shrink to fit
 * GameConfig.textureSize. loadFonts must run before getFont: it assigns each constant's font
 * object, calls the callback once per font, then feeds every character of the fontChars string to
 * it.
 */
package com.telmerel.guessword.core;

import android.graphics.Typeface;

import com.telmerel.guessword.DoneCallback;
import com.telmerel.guessword.GameConfig;
import com.telmerel.guessword.StringRes;

import org.andengine.opengl.a.a_2;
import org.andengine.ui.activity.BaseGameActivity;

public enum Font {

	MONOSPACE_FONT("DroidSansMono.ttf", 45, Typeface.MONOSPACE),
	REGULAR_FONT("DroidSans.ttf", 23, Typeface.DEFAULT);
	
	protected String fontFile;
	protected a_2 font;
	protected int fontSize;
	protected int letterSpacing;
	protected Typeface typeface;
	
	private Font(String fontFile, int fontSize, Typeface typeface) {
		this.fontFile=fontFile;
		this.fontSize=Math.round(fontSize*GameConfig.getScaleY());
		letterSpacing=-1;
		this.typeface=Typeface.create(typeface, Typeface.NORMAL);
		// shrink the font so that its glyphs fit into the texture
		if (getFullSize()>GameConfig.textureSize){
			// For example, a texture size of 512 with size 45 gives 45*13*1.1 = 643, so the size
			// becomes 45*512/643.5, truncated to 35.
			this.fontSize=(int) (this.fontSize*(GameConfig.textureSize/(float) (this.fontSize*13*1.1))); 
		}
	}
	
	public final a_2 getFont() {
		assert(font!=null);
		return font;
	}
	
	private int getFullSize(){
		return (int) (fontSize*13*1.1);
	}

	public static void loadFonts(BaseGameActivity activity, DoneCallback callback){
		org.andengine.opengl.a.b.a("font/");
		char[] allChars=activity.getString(StringRes.fontChars).toCharArray();
		for (int i = 0; i < values().length; i++) {
			Font f=values()[i];
	        f.font = org.andengine.opengl.a.b.a(activity.C(), activity.B(), (int)GameConfig.textureSize, (int)GameConfig.textureSize, org.andengine.opengl.c.f.f, f.typeface, f.fontSize, f.letterSpacing);
	        f.font.c();
	        // Runs after the font is created but before its glyph loop, so the callback runs twice
	        // in total.
	        callback.onDone();
	        a_2 font=f.font;
	        // preload every glyph the game may show
	        for (char c : allChars){
	        	font.a(c);
	        }
		}
	}

}
