package com.telmerel.guessword.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.telmerel.guessword.GameConfig;
import com.telmerel.guessword.DoneCallback;
import com.telmerel.guessword.board.LetterTile;
import com.telmerel.guessword.board.PlayScene;
import com.telmerel.guessword.dialogs.GameScene;
import com.telmerel.guessword.dialogs.MainMenuScene;
import com.telmerel.guessword.dialogs.ProgressScene;
import com.telmerel.guessword.levels.LevelsScene;
import com.telmerel.guessword.layout.PagedScroller;

import java.util.ArrayList;
import java.util.Random;

import org.andengine.ui.activity.BaseGameActivity;

/**
 * Список используемых в игре графических ресурсов: текстур иконок и спрайтов
 */
public enum SpriteAsset {
	/**
	 * The fourth argument makes the file path start with the language folder.
	 */
	MAIN_CHUDIK("chudik_main.svg", MainMenuScene.chudikWidth(),
			MainMenuScene.chudikHeight(), true),
	MAIN_CHUDIK_ROTATED("main_chudik_rotated.svg",
			MainMenuScene.chudikWidth(), MainMenuScene.chudikHeight(), false),
	MAIN_PLAY_BUTTON_ENABLED("buttons/main_play_enabled.svg",
			MainMenuScene.playWidth(),
			MainMenuScene.playHeight(), false), MAIN_PLAY_CHAPTERS_ENABLED(
			"play_chapters_enabled.svg", MainMenuScene.chaptersWidth(),
			MainMenuScene.chaptersHeight(), false), MAIN_TZAR_ENABLED(
			"buttons/tzar_button.svg", MainMenuScene.tzarWidth(),
			MainMenuScene.tzarHeight(), false), MAIN_PREFERENCES_BUTTON_ENABLED(
			"buttons/preferences_button_enabled.svg",
			MainMenuScene.preferencesSize(), MainMenuScene.preferencesIconSize(), false), MAIN_SCORE_PICTURE(
			"main_score.svg", MainMenuScene.scoreWidth(),
			MainMenuScene.scoreHeight(), false), MAIN_BASKET_BUTTON_ENABLED(
			"buttons/main_basket_enabled.svg", MainMenuScene.smallButtonWidth(),
			MainMenuScene.smallButtonHeight(), false),

	INFO_BUTTON_ENABLED("buttons/info_enabled.svg", Math.max(
			GameScene.getMenuButtonSize(), GameScene.getInfoButtonSize()),
			Math.max(GameScene.getBasketButtonSize(),
					GameScene.getSettingsButtonSize()), false), DOWNLOAD_BUTTON_ENABLED(
			"buttons/download_enabled.svg", MainMenuScene.preferencesSize(),
			MainMenuScene.preferencesIconSize(), false), PLAY_CHUDIK_NEUTRAL(
			"chudik_neutral.svg", PlayScene.getPanelHeight(),
			PlayScene.getBottomPanelHeight(), false), PLAY_CHUDIK_LUCKY(
			"chudik_lucky.svg", PlayScene.getPanelHeight(),
			PlayScene.getBottomPanelHeight(), false), PLAY_CHUDIK_SAD(
			"chudik_said.svg", PlayScene.getPanelHeight(),
			PlayScene.getBottomPanelHeight(), false), PLAY_LETTER_BUTTON_ENABLED(
			"letter_button_enabled.svg", PlayScene.getBoardCellWidth(),
			PlayScene.getLetterBarHeight(), false), PLAY_ANSWER_BUTTON(
			"answer_letter_box.svg", LetterTile.getButtonSize(),
			LetterTile.getButtonGap(), false), PLAY_ANSWER_BUTTON_TIP_USED(
			"answer_letter_box_tip_used.svg", LetterTile.getButtonSize(),
			LetterTile.getButtonGap(), false), PLAY_AUTHORS_LETTER(
			"buttons/authors_letter_button.svg", PlayScene.getHintButtonSize(),
			PlayScene.getCellHeight(), false),

