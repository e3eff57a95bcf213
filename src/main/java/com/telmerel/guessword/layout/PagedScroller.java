/*
 * Scrolls a GridLayout page by page inside this rectangle. SwipeDetector relays drags: b moves the
 * page model by dx within bounds, and c picks the next or previous page or snaps back. snapToPage
 * updates the page markers and starts ScrollAnimator toward scrollOffset minus currentPage page
 * widths, b_() being one page; PagedScrollerListener mirrors the motion onto scrollTarget.
 * setPages must run first, since pageModel starts null and touches are refused until then.
 */
package com.telmerel.guessword.layout;

import com.telmerel.guessword.GameConfig;
import com.telmerel.guessword.core.PausableEngine;
import com.telmerel.guessword.core.SpriteAsset;

import java.util.ArrayList;

import org.andengine.c.b.a_2;

public class PagedScroller extends a_2 implements PageScrollable, org.andengine.b.b.b.a, org.andengine.input.a.b.e
{
	// Layout offset and range of page scrolling
	protected float scrollOffset;
	/**
	 * Limits drags: the lowest allowed position is scrollOffset - scrollRange + b_(), so offset 0,
	 * range 1200 and b_() 400 allow -800 up to the top bound.
	 */
	protected float scrollRange;

	// Page index
	protected int currentPage;

	// Vertex buffer, page model and growable list of page markers
	protected org.andengine.opengl.d.e vertexManager;
	protected GridLayout pageModel;
	protected ArrayList markers;

	// Handles animated scrolling of sheet
	protected ScrollAnimator scrollSpring;

	// Handles user gestures on the sheet
	protected SwipeDetector gestureDetector;

	// Optional highlight element to tween
	protected org.andengine.c.e.a_2 scrollTarget;

	public PagedScroller (float x, float y, float width, float height, PausableEngine engine,
				   org.andengine.opengl.d.e vbo, org.andengine.c.e.a_2 scrollTarget)
	{
		super(x,y,width,height,vbo);

		// default: off-color
		this.b(0.0f,0.0f,0.0f,0.0f);

		// Page layout model
		this.pageModel = null;

		// Pass vertex buffer
		this.vertexManager = vbo;

		// Scroll tween target
		this.scrollTarget = scrollTarget;

		// Page gesture detector
		this.gestureDetector = new SwipeDetector(this,false);

		// Page position markers
		this.markers = new ArrayList(8);

		this.scrollSpring = new ScrollAnimator (engine,false,false);
	}

	public static float markerSize()
	{
		return 10.0f*GameConfig.getScaleY();
	}

	private float markerY ()
	{
		return c_() + 20*GameConfig.getScaleY();
	}

	public static float markerHeight()
	{
		return 10.0f*GameConfig.getScaleY();
	}

	@Override
	public final float getPosition ()
	{
		return pageModel.ae();
	}

	@Override
	public final void setPosition (float position)
	{
		pageModel.a_(position,pageModel.af());
	}

	@Override
	public final void a (org.andengine.b.b.b.b timer) {
		scrollSpring.a(timer);
	}

	@Override
	public final void a (org.andengine.input.a.b.d event, int pointerId, float dx, float dy)
	{
		return;
	}

	/**
	 * Steps that would cross either bound are dropped whole rather than clamped. scrollTarget is
	 * updated only with two pages or more, as the divisor pages-1 would otherwise be zero.
	 */
	@Override
	public final void b (org.andengine.input.a.b.d event, int pointerId, float dx, float dy)
	{
		if (pageModel.ae()+dx <= ae() && pageModel.ae()+dx >= scrollOffset-scrollRange+ b_())
		{
			pageModel.a_(pageModel.ae()+dx,pageModel.af());

			if (this.scrollTarget != null && pageModel.countVisible() > 1)
				scrollTarget.a_(pageModel.ae()/(pageModel.countVisible()-1),scrollTarget.af());
		}

		return;
	}

