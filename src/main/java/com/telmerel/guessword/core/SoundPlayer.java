/*
 * Lazily creates one shared player that loads six SoundRes clips into a SoundPool under keys 1 to
 * 6. It plays them by key at the device's music-stream volume ratio, unless setMuted(true) was
 * called.
 */
package com.telmerel.guessword.core;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

import com.telmerel.guessword.SoundRes;

public final class SoundPlayer {

	private static SoundPlayer instance;
	
	private Context context;
	private SoundPool soundPool;
	private SparseIntArray soundIds;
	private boolean muted;

	private SoundPlayer(Context context) {
		this.context = context;
		// Allows at most six streams to play at once on the music stream.
		soundPool = new SoundPool(6, AudioManager.STREAM_MUSIC, 100);
		soundIds = new SparseIntArray();
		soundIds.put(1, soundPool.load(this.context, SoundRes.sound1, 1));
		soundIds.put(2, soundPool.load(this.context, SoundRes.sound2, 1));
		soundIds.put(3, soundPool.load(this.context, SoundRes.sound3, 1));
		soundIds.put(4, soundPool.load(this.context, SoundRes.sound4, 1));
		soundIds.put(5, soundPool.load(this.context, SoundRes.sound5, 1));
		soundIds.put(6, soundPool.load(this.context, SoundRes.sound6, 1));
	}
	
    public static SoundPlayer getInstance(Context context){
    	if (instance==null){
    		// Only the first caller's Context is kept; later contexts are ignored.
    		instance=new SoundPlayer(context);
    	}
    	return instance;
    }

	public final void playSound(int index) {
		if (!muted) {
			AudioManager mgr = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
			// For example, volume 7 of a maximum 15 gives about 0.47 for both channels.
			float streamVolume = (float) mgr.getStreamVolume(AudioManager.STREAM_MUSIC) / mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			soundPool.play(soundIds.get(index), streamVolume, streamVolume, 1, 0, 1f);
		}
	}

	public final void setMuted(boolean muted){
		this.muted=muted;
	}

}
