/*
 * Splits text into lines, adding each word only while the d.a results for the line and the word,
 * times scale, stay below width. Words break after spaces, commas, newlines and hyphens. The class
 * also offers a page-offset formula and a static holiday-season flag that updateHolidaySeason sets
 * from the current date.
 */
package com.telmerel.guessword.core;

import com.telmerel.guessword.GameConfig;

import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

import org.andengine.opengl.a.a_2;

public final class TextLayout {

	/**
	 * Offset of page i when pageCount pages are spread over the width left after 480 scaled units
	 * and 6. Page 0 gets 0 and the last page gets the whole remainder.
	 */
	public static float spreadSpacing(float width, int i, int pageCount) {
		// For example, width 1000 at scale 1 with 3 pages leaves 514, giving offsets 0, 257 and
		// 514.
		return pageCount>1 ? i*(width-480*GameConfig.getScaleX()-6)/(pageCount-1) : 0;
	}

	public static List wrapText(a_2 font, float scale, String text, float width) {
		List strings = new LinkedList();
		if (text==null || font==null || text.length()==0){
			return strings;
		}
		StringBuffer currentLine=new StringBuffer();
		int startPos=0;
		int endPos=0;
		boolean breakLine=false;
		// startPos and endPos bound the pending word; when they are equal, no word is pending.
		for (int i = 0; i < text.length(); i++) {
			Character c=text.charAt(i);
			if (c=='-'){
				// Looks past the letters that follow the hyphen and keeps them on the line if they
				// fit; otherwise the word breaks right after the hyphen.
				int endTestPos=i+1;
				while (endTestPos<text.length() && Character.isLetter(text.charAt(endTestPos))){
					endTestPos++;
				}
				if ((org.andengine.opengl.a.d.a(font,
						currentLine.toString()) +
						org.andengine.opengl.a.d.a(font, text.substring(startPos, endTestPos)))*
						scale < width){
					endPos=endTestPos;
					breakLine=true;
					i=endPos-1;
				}else{
					breakLine=true;
					endPos++;
				}
			}else if (c==','){
				breakLine=true;
				endPos++;
			}else if (c=='\n'){
				breakLine=true;
				endPos++;
			}else if (Character.isSpaceChar(c)){
				
			}else{
				if (startPos==endPos){
					breakLine=false;
					startPos=i;
					endPos=i;
				}
				endPos++;
			}
			if (i==text.length()-1 || Character.isSpaceChar(c) || breakLine){
				if (startPos!=endPos){
					if ((org.andengine.opengl.a.d.a(font,
							currentLine.toString()) +
							org.andengine.opengl.a.d.a(font, text.substring(startPos, endPos)))*
							scale < width){
						// Adds a separating space unless the line ends with a hyphen that follows
						// a letter, so hyphenated words stay joined.
						if (currentLine.length()>0 && currentLine.charAt(currentLine.length()-1)!='-' || 
								currentLine.length()>1 && !Character.isLetter(currentLine.charAt(currentLine.length()-2))){
							currentLine.append(" ");
						}
						currentLine.append(text,startPos,endPos);
						if (c=='\n'){
							strings.add(currentLine.toString());
							currentLine.delete(0, currentLine.length());
						}
					}else{
						// A word that does not fit starts a new line, even when that word alone is
						// wider than width. The emitted line keeps a trailing newline.
						if (currentLine.length()>0){
							currentLine.append("\n");
							strings.add(currentLine.toString());
						}
						currentLine.delete(0, currentLine.length());
						currentLine.append(text,startPos,endPos);
						if (c=='\n'){
							strings.add(currentLine.toString());
							currentLine.delete(0, currentLine.length());
						}
					}
					breakLine=false;
					startPos=endPos;
				}
				if (i==text.length()-1 && currentLine.length()>0){
					strings.add(currentLine.toString());
				}
			}
		}
		return strings;
	}

	private static boolean holidaySeason;
	
	public static void updateHolidaySeason(){
		int month=Calendar.getInstance().get(Calendar.MONTH);
		int day=Calendar.getInstance().get(Calendar.DATE);
		// Calendar months count from 0, so 11 is December and 0 is January.
		holidaySeason=(month==11 && day>15 || month==0 && day<15);
	}

	public static boolean isHolidaySeason() {
		return holidaySeason;
	}
	
}
