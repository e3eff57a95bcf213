package com.telmerel.guessword.board;

/**
 * Plays sound 5, then sets the HUD answer count to the code fixed at construction.
 */
final class SlotClickListener implements org.andengine.b.b.b.a {
	final PlayScene scene;
	private final int slotIndex;
	SlotClickListener(PlayScene scene, int slotIndex) {
		this.scene = scene;
		this.slotIndex = slotIndex;
	}

	@Override
	public final void a(org.andengine.b.b.b.b pPopupPanControl) {
		scene.vibrationHelper.playSound(5);
		scene.hud.setAnswerCount(slotIndex);
	}
}
