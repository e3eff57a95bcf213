/*
 * Lays out a dialog on a 360 by 260 model scaled to the given width and height: a WrappedText
 * title inset by a 20-unit stroke, then a row of zero to three ToggleSprite buttons with optional
 * labels on a row of their own. Which regions are null picks the button count, and the slot
 * helpers spread the buttons in equal gaps. Each button's release runs one abstract action, so
 * subclasses supply the behaviour; buttonOne always runs onFirstAction.
 */
package com.telmerel.guessword.layout;

import org.andengine.c.a_2;

public abstract class ButtonDialog extends a_2 {

	// Spriteframe sizing (based on 360x260 pixels)
	protected float scaleX = 1.0f;	// x = width = 360 pixels
	protected float scaleY = 1.0f;	// y = height = 260 pixels

	/**
	 * Uses bwidth when positive, else 20% of the scaled height, e.g. 52 at height 260; every slot
	 * and label position is built on it.
	 */
	private float buttonSize ()
	{
		return buttonWidth > 0 ? buttonWidth : 260*scaleY*0.20f;
	}
	private float buttonY (boolean withLabel)
	{
		// Subtracts from the scaled height either 0.9 button heights, 0.9 of textScale times
		// font.d() and 20 scaled units, or 1.5 button heights and 20 units; at height 260 with no
		// label that is 260-78-20 = 162. The choice rests on labelOne alone, in every layout.
		return withLabel?(scaleY*260-scaleY*260*0.2f*0.9f-textScale*0.9f*font.d()-scaleY*20):(scaleY*260-1.5f*(scaleY*260*0.2f)-scaleY*20);
	}
	private float centerLabelOne (String buttonText)
	{
		// Middle of slot one minus half of textScale times d.a(font, buttonText); with width 360
		// and two 52-wide buttons the middle is 85.33 + 26 = 111.33.
		return (360*scaleX-buttonCount*buttonSize())/(buttonCount+1)+buttonSize()/2-textScale*org.andengine.opengl.a.d.a(font,buttonText)/2;
	}
	private float centerLabelTwo (String buttonText)
	{
		return (360*scaleX-buttonCount*buttonSize())/(buttonCount+1)*2+buttonSize()*1+buttonSize()/2-textScale*org.andengine.opengl.a.d.a(font,buttonText)/2;
	}
	private float labelY ()
	{
		// Shared by every label: scaled height minus 20 scaled units minus 0.46 of the scaled text
		// height, whatever the button count.
		return 260*scaleY-0.46f*textScale*font.d()-20*scaleY;
	}
	/**
	 * Slots split the width left after buttonCount buttons into buttonCount+1 equal gaps; slot k
	 * starts at k gaps plus k-1 button widths. Three 52-wide buttons at width 360 give gaps of 51
	 * and slots at 51, 154 and 257.
	 */
	private float slotOneX ()
	{
		return (360*scaleX-buttonCount*buttonSize())/(buttonCount+1);
	}
	private float slotThreeX ()
	{
		return (360*scaleX-buttonCount*buttonSize())/(buttonCount+1)*3+buttonSize()*2;
	}
	private float slotTwoX ()
	{
		return (360*scaleX-buttonCount*buttonSize())/(buttonCount+1)*2+buttonSize()*1;
	}

	// Label and Button sprites
	protected ToggleSprite buttonOne;
	protected org.andengine.c.f.b_2 labelOne;
	protected ToggleSprite buttonTwo;
	protected org.andengine.c.f.b_2 labelTwo;
	protected ToggleSprite buttonThree;
	protected org.andengine.c.f.b_2 labelThree;

	// Text layout sprite
	protected WrappedText titleText;
	protected float baseAlpha;
	protected float textScale;
	protected org.andengine.opengl.a.a_2 font;
	protected float buttonWidth;

	/**
	 * Fixed in the constructor at 0 to 3; the slot helpers divide by buttonCount+1, so it must be
	 * set before they run.
	 */
	protected int buttonCount;

