package com.telmerel.guessword.board;

/**
 * Vibrates, then selects the slot whose index was fixed at construction.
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
		scene.vibrationHelper.vibrate(5);
		scene.hud.selectSlot(slotIndex);
	}
}
