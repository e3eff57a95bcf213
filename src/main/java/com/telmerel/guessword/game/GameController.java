package com.telmerel.guessword.game;

import android.util.SparseArray;

import com.telmerel.guessword.MainActivity;
import com.telmerel.guessword.NotificationCreator;
import com.telmerel.guessword.GameConfig;
import com.telmerel.guessword.billing.Product;
import com.telmerel.guessword.database.GameDatabase;
import com.telmerel.guessword.dialogs.Screen;
import com.telmerel.guessword.levels.LevelsScene;

import java.util.List;
import java.util.Random;

/**
 * Keeps the loaded levels keyed by level number and the player's progress. Each change to progress
 * is saved to the database at once.
 */
public class GameController implements GameApi {
	// Config
	/**
	 * Points for each accepted word in submitWord; added a second time when doubleReward is on.
	 */
	private final int reward = 1;
	/**
	 * Number of hint letters that awardFiveLetters grants.
	 */
	private final int bonusLetters = 5;
	
	
	// Data model
	private GameDatabase database;
	private SparseArray levels;
	PlayerState progress;
	private int currentLevel;
	
	// Controllers
	private Random random = new Random();
	
	private boolean doubleReward;
	
	/**
	 * Set when the game is loaded, with this controller; getElapsedTime counts from it.
	 */
	private final long startTime = System.currentTimeMillis();
	
	public GameController(MainActivity context){
		// The database must be set before loadLevels, which does nothing without it.
		database = GameDatabase.getInstance(context);
		levels = new SparseArray<Level>(64);
		loadLevels();
		this.doubleReward = NotificationCreator.getRewardMode(context) == 1;
	}
	
	

	// -----------------------------------------
	// Controller methods
	// -----------------------------------------
	@Override
	public void forEachLevel(LevelVisitor levelVisitor) {
		for (int i=0; i<levels.size(); i++){
			levelVisitor.visitLevel((Level)levels.valueAt(i));
		}
	}
	
	
	// -----------------------------------------
	// Controller utilities
	// -----------------------------------------
	private void loadLevels(){
		// With no database nothing is loaded and progress stays unset.
		if (null != database){
			progress = database.getCurState();
			currentLevel = 1;
			final List newLevels = database.loadLevelsByLanguage(GameConfig.getHelper().name());
			levels.clear();
			for (int i = 0; i<newLevels.size(); i++){
				final Level lev = (Level) newLevels.get(i);
				// Keyed by number, not by id: a later level with the same number replaces the
				// earlier one.
				if (null != lev) levels.put(lev.getNumber(), lev);
			}
			updateCurrentLevel();
		}
	}

	
	/**
	 * Sets currentLevel to the first loaded level that is not completed, or to the highest loaded
	 * one if all are completed. With no levels it stays 1.
	 */
	private void updateCurrentLevel(){
		currentLevel = 1;
		int keyMax = 45; // look at no more than this number of levels...
		if (keyMax < levels.size()){
			// Keys above keyMax are never looked at. E.g. 30 levels scan to 45, 50 to 64, 80 to
			// 80.
			keyMax = Math.max(levels.size(), 64);
		}
		// currentLevel moves up to the first loaded level that is not completed yet
		for (int key = currentLevel; key <= keyMax; key++){
			final Level level = (Level)levels.get(key);
			if (null == level) {
				continue;
			}
			if (!level.getStatus().isCompleted()){
				currentLevel = key;
				break;
			}
			// A completed level still moves currentLevel forward, so with every level completed it
			// ends on the last one found.
			currentLevel = key;
		}
	}

	
	/**
	 * Nearest loaded level below from; null if from is null or nothing lower is loaded.
	 */
	private Level findPreviousLevel(LevelInfo from) {
		Level result = null;
		if (from != null && from.getNumber() > 0){
			int key;
			// step back over level numbers that are not loaded
			for (key = from.getNumber()-1; key > 0 && null == levels.get(key); key--) {}
			result = (Level)levels.get(key);
		}
		return result;
	}
	
	
	/**
	 * Uses the level saved in progress. When that number is not loaded, the fallback calls
	 * selectLevel, so this lookup can write state to the database.
	 */
	private Level findCurrentLevel() {
		Level result = (Level)levels.get(progress.getLevel());
		if (null == result){
			int keyMin = 1;
			// fall back to the first loaded level
			final int keyMax = 45; // look at no more than 45 levels...
			for (int i = keyMin; i<=keyMax; i++){
				result = (Level)levels.get(i);
				if (null == result) continue;
				selectLevel(result);
				break;
			}
		}
		return result;
	}
	
	
	/**
	 * First loaded level after the current one. Gaps in the numbering are skipped, and the scan
	 * gives up after 45.
	 */
	private Level findNextLevel() {
		Level result = null;
		final LevelInfo from = findCurrentLevel();
		if (from != null){
			int key;
			final int keyMax = 45; // look at no more than 45 levels...
			// skip level numbers that are not loaded
			for (key = from.getNumber()+1; key <= keyMax && null == levels.get(key); key++) {}
			result = (Level)levels.get(key);
		}
		return result;
	}
	
	
	public final GameDatabase getDatabase() { return database; }
	// -----------------------------------------
	// Controller implementation
	// -----------------------------------------
	@Override
	public final boolean isWordCorrect(LevelInfo level, String word){
		return database.containsWord((Level)levels.get(level.getNumber()), word);
	}