	/**
	 * Constructor initializes button and label positions and sizes based on specified layout model
	 */
	public ButtonDialog (org.andengine.c.c.e scene, float x, float y, float width, float height, String title, float bwidth,
						 String labelOne, org.andengine.opengl.c.c.c btnRegionOne, String labelTwo, org.andengine.opengl.c.c.c btnRegionTwo,
						 String labelThree, org.andengine.opengl.c.c.c btnRegionThree, 
						 org.andengine.opengl.a.a_2 titleFont, org.andengine.e.d.a titleColor,
						 org.andengine.opengl.a.a_2 font, float textScale, org.andengine.e.d.a labelColor,
						 org.andengine.opengl.d.e vbo)
	{
		super(x,y);
		this.scaleY = height/260.0f;
		this.scaleX = width/360.0f;
		this.buttonWidth = bwidth;

		this.baseAlpha = 1.0f;
		this.textScale = textScale;

		// Layout title text
		final float strokeWidth = 20*scaleX;
		final float strokeHeight = 20*scaleY;
		// Always 20% of the height, ignoring bwidth, unlike buttonSize(). Each button receives
		// it as its second size.
		final float buttonHeight = 260*scaleY*0.20f;
		final float titleWidth = width-2*strokeWidth;
		// Here font is the label font parameter, as this.font is not yet set; at height 260 this
		// is 148 minus font.a() and font.d().
		final float titleHeight = height-2*strokeHeight-buttonHeight-font.a()-font.d()-strokeHeight;

		assert width > 2*strokeWidth;
		assert height > 2*strokeHeight;

		this.titleText = new WrappedText(strokeWidth, strokeHeight, titleWidth, titleHeight,
				title, titleFont, titleColor, vbo);
		titleText.j(1.0f);
		
		this.b(titleText);

		// Must come before the button branches, because buttonY(true) and the label helpers
		// read this.font.
		this.font = font;

		// Layout buttons based on button region availability
		if (btnRegionTwo == null && btnRegionThree == null && btnRegionOne == null)
		{
			// All three regions null gives 0, regions two and three null gives 1, only region
			// three null gives 2, and a non-null region three gives 3.
			buttonCount = 0;
		}
		else if (btnRegionTwo == null && btnRegionThree == null)
		{
			buttonCount = 1;
			assert buttonCount < 3;

			this.buttonOne = new PrimaryButton (this, slotOneX(), buttonY(labelOne != null), buttonSize(), buttonHeight, btnRegionOne, vbo);

			if (labelOne != null)
			{
				assert font != null;

				this.labelOne = new org.andengine.c.f.b_2(centerLabelOne(labelOne),
						labelY(), font, labelOne, vbo);
				this.labelOne.a(labelColor);
				this.labelOne.j(textScale);
				this.labelOne.ag();
				this.b(this.labelOne);
			}

			scene.a(this.buttonOne);
			this.b(this.buttonOne);
		}
		else if (btnRegionThree == null)
		{
			buttonCount = 2;
			assert buttonCount < 3;

			// Two buttons: buttonTwo takes slot one and buttonOne slot two, so labelTwo centres on
			// slot one and labelOne on slot two.
			this.buttonTwo = new SecondaryButton(this, slotOneX(), buttonY(labelOne != null), buttonSize(), buttonHeight, btnRegionTwo, vbo);
			this.buttonOne = new TertiaryButton(this, slotTwoX(), buttonY(labelOne != null), buttonSize(), buttonHeight, btnRegionOne, vbo);

			if (labelTwo != null)
			{
				assert font != null;

				this.labelTwo = new org.andengine.c.f.b_2(centerLabelOne(labelTwo),
						labelY(), font, labelTwo, vbo);
				this.labelTwo.a(labelColor);
				this.labelTwo.j(textScale);
				this.labelTwo.ag();
				this.b(this.labelTwo);
			}

			if (labelOne != null)
			{
				assert font != null;

				this.labelOne = new org.andengine.c.f.b_2(centerLabelTwo(labelOne),
						labelY(), font, labelOne, vbo);
				this.labelOne.a(labelColor);
				this.labelOne.j(textScale);
				this.labelOne.ag();
				this.b(this.labelOne);
			}

			scene.a(this.buttonOne);
			scene.a(this.buttonTwo);
			this.b(this.buttonOne);
			this.b(this.buttonTwo);
		}
		else
		{
			assert labelOne != null;
			assert labelTwo != null;
			buttonCount = 3;

			// Three buttons from slot one onward: buttonTwo, buttonThree, buttonOne; labels follow
			// the same slots, labelOne's slot-three centring written inline.
			this.buttonTwo = new QuaternaryButton(this, slotOneX(), buttonY(labelOne != null), buttonSize(), buttonHeight, btnRegionTwo, vbo);
			this.buttonThree = new QuinaryButton(this, slotTwoX(), buttonY(labelOne != null), buttonSize(), buttonHeight, btnRegionThree, vbo);
			this.buttonOne = new SenaryButton(this, slotThreeX(), buttonY(labelOne != null), buttonSize(), buttonHeight, btnRegionOne, vbo);

			if (labelTwo != null)
			{
				assert font != null;

				this.labelTwo = new org.andengine.c.f.b_2(centerLabelOne(labelTwo),
						labelY(), font, labelTwo, vbo);
				this.labelTwo.a(labelColor);
				this.labelTwo.j(textScale);
				this.labelTwo.ag();
				this.b(this.labelTwo);
			}

			if (labelThree != null)
			{
				assert font != null;

				this.labelThree = new org.andengine.c.f.b_2(centerLabelTwo(labelThree),
						labelY(), font, labelThree, vbo);
				this.labelThree.a(labelColor);
				this.labelThree.j(textScale);
				this.labelThree.ag();
				this.b(this.labelThree);
			}

			if (labelOne != null)
			{
				assert font != null;

				this.labelOne = new org.andengine.c.f.b_2( slotThreeX()+buttonSize()/2-textScale*org.andengine.opengl.a.d.a(font,labelOne)/2,
						labelY(), font, labelOne, vbo);
				this.labelOne.a(labelColor);
				this.labelOne.j(textScale);
				this.labelOne.ag();
				this.b(this.labelOne);
			}

			scene.a(this.buttonOne);
			scene.a(this.buttonTwo);
			scene.a(this.buttonThree);
			this.b(this.buttonOne);
			this.b(this.buttonTwo);
			this.b(this.buttonThree);
		}
	}

	/**
	 * Final, and passes the flag only to buttons that exist, since layouts with fewer than three
	 * leave those fields null.
	 */
	@Override
	public final void a_ (boolean visible)
	{
		super.a_(visible);

		if (buttonOne != null)
			buttonOne.a_(visible);
		if (buttonTwo != null)
			buttonTwo.a_(visible);
		if (buttonThree != null)
			buttonThree.a_(visible);
	}

	/**
	 * Abstract button action methods to be implemented by extending classes
	 */
	public abstract void onFirstAction ();

	public abstract void onSecondAction ();

	public abstract void onThirdAction ();
}
