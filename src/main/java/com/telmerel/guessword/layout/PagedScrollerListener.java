/*
 * Receives ScrollAnimator progress from snapToPage and moves the scroller's scrollTarget to match,
 * reading the scroller's fields directly. During the run the target follows position/(pages-1); at
 * the end it is set to minus TextLayout.spreadSpacing of the target's b_(), currentPage and the
 * page count.
 */
package com.telmerel.guessword.layout;

import com.telmerel.guessword.core.TextLayout;

final class PagedScrollerListener implements MoveListener
{
    final PagedScroller scroller;

    PagedScrollerListener (PagedScroller scroller)
    {
        this.scroller = scroller;
    }

    @Override
    public final void onFinished()
    {
        if (scroller.scrollTarget != null)
            scroller.scrollTarget.a_(-TextLayout.spreadSpacing(scroller.scrollTarget.b_(), scroller.currentPage, scroller.pageModel.countVisible()),
                    scroller.scrollTarget.af());
    }

    @Override
    public final void onProgress (float position)
    {
        // Updates only with two pages or more and a target set.
        if (scroller.pageModel.countVisible() > 1 && scroller.scrollTarget != null)
        {
            scroller.scrollTarget.a_(position/(scroller.pageModel.countVisible() -1),
                    scroller.scrollTarget.af());
        }
    }
}