	/**
	 * A page change needs a drag of at least 40% of b_() or a flick; with b_() 400, a drag of -170
	 * passes and moves to the next page. Negative drags go forward, positive back, and at either
	 * end snapToPage returns to the current page.
	 */
	@Override
	public final void c (org.andengine.input.a.b.d event, int pointerId, float dx, float dy)
	{
		if (Math.abs(gestureDetector.getDragDistance()) >= b_()*0.4 || gestureDetector.wasFlicked())
		{
			if (gestureDetector.getDragDistance() < 0)
			{
				if (pageModel != null)
				{
					boolean hasNext = pageModel != null && currentPage + 1 < pageModel.countVisible();

					if (hasNext)
					{
						currentPage++;
					}

					snapToPage();
				}
			}
			else if (pageModel != null)
			{
				boolean hasPrevious = pageModel != null && currentPage > 0;

				if (hasPrevious)
				{
					currentPage--;
				}

				snapToPage();
			}
		}
		else
		{
			snapToPage();
		}

		return;
	}

	/**
	 * Skips everything when currentPage is not below the page count, so zero pages never index
	 * markers. Target example: offset 0, page 2, b_() 400 gives -800.
	 */
	private void snapToPage()
	{
		if ( currentPage < pageModel.countVisible() )
		{
			for (int i = 0; i < markers.size(); i++)
				((org.andengine.c.e.a_2)markers.get(i)).l(1.0f);

			((org.andengine.c.e.a_2)markers.get(currentPage)).l(0.0f);

			scrollSpring.start(this, SpeedCurve.FAST,
					scrollOffset-currentPage*b_(), new PagedScrollerListener(this));
		}
	}


	/**
	 * Markers are centred: total = n*10s + (n-1)*20s with s the scale; n 3, s 1, b_() 400 gives
	 * 70, so markers at 165, 195 and 225. Existing markers are reused, new ones created, and
	 * surplus ones hidden.
	 */
	public final void setPages (GridLayout pages, float scrollOffset, float scrollRange)
	{
		// Reset to first page
		this.pageModel = pages;
		this.scrollOffset = scrollOffset;
		this.scrollRange = scrollRange;
		this.currentPage = 0;

		// Compute page marker placement
		float pageX = 0.0f;

		if (pages.countVisible() > 0)
			pageX = (b_()-(pages.countVisible()*(GameConfig.getScaleY()*10.0f)+(pages.countVisible()-1)*(GameConfig.getScaleY()*20.0f)))/2;

		for (int i = 0; i < pages.countVisible(); i++)
		{
			if (i < markers.size())
			{
				((org.andengine.c.e.a_2)markers.get(i)).a_(pageX, markerY());
			}
			else
			{
				// Page position marker
				org.andengine.c.e.a_2 pageMark = new org.andengine.c.e.a_2(pageX, markerY(),
						markerSize(),markerSize(),SpriteAsset.PAGE_MARKER.getTextureRegion(), vertexManager);
				pageMark.aa();
				pageMark.c(true);

				this.markers.add(pageMark);
				// i equals the list size when this branch runs, so get(i) is the marker just
				// added.
				b((org.andengine.c.c_2) this.markers.get(i));
			}

			pageX += GameConfig.getScaleY()*10.0f+GameConfig.getScaleY()*20.0f;
		}

		for (int i = 0; i < this.markers.size(); i++)
			((org.andengine.c.e.a_2)markers.get(i)).a_(i < pages.countVisible());

		snapToPage();

		return;
	}

	@Override
	public final boolean inBounds (float proposedPosition)
	{
		return proposedPosition >= scrollOffset-scrollRange+ b_() && proposedPosition <= 0.0f;
	}

	@Override
	public final float nearestPage(float proposedPosition)
	{
		// Rounds up to the next page only when the remainder exceeds half a page and that page is
		// in bounds. Offset 0, b_() 400, proposed -650: quotient 1, remainder 250, so -800 if
		// inBounds. A proposed 100 gives remainder -100 and target 0.
		float proposedOffset = scrollOffset-proposedPosition;

		float seekRemainder = proposedOffset%b_();
		int pageQuotient = (int)(proposedOffset/ b_());
		float targetPosition;

		if ( seekRemainder > (b_())/2 && inBounds(scrollOffset-b_()*(pageQuotient+1)) )
		{
			targetPosition = scrollOffset-b_()*(pageQuotient+1);
		}
		else
		{
			targetPosition = scrollOffset-b_()*pageQuotient;
		}

		return targetPosition;
	}

	@Override
	public final boolean a (org.andengine.input.a.a_2 event, float pX, float pY)
	{
		if (pageModel == null)
			return false;
		else
			return gestureDetector.handleTouch(event);
	}
}
