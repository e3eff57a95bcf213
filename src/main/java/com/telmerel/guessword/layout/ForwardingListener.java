/*
 * Registers itself with the engine on construction, then passes each callback to whichever
 * delegate is set at that moment, dropping callbacks while none is set.
 */
package com.telmerel.guessword.layout;

import com.telmerel.guessword.core.PausableEngine;

/** Forwards timer ticks to an optional delegate. */
public final class ForwardingListener implements org.andengine.b.b.b.a {

    private org.andengine.b.b.b.a delegate;

    public ForwardingListener(PausableEngine engine) {
        engine.a(new org.andengine.b.b.b.b(0.0014F, true,
                this));
    }

    public final void setDelegate(org.andengine.b.b.b.a delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void a(org.andengine.b.b.b.b elapsedTime) {
        // Delegate is null until setDelegate is called; setting null again stops forwarding but
        // leaves this listener registered with the engine.
        if (delegate != null) {
            delegate.a(elapsedTime);
        }
    }
}
