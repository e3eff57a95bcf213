package com.telmerel.guessword.layout;

import com.telmerel.guessword.core.TextLayout;

/**
 * Spring callback that keeps scrollTarget following the pager during the animation and once it
 * stops.
 */
final class PagedScrollerListener implements MoveListener
{
    final PagedScroller scroller;

    PagedScrollerListener (PagedScroller s)
    {
        this.scroller = s;
    }

    @Override
    public final void onFinished()
    {
        if (scroller.scrollTarget != null)
            scroller.scrollTarget.a_(-TextLayout.spreadSpacing(scroller.scrollTarget.b_(), scroller.currentPage, scroller.markers.size()),
                    scroller.scrollTarget.af());
    }

    @Override
    public final void onProgress (float position)
    {
        // Updates only when markers exist and a target is set.
        if (scroller.markers.size() > 0 && scroller.scrollTarget != null)
        {
            scroller.scrollTarget.a_(position/(scroller.markers.size() -1),
                    scroller.scrollTarget.af());
        }
    }
}