	@Override
	public final LevelInfo getPreviousLevel(LevelInfo level){
		return findPreviousLevel(level);
	}
	
	@Override
	public final LevelInfo getSelectedLevel(){
		return findCurrentLevel();
	}
	
	@Override
	public final int getCurrentLevelNumber(){
		return currentLevel;
	}
	
	@Override
	public final boolean hasCurrentLevel(){
		return null != findCurrentLevel();
	}
	
	@Override
	public final boolean hasNextLevel(){
		return null != findNextLevel();
	}
	
	@Override
	public final boolean hasPreviousLevel(){
		return null != findPreviousLevel(findCurrentLevel());
	}
	
	@Override
	public final int getLevelCount(){
		return levels.size();
	}
	
	@Override
	public final int getOverallScore(){
		return progress.getOverallScore();
	}
	
	@Override
	public final int getOpenedLettersCount(){
		return progress.getOpenedLettersCount();
	}

	@Override
	public final boolean moveToNextLevel() {
		final Level next = findNextLevel();
		if (null != next) {
			selectLevel(next);
		}
		return (next != null);
	}
	
	@Override
	public final boolean moveToPreviousLevel() {
		final Level prev = findPreviousLevel(findCurrentLevel());
		if (null != prev)
			selectLevel(prev);
		return (prev != null);
	}

	@Override
	public final void selectLevel(LevelInfo level){
		if (null != level){
			Level loadedLevel = (Level)levels.get(level.getNumber());
			assert(loadedLevel != null);
			progress.setLevel(loadedLevel.getNumber());
			// Holds only if level numbers never exceed the number of loaded levels, that is,
			// numbering has no gaps.
			assert(progress.getLevel() <= levels.size());
			// Every selection is persisted at once, including the one made by findCurrentLevel.
			database.saveCurState(progress);
		} 
	}
	
	
	@Override
	public final WordInfo openWord(LevelInfo level, WordInfo word) {
		WordInfo result = null;
		// Captured before marking the word, so the check below sees the change to FINISHED only on
		// the call that causes it.
		final boolean wasFinished = (level.getStatus() == LevelStatus.FINISHED);
		Level loadedLevel = (Level)levels.get(level.getNumber());
		result = loadedLevel.markSolved(word, word.isSolved());
		if (result != null){
			// 1. Add the word's points to the score
			progress.addScore((GameWord)result);
			
			// Double reward grants the same points a second time.
			if (doubleReward) progress.addScore((GameWord)result);
			// 2. Save new score, mark word as solved. Permanently				
			database.markWordOpened((GameWord)result, progress.getOverallScore(), level.getStatus());
			// 3. Take note of whether this is the current level and if it is finished
			if (currentLevel == loadedLevel.getNumber()){
				// 4. Detect if the level is finished
				if (loadedLevel.getStatus().isCompleted()) {
					updateCurrentLevel();
				}
			}
			
			// Hint letters come once per level, on the transition to FINISHED: 1 when
			// GameConfig.muted, otherwise 3.
			if ( !wasFinished  
			  && level.getStatus() == LevelStatus.FINISHED
					) {
				// The level just now became Solved (Finished) by the user
				progress.adjustOpenedLetters(GameConfig.muted == true ? 1 : 3);
				// 5. Save the new number of hint letters permanently
				database.saveCurState(progress);
			}

		}
		return result;
	}

	public final void addPurchase(Product product){
		// The product adds its letters to the opened letters.
		progress.adjustOpenedLetters(product.getLetters());
		database.saveCurState(progress);
	}
	