	RIGHT_ARROW_BUTTON_ENABLED("right_button_enabled.svg",
			GameScene.getTopBarHeight(), GameScene.getBottomBarHeight(), false), LEFT_ARROW_BUTTON_ENABLED(
			"left_button_enabled.svg", GameScene.getTopBarHeight(),
			GameScene.getBottomBarHeight(), false), PLAY_NEW_YEAR_HAT(
			"NewYearHat.svg", PlayScene.getHatWidth(),
			PlayScene.getButtonHeight(), false), BUTTON_FLAG_ENABLED(
			"buttons/flag_enabled.svg", ProgressScene.scaledWidth(),
			ProgressScene.innerHeight(), false), POPUP_BKG("buttons/buttons_bkg.svg",
			GameScene.getPopupWidth(), GameScene.getPopupHeight(), false),

	BUTTONS_SOUND_ON("buttons/sound_on.svg", Math.max(
			GameScene.getMenuButtonSize(), GameScene.getInfoButtonSize()),
			Math.max(GameScene.getBasketButtonSize(),
					GameScene.getSettingsButtonSize()), false), BUTTONS_SOUND_OFF(
			"buttons/sound_off.svg", Math.max(GameScene.getMenuButtonSize(),
					GameScene.getInfoButtonSize()), Math.max(
					GameScene.getBasketButtonSize(),
					GameScene.getSettingsButtonSize()), false), BUTTON_QUESTION_ENABLED(
			"buttons/question_enabled.svg", Math.max(
					GameScene.getMenuButtonSize(), GameScene.getInfoButtonSize()),
			Math.max(GameScene.getBasketButtonSize(),
					GameScene.getSettingsButtonSize()), false), BUTTON_HOME_ENABLED(
			"buttons/home_enabled.svg", Math.max(GameScene.getMenuButtonSize(),
					GameScene.getInfoButtonSize()), Math.max(
					GameScene.getBasketButtonSize(),
					GameScene.getSettingsButtonSize()), false), BUTTON_PAUSE_ENABLED(
			"buttons/pause_enabled.svg", Math.max(GameScene.getMenuButtonSize(),
					GameScene.getInfoButtonSize()), Math.max(
					GameScene.getBasketButtonSize(),
					GameScene.getSettingsButtonSize()), false), BUTTON_BASKET_ENABLED(
			"buttons/basket_enabled.svg", Math.max(
					GameScene.getMenuButtonSize(), GameScene.getInfoButtonSize()),
			Math.max(GameScene.getBasketButtonSize(),
					GameScene.getSettingsButtonSize()), false), BUTTON_GOOGLE_SIGNIN(
			"GooglePlusSignIn.svg", GameScene.getSignInWidth(),
			GameScene.getSignInHeight(), true),

	BUTTONS_SCREEN_TABLET_ON("buttons/pref_screen_on.svg", Math.max(
			GameScene.getMenuButtonSize(), GameScene.getInfoButtonSize()),
			Math.max(GameScene.getBasketButtonSize(),
					GameScene.getSettingsButtonSize()), false), BUTTONS_SCREEN_TABLET_OFF(
			"buttons/pref_screen_off.svg", Math.max(GameScene
					.getMenuButtonSize(), GameScene.getInfoButtonSize()), Math
					.max(GameScene.getBasketButtonSize(),
							GameScene.getSettingsButtonSize()), false), BUTTONS_NOTIFICATIONS_ON(
			"buttons/pref_notifications_on.svg", Math.max(GameScene
					.getMenuButtonSize(), GameScene.getInfoButtonSize()), Math
					.max(GameScene.getBasketButtonSize(),
							GameScene.getSettingsButtonSize()), false), BUTTONS_NOTIFICATIONS_OFF(
			"buttons/pref_notifications_off.svg", Math.max(GameScene
					.getMenuButtonSize(), GameScene.getInfoButtonSize()), Math
					.max(GameScene.getBasketButtonSize(),
							GameScene.getSettingsButtonSize()), false),

