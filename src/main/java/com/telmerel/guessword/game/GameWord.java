package com.telmerel.guessword.game;

import android.content.ContentValues;
import android.database.Cursor;
import com.telmerel.guessword.database.GameDatabase;
import com.telmerel.guessword.database.WordColumn;

/**
 * Implementation for a word from the database.
 */
public class GameWord implements WordInfo, Comparable {
    /**
     * Set only by exclude() and never written by toContentValues, so it lasts for the life of this
     * object.
     */
    private boolean excluded = false;
    /**
     * Bit set built from WordFlag masks parsed out of the Category column.
     */
    private int flags = 0;
    private int rowId;
    private String word;
    private int levelId;
    private String description;
    private boolean opened;
    private String language;
    private boolean tipUsed;
    private StringBuilder openedLetters;

    /**
     * Creates a GameWord object from a database record.
     *
     * @param cursor A cursor to the database, positioned at the record desired.
     * @param withDescription Whether the description is read from the record; otherwise it is loaded on demand.
     */
    public GameWord(Cursor cursor, boolean withDescription) {
        for (int c = 0; c < WordColumn.values().length; c++) {
            WordColumn col = WordColumn.values()[c];
            switch (col) {
            case _id:
                rowId = cursor.getInt(cursor.getColumnIndex(col.toString()));
                break;
            case Word:
                word = cursor.getString(cursor.getColumnIndex(col.toString()));
                // Words longer than 8 characters are cut to their first 8.
                if (word.length() > 8)
                    word = word.substring(0, 8);
                break;
            case LevelID:
                levelId = cursor.getInt(cursor.getColumnIndex(col.toString()));
                break;
            case Description:
                if (withDescription)
                    description = cursor.getString(cursor.getColumnIndex(col.toString()));
                else
                    description = null;
                break;
            case Language:
                language = cursor.getString(cursor.getColumnIndex(col.toString()));
                break;
            case Category:
                // If the column cannot be read, this default stays and the word gets no flags.
                String categories = ":";
                try {
                    categories = cursor.getString(cursor.getColumnIndex(col.toString()));
                }
                catch (IllegalArgumentException e) {
                }
                catch (NullPointerException e) {
                }

                // An empty or null Category is treated like ":", which yields no flags.
                if (categories == null || categories.equals(""))
                    categories = ":";

                // Categories are keywords separated by ':'
                int pos = 0;
                while (true) {
                    int newpos = categories.indexOf(":", pos);
                    // A leading ':' or the ":" default stops parsing at once.
                    if (newpos == -1 || newpos == 0)
                        break;

                    try {
                        // Unknown or empty keywords make valueOf throw and are skipped.
                        WordFlag flag = WordFlag.valueOf(categories.substring(pos, newpos));
                        flags = flag.merge(flags);
                    }
                    catch (IllegalArgumentException e) {
                    }

                    pos = newpos + 1;
                    // Stops when the ':' just handled was the last character.
                    if (pos >= categories.length())
                        break;
                }
                break;
            case isTipUsed:
                tipUsed = cursor.getInt(cursor.getColumnIndex(col.toString())) == 1 ? true : false;
                break;
            case isOpened:
                opened = cursor.getInt(cursor.getColumnIndex(col.toString())) == 1 ? true : false;
                break;
            case OpenedLetters:
                // The capacity of 8 matches the longest stored word, and the buffer grows past it
                // if needed.
                openedLetters = new StringBuilder(8);
                openedLetters.append(cursor.getString(cursor.getColumnIndex(col.toString())));
                break;
            default:
                // This only fires with assertions enabled. Otherwise an unhandled column is
                // silently left unread.
                assert (false); // Not all columns are being processed
                break;
            }
        }
    }

    /**
     * True if any bit of the flag's mask is set.
     */
    private boolean hasFlag(WordFlag wf) {
        return wf.matches(flags);
    }