	public final void awardFiveLetters(){
		progress.adjustOpenedLetters(bonusLetters);
		database.saveCurState(progress);
	}
	
	public final void removePurchase(Product product){
		// adjustOpenedLetters stops at zero, so this never leaves a negative count.
		progress.adjustOpenedLetters(-product.getLetters());
		database.saveCurState(progress);
	}

	@Override
	public final void reloadLevels(){
		// Levels are reloaded and screens refreshed only when refillLevels returns true.
		if (database.refillLevels()){
			loadLevels();
			((LevelsScene)Screen.LEVELS.getScreen()).reloadLevels();
			Screen.updateAll();
		}
	}

	@Override
	public final boolean hasHints() {
		// Depends only on the count of started levels, not on the player's hint letters.
		return database.countStartedLevels() > 0;
	}

	@Override
	public final void revealHint(WordInfo word) {
		// Acts only when the word still has closed letters and the player has a hint letter left;
		// otherwise nothing changes.
		if (
			null != word
		&& word.getAnswer().length() < word.getWord().length() 
		&& progress.getOpenedLettersCount() > 0
		){
			int letterIndex;
			final String answer = word.getAnswer();
			// Opened positions are kept in answer as String.valueOf texts. With fewer than three
			// letters left closed, the lowest free position is taken; otherwise a random one. E.g.
			// a 6-letter word with 4 opened takes the lowest, with 3 opened a random one.
			if (word.getAnswer().length() > word.getWord().length()-3){
				// Near the end: take the first position that is not opened yet
				for (letterIndex = 0; letterIndex < word.getWord().length(); letterIndex++){
					if (answer.contains(String.valueOf(letterIndex))) continue;  // skip already opened letters
					break;
				}
			}
			else {
				while(true){
					letterIndex = random.nextInt(word.getWord().length());
					if (answer.contains(String.valueOf(letterIndex))) continue;  // skip already opened letters
					break;
				}
			}
			final GameWord gw = (GameWord)word;
			gw.appendLetter(String.valueOf(letterIndex));
			// Treats the word as part of the currently selected level.
			if (gw.getAnswer().length() == gw.getWord().length()){
				// All letters of the word are opened now: count the word as solved
				openWord(findCurrentLevel(), word);
			}
			// The word is saved first, then one hint letter is spent and the state saved.
			database.updateWord(gw);
			progress.decrementOpenedLetters();
			database.saveCurState(progress);
		}
	}

	@Override
	public final String getRevealedText(LevelInfo level, WordInfo word){
		// Returns "" when the word is not in the level.
		String result = "";
		Level loadedLevel = (Level) levels.get(level.getNumber());
		// Read before getWordForInput marks the tip as used, so the word is stored only the first
		// time it is hinted.
		boolean storeNeeded = !word.isHinted();
		final GameWord gw = loadedLevel.getWordForInput(word);
		if (null == gw) return result;
		result = gw.getDescription(database);
		if (storeNeeded) {
			database.updateWord(gw);
		}
		return result;
	}

	@Override
	public final boolean isLastLevelReached(){
		// True when no levels are loaded, or when the current level has the highest number
		// (SparseArray keys are ascending) and is completed.
		return levels.size() == 0 
		||(
			currentLevel == levels.keyAt(levels.size()-1)
			&& ((Level)levels.valueAt(levels.size()-1)).getStatus().isCompleted()
		);
	}

	@Override
	public final boolean isRatingReached() {
		return database.getLevelStats().getFinishedCount() >= 540;
	}

	@Override
	public final boolean submitWord(LevelInfo level, String word) {
		Level loadedLevel = (Level)levels.get(level.getNumber());
		// The reward is added before addOpenedWord so the database receives the new total. It is
		// taken back if the word is rejected.
		progress.addOverallScore(reward);
		if (doubleReward) progress.addOverallScore(reward);
		final boolean result = database.addOpenedWord(loadedLevel, word, progress.getOverallScore()); 
		if (!result){ // roll the reward back
			progress.addOverallScore(-reward);
			if (doubleReward) progress.addOverallScore(-reward);

		}
		return result;
	}

	@Override
	public final void setDoubleReward(boolean doubleReward){
		this.doubleReward = doubleReward;
	}

	@Override
	public final long getElapsedTime(){
		// Milliseconds since the game was loaded; GameScene compares it with GameConfig.timeoutMs.
		return System.currentTimeMillis() - startTime;
	}
}