	BALOON("balloon.svg", GameScene.getDialogWidth(),
			GameScene.getDialogHeight(), false), SACK("buttons/sack.svg",
			PlayScene.getButtonWidth(), PlayScene.getPauseButtonSize(), false),

	DLG_YES_BTN_ENABLED("dlg_yes_enabled.svg", GameScene.getTopBarHeight(),
			GameScene.getBottomBarHeight(), false), DLG_DELAY_BTN_ENABLED(
			"dlg_delay_enabled.svg", GameScene.getTopBarHeight(),
			GameScene.getBottomBarHeight(), false), DLG_NO_BTN_ENABLED(
			"dlg_no_enabled.svg", GameScene.getTopBarHeight(),
			GameScene.getBottomBarHeight(), false), DLG_SMALL_ANSWERS("new50.svg",
			GameScene.getAnswerWidth(), GameScene.getAnswerHeight(), true), DLG_MEDIUM_ANSWERS(
			"new100.svg", GameScene.getAnswerWidth(),
			GameScene.getAnswerHeight(), true), DLG_BIG_ANSWERS("new500.svg",
			GameScene.getAnswerWidth(), GameScene.getAnswerHeight(), true), DLG_NOADS_ANSWERS(
			"noads.svg", GameScene.getAnswerWidth(),
			GameScene.getAnswerHeight(), true),

	/**
	 * The trailing true marks these as sceneOnly, so they load only on a call with reload = true.
	 */
	LEVELS_ENTRY("level_entry.svg", LevelsScene.getGridWidth(),
			LevelsScene.getGridHeight(), false, true), LEVELS_LETTER_OPENED(
			"level_opened_letter_bkg.svg", LevelsScene.getGridWidth(),
			LevelsScene.getGridHeight(), false, true), LEVELS_LETTER_SELECTED(
			"level_selected_digit_bkg.svg", LevelsScene.getGridWidth(),
			LevelsScene.getGridHeight(), false, true), LEVELS_BKG_SELECTED(
			"level_selected_bkg.svg", LevelsScene.getGridWidth(),
			LevelsScene.getGridHeight(), false, true), STAR_ON("star_on.svg",
			LevelsScene.getGridWidth(), LevelsScene.getGridHeight(), false),

	PAGE_MARKER("page_marker.svg", PagedScroller.markerSize(),
			PagedScroller.markerHeight(), false, true),

	BACKGROUND("backgrounds/bkg1.svg", PlayScene.getBackgroundHeight(),
			PlayScene.getBackgroundWidth(), false),

	/**
	 * One fifth of the page in each direction, so a 600 x 400 page gives 120 x 80.
	 */
	PG_ELEMENT("common/pg_element.svg", GameScene.getPageWidth() / 5, GameScene
			.getPageHeight() / 5, false),

	PG_SELECTED_ELEMENT("common/pg_selected_element.svg", GameScene
			.getPageWidth() / 5, GameScene.getPageHeight() / 5, false),

	VKONTAKTE("common/vkontakte.svg", ProgressScene.vkontakteWidth(),
			ProgressScene.vkontakteHeight(), false, true), TWITTER(
			"common/twitter.svg", ProgressScene.twitterWidth(),
			ProgressScene.twitterHeight(), false, true), FACEBOOK(
			"common/facebook.svg", ProgressScene.facebookWidth(),
			ProgressScene.facebookHeight(), false, true), PRIZE("prize.svg",
			ProgressScene.scaledWidth(), ProgressScene.scaledHeight(), true,
			true), PROGRESS_BOX_SCENE_ELEMENT(
			"progress_scene_box_element.svg", ProgressScene.progressBoxWidth(),
			ProgressScene.progressBoxHeight(), false, true);

	public org.andengine.opengl.c.c.c getTextureRegion() {
		// With assertions disabled, as is the default at runtime, this returns null for a sprite
		// that has not been loaded yet.
		assert textureRegion != null;
		return textureRegion;
	}

