/*
 * Row of eight LetterSlot entities holding the letters the player picked, in order. addLetter
 * fills slots left to right up to slotCount, and removeSlot clears the touched slot and every
 * filled slot after it, toggling their letter buttons. getWord reads the filled prefix. lastFilled
 * is the index of the last filled slot, or -1 when empty.
 */
package com.telmerel.guessword.board;

public class LetterRow {	
	private LetterSlot[] slots;

	private org.andengine.c.c.e scene;
	private int lastFilled = -1;
	private int slotCount;
	private StringBuilder builder;
	
	protected org.andengine.opengl.d.e engine;
	
	public LetterRow(org.andengine.c.c.e newScene, org.andengine.opengl.d.e newEngine) {
		this.scene = newScene;
		this.engine = newEngine;
		// Capacity is fixed at 8, so setSlotCount with a count above 8 runs past the array.
		slots = new LetterSlot[8];
		createSlots();
		
		builder = new StringBuilder();
	}
	
	private void createSlots() {
		lastFilled = -1;
		float x = 0f;
		// Slots sit one board cell width apart on the bottom bar and stay hidden until
		// setSlotCount. Each is added to the scene with both scene.b and scene.a.
		for(int i = 0; i < 8; i++) {
			LetterSlot slot = new LetterSlot(x, PlayScene.getBottomBarMaxY(), 
						PlayScene.getBoardCellWidth(), PlayScene.getLetterBarHeight(), engine);
			slot.a_(false);
			slots[i] = slot;
			
			scene.b(slot);
			scene.a(slot);
			
			x += PlayScene.getBoardCellWidth();
		}
	}
	
	public final String getWord() {
		// One builder is reused across calls, and each call returns a new String.
		builder.delete(0, builder.length());
		for(int i = 0; i <= lastFilled; i++) {
			builder.append(slots[i].getLetter());
		}
		
		return builder.toString();
	}
	
	public final void setSlotCount(int count) {
		this.slotCount = count;
		for(int i = 0; i < count; i++) {
			slots[i].a_(true);
		}
		
		for(int i = count; i < 8; i++) {
			slots[i].a_(false);
		}
	}
	
	public final void removeSlot(LetterSlot selectedSlot) {
		assert lastFilled != -1;
		assert lastFilled >= 0;
		assert lastFilled < slotCount;
		
		// Repeats the asserts as a runtime guard, so with assertions off an empty row simply
		// returns.
		if(lastFilled < 0 || lastFilled >= slotCount) {
			return;
		}
		
		int firstAffected = 0;
		
		// find index of selected slot
		for(firstAffected = 0; firstAffected <= lastFilled; firstAffected++) {
			if(selectedSlot.equals(slots[firstAffected])) {
				break;
			}
		}
		
		// unselect affected letters
		for(int i = firstAffected; i <= lastFilled; i++) {
			LetterButton currentSelected = slots[i].getAssigned();
			slots[i].clear();
			currentSelected.toggleSelected();
		}
		
		// Example: with slots 0..3 filled, removing slot 1 clears 1..3 and leaves lastFilled at 0.
		if(firstAffected > 0) {
			lastFilled = firstAffected - 1;
		}
		else {
			lastFilled = -1;
		}
	}
	
	public final void setListener(SelectListener listener) {
		for(int i = 0; i < 8; i++) {
			slots[i].setListener(listener);
		}
	}

	public final boolean addLetter(LetterButton letter) {
		// do not allow more than required slots
		if(lastFilled >= slotCount - 1) {
			return false;
		}
		
		lastFilled++;
		slots[lastFilled].assign(letter);
		
		return true;
	}


	/**
	 * Unlike removeSlot, this does not toggle the assigned letter buttons back.
	 */
	public final void clear() {
		for(int i = 0; i <= lastFilled; i++) {
			slots[i].clear();
		}
		
		lastFilled = -1;
	}
	
}