    /**
     * The number of points for this word, depending on the number of characters and tip usage.
     */
    @Override
    public final int getPoints(boolean solved) {
        // With a word of 6 letters, a true argument gives 60, or 30 if a tip was already used. A
        // false argument always gives 1.
        int points = 1;
        if (solved)
            points *= (int) ((this.tipUsed ? 0.5f : 1f) * word.length() * 10);
        return points;
    }

    /**
     * The word.
     */
    @Override
    public final String getWord() {
        return word;
    }

    /**
     * The word description.
     */
    public final String getDescription(GameDatabase db) {
        // The description is loaded once and cached. A null result is requested again on the next
        // call.
        if (description == null) {
            description = db.getDescription(this);
        }
        return description;
    }

    /**
     * Moves the word from the database record to a ContentValues collection. Must be called only after the word has
     * been initialized using a database cursor.
     *
     * @param values The collection containing the data.
     */
    public final void toContentValues(ContentValues values) {
        for (int c = 0; c < WordColumn.values().length; c++) {
            WordColumn col = WordColumn.values()[c];
            switch (col) {
            case _id:
                values.put(col.toString(), rowId);
                break;
            case Word:
                values.put(col.toString(), word);
                break;
            case LevelID:
                values.put(col.toString(), levelId);
                break;
            case Description:
                // An unloaded description is left out of the values, so it is not overwritten with
                // null.
                if (description != null)
                    values.put(col.toString(), description);
                break;
            case Language:
                values.put(col.toString(), language);
                break;
            case Category:
                // Written as each set flag followed by ':', in enum order, which is the form the
                // constructor parses back.
                StringBuffer categories = new StringBuffer(32);
                for (int f = 0; f < WordFlag.values().length; f++) {
                    WordFlag flag = WordFlag.values()[f];
                    if (flag.matches(flags)) {
                        categories.append(flag.toString());
                        categories.append(":");
                    }
                }
                values.put(col.toString(), categories.toString());
                break;
            case isTipUsed:
                // The constructor reads this back, treating only 1 as true.
                values.put(col.toString(), tipUsed);
                break;
            case isOpened:
                values.put(col.toString(), opened);
                break;
            case OpenedLetters:
                values.put(col.toString(), openedLetters.toString());
                break;
            default:
                assert (false); // Not all columns are being processed
                break;
            }
        }
    }

    /**
     * Appends a character to the guessed part of the secret word.
     */
    public final void appendLetter(String letter) {
        openedLetters.append(letter);
    }

    /**
     * Indicates if the secret word was ever opened.
     */
    @Override
    public final boolean isOpened() {
        return opened;
    }

    /**
     * Indicates if a hint was asked for during the game's life.
     */
    @Override
    public final boolean isHinted() {
        return tipUsed;
    }

    @Override
    public int compareTo(Object another) {
        // Orders by database row id. A non-GameWord argument throws ClassCastException.
        GameWord other = (GameWord) another;
        return rowId - other.rowId;
    }

    /**
     * The part of the word that already was opened.
     */
    @Override
    public final String getAnswer() {
        return openedLetters.toString();
    }

    /**
     * Returns false for words marked as HIDDEN, HARD or ADULT, and for excluded words.
     */
    @Override
    public final boolean isSolved() {
        return (!hasFlag(WordFlag.ADULT) && !hasFlag(WordFlag.HARD)
                && !hasFlag(WordFlag.HIDDEN) && !excluded);
    }

    /**
     * Specifies that the word should not be counted as solved. The flag is not stored in the database.
     */
    public final void exclude() {
        excluded = true;
    }

    /**
     * The unique word identifier in the database table.
     */
    public final int getRowId() {
        return rowId;
    }

    /**
     * The identifier of the level to which this word belongs.
     */
    public final int getLevelId() {
        return levelId;
    }

    /**
     * Marks the word as opened at least once during the game's life.
     */
    public final void markOpened() {
        opened = true;
    }

    /**
     * Specifies that the secret word's description was shown to the user, at least once during the game.
     */
    public final void useTip() {
        tipUsed = true;
    }
}