	/**
	 * Регион спрайта в атласе текстур
	 */
	protected org.andengine.opengl.c.c.c textureRegion;

	/**
	 * Путь к файлу спрайта, напр. "chudik_main.svg"
	 */
	protected String fileName;

	/**
	 * Признак того, что ресурс уже загружен в памяти
	 */
	protected boolean loaded;

	/**
	 * Признак того, что ресурс загружается только при вызове загрузки с
	 * reload = true
	 */
	protected boolean sceneOnly;

	/**
	 * Предполагаемая реальная ширина спрайты на экране. При загрузке это
	 * является указанием для масштабирования спрайты при превращении в
	 * разрядность для GPU, если размеры выходят за пределы допустимых
	 */
	protected float width;

	/**
	 * Предполагаемая реальная высота спрайты на экране. При загрузке это является
	 * указанием для масштабирования спрайты при превращении в разрядность для
	 * GPU, если размеры выходят за пределы допустимых
	 */
	protected float height;

	/**
	 * Атлас фонового изображения.
	 */
	public static org.andengine.opengl.c.a.a.c backgroundAtlas;

	/**
	 * Список всех атласов
	 */
	public static ArrayList atlases = new ArrayList(64);

	/**
	 * Используется ли имя файла с префиксом текущего языка?
	 */
	protected boolean prefixedByLanguage;

	/**
	 * Признак того, что атласы уже созданы, и повторную генерацию можно не
	 * выполнять
	 */
	protected static boolean atlasesBuilt;

	SpriteAsset(String fileName, float width, float height,
			boolean prefixedByLanguage, boolean sceneOnly) {
		this.sceneOnly = sceneOnly;
		this.width = width;
		this.height = height;
		this.fileName = fileName;
		// на всяком случае признаём пределы размеров графических ресурсов с
		// запасом в 3%
		float scaleX = ((GameConfig.textureSize * 0.97f) / this.width);
		float scaleY = ((GameConfig.textureSize * 0.97f) / this.height);
		// The factor is capped at 1, so sprites are only shrunk and never enlarged. A zero size
		// divides to Infinity and leaves the factor at 1.
		float unified = Math.min(Math.min(1.0f, scaleX), Math.min(1.0f, scaleY));
		this.width *= unified;
		this.height *= unified;
		this.prefixedByLanguage = prefixedByLanguage;
	}

	/**
	 * Sprites built with this form are always loaded, because sceneOnly is false.
	 */
	SpriteAsset(String filename, float width, float height, boolean prefixedByLanguage) {
		this(filename, width, height, prefixedByLanguage, false);
	}

	/**
	 * В зависимости от предпочтений пользователя
	 * 
	 * @return Путь к файлу фона игрового экрана
	 */
	private static String pickBackground(Context context) {
		SharedPreferences options = context.getSharedPreferences("Background",
				Context.MODE_PRIVATE);
		Random gen = new Random();
		int num = options.getInt("curBkgNum", 0);
		if (!TextLayout.isHolidaySeason()) {
			// A missing key gives 0, and any value outside 1..5 is replaced by a random 1..4 that
			// is saved. A stored 5 is kept even though it is never drawn here.
			if (num <= 0 || num > 5) {
				num = gen.nextInt(4) + 1;
				// сохраним выбранный вариант
				SharedPreferences.Editor editor = options.edit();
				editor.putInt("curBkgNum", num);
				editor.commit();
			}
		} else {
			// In the holiday season the path is always "backgrounds/bkg0.svg", and nothing is
			// saved.
			num = 0;
		}
		return "backgrounds/bkg" + num + ".svg";
	}

	/**
	 * Догружает фото в атлас для фона
	 * 
	 * @param context
	 *            Рабочий контекст
	 * @param engine
	 *            Игровой движок, в котором загружается текстура
	 * @param callback
	 *            Простая функция-эхо для отправки отчотов на главный поток
	 */
	public static void loadBackground(final Context context,
			final org.andengine.b.a_2 engine, final DoneCallback callback) {
		// This runs only after loadTextures has loaded BACKGROUND and set backgroundAtlas.
		// Otherwise the call does nothing.
		if (backgroundAtlas != null) {
			// для начала, фон выберем из числа отличных от тех, что уже
			// показалися
			Random gen = new Random();
			final SharedPreferences options = context.getSharedPreferences(
					"Background", Context.MODE_PRIVATE);
			// A missing key counts as 1 here, while pickBackground reads a missing key as 0.
			int lastNum = options.getInt("curBkgNum", 1);
			int num = lastNum;
			// Цикл будем повторять, пока общим числом не выполнится 20 раз, или
			// пока не выпадет не тот, что уже был
			for (int attempt = 0; num == lastNum && attempt < 20; attempt++)
				num = gen.nextInt(4) + 1;
			// сохраним выбранный вариант
			SharedPreferences.Editor editor = options.edit();
			// The value is saved before pickBackground reads it back, so that call uses the number
			// chosen here, except in the holiday season.
			editor.putInt("curBkgNum", num);
			editor.commit();
			// теперь закрываем предыдущий и грузим новый
			BACKGROUND.getTextureRegion().a().g();
			backgroundAtlas.g();
			callback.onDone();
			// The new image goes into the same atlas object at the stored BACKGROUND size, and
			// that atlas is then passed to engine.j() again.
			BACKGROUND.textureRegion = org.andengine.d.a.c.a.a.a.a_2.a(backgroundAtlas,
					context, pickBackground(context),
					(int) BACKGROUND.width,
					(int) BACKGROUND.height);
			callback.onDone();
			try {
				backgroundAtlas.a(new org.andengine.opengl.c.a.b.a.a(0, 0, 3));
			} catch (org.andengine.opengl.c.a.b.a.f e) {
				org.andengine.e.e.a.a(e);
			}
			callback.onDone();
			engine.j().a(backgroundAtlas);
		}
	}

	/**
	 * Загружает в память игровые текстуры.
	 * 
	 * @param activity
	 *            Рабочий контекст
	 * @param engine
	 *            Игровой движок, в котором загружаются текстуры
	 * @param language
	 *            Текущий язык
	 * @param callback
	 *            Простая функция-эхо для передачи информации на главный поток по
	 *            завершении загрузки группы ресурсов.
	 * @param reload
	 *            Загружать ли также ресурсы с признаком sceneOnly. После такой
	 *            загрузки повторные вызовы с reload = true ничего не делают
	 */
	public static void loadTextures(final BaseGameActivity activity,
			final org.andengine.b.a_2 engine, final Language language,
			final DoneCallback callback, boolean reload) {
		// Only a second reload call returns early. Calls with reload = false always run, and the
		// loaded flag keeps them from loading a sprite twice.
		if (reload && atlasesBuilt) {
			return;
		}
		// добавляем в сопоставления путь к ресурсам SVG и ресурсам растровых
		// изображений
		org.andengine.d.a.c.a.a.a.a_2.a("gfx/");
		org.andengine.opengl.c.a.a.b.a("gfx/");
		org.andengine.opengl.c.a.a.c atlas;
		float sizeFactor = 1.0f;
		int firstNewAtlas = atlases.size();
		int textureSize = (int) GameConfig.textureSize;
		int texureSquare = textureSize * textureSize;
		atlases.add(atlas = new org.andengine.opengl.c.a.a.c(activity.B(),
				textureSize, textureSize, org.andengine.opengl.c.b.a.RGBA_8888,
				org.andengine.opengl.c.f.f));
		int atlasIndex = atlases.size() - 1;
		SpriteAsset spr;
		int sprW, sprH;
		float filledArea = 0;
		for (int i = 0; i < SpriteAsset.values().length; i++) {
			spr = SpriteAsset.values()[i];
			// sceneOnly sprites are loaded only when reload is true.
			if (reload || !spr.sceneOnly) {
				if (!spr.loaded) {
					float spriteArea = spr.width * spr.height;
					// A sprite shares an atlas only if it covers at most 70% of the atlas area and
					// each side stays under 99% of textureSize. Anything larger, and the
					// background, get an atlas of their own.
					boolean useCommonAtlas = spriteArea <= 0.7 * texureSquare
							&& spr.width < textureSize * 0.99f
							&& spr.height < textureSize * 0.99f;
					if (useCommonAtlas && spr != BACKGROUND) {
						// # общий атлас заполняется наполовину, после чего
						// спрайты добавляются в следующий
						if (filledArea + spriteArea >= 0.5 * texureSquare) {
							callback.onDone();
							filledArea = 0;
							atlases.add(atlas = new org.andengine.opengl.c.a.a.c(
									activity.B(),
									textureSize, textureSize, org.andengine.opengl.c.b.a.RGBA_8888,
									org.andengine.opengl.c.f.f));
							atlasIndex = atlases.size() - 1;
							sizeFactor = 1.0f;
						}
						filledArea += spriteArea;
					} else {
						// крупный спрайт и фон получают отдельный атлас
						sizeFactor = 1.0f;
						sprW = (int) spr.width;
						sprH = (int) spr.height;
						boolean doRescale = sprW >= textureSize * 0.99f
								|| sprH >= textureSize * 0.99f;
						if (doRescale) {
							// Keeps the aspect ratio by taking the smaller factor. A 1100 x 500
							// sprite with textureSize 1024 gets 1013.76 / 1100 = 0.9216.
							float scaleX = textureSize * 0.99f / sprW;
							float scaleY = textureSize * 0.99f / sprH;
							sizeFactor = Math.min(scaleX, scaleY);
						}
						atlases.add(atlas = new org.andengine.opengl.c.a.a.c(
								activity.B(), textureSize,
								textureSize, org.andengine.opengl.c.b.a.RGBA_8888,
								org.andengine.opengl.c.f.f));
						if (spr == BACKGROUND) {
							backgroundAtlas = atlas;
						}
					}
					String fileName;
					if (spr.prefixedByLanguage) {
						// The Language constant name becomes the folder, as in
						// "<NAME>/chudik_main.svg".
						fileName = language.name() + "/" + spr.fileName;
					} else {
						fileName = spr.fileName;
					}
					// The background always takes its path from pickBackground, whatever its
					// fileName field holds.
					if (spr == BACKGROUND) {
						fileName = pickBackground(activity);
					}
					// Only SVG files use the requested size and sizeFactor. Other files are loaded
					// at the size stored in the file.
					if (fileName.endsWith(".svg")) {
						spr.textureRegion = org.andengine.d.a.c.a.a.a.a_2.a(atlas,
								activity, fileName, (int) (spr.width
										* sizeFactor),
								(int) (spr.height * sizeFactor));
					} else {
						spr.textureRegion = org.andengine.opengl.c.a.a.b.a(
								atlas, activity, fileName);
					}
					// The callback fires once per loaded sprite, once per new shared atlas and
					// twice per processed atlas, which callers can use to count progress.
					callback.onDone();
					// возвращаемся к текущему общему атласу
					atlas = (org.andengine.opengl.c.a.a.c) atlases.get(atlasIndex);
					spr.loaded = true;
				}
			}
		}
		// Все атласы "запекаются" после заполнения динамическими ресурсами
		callback.onDone();
		// Starting at firstNewAtlas limits this pass to the atlases created by this call; atlases
		// from earlier calls stay in the static list and are not handled again.
		for (int i = firstNewAtlas; i < atlases.size(); i++) {
			atlas = (org.andengine.opengl.c.a.a.c) atlases.get(i);
			callback.onDone();
			try {
				atlas.a(new org.andengine.opengl.c.a.b.a.a(0, 0, 3));
			} catch (org.andengine.opengl.c.a.b.a.f e) {
				org.andengine.e.e.a.a(e);
			}
			engine.j().a(atlas);
		}
		if (reload) {
			atlasesBuilt = true;
		}
	}

}
