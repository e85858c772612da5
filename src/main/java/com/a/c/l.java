package com.a.c;

import android.view.View;

import com.a.a.G;
import com.a.a.N;
import com.a.a.a;

import java.util.ArrayList;

// Applies per-frame property values and forwards animator events to the owner's listener.
final class l implements N, com.a.a.b {
    private j a;

    private l(j owner) {
        a = owner;
    }

    /**
     * Package-visible way into the private constructor; the byte argument is ignored.
     */
    l(j owner, byte unused) {
        this(owner);
    }

    @Override
    public final void a(G animator) {
        float fraction = animator.g();
        // The animator must already be a key in the owner's map; a missing entry fails on info.a.
        n info = (n) a.l.get(animator);
        if ((info.a & 0x1ff) != 0) {
            View view = (View) a.b.get();
            if (view != null) {
                view.invalidate();
            }
        }
        ArrayList holders = info.b;
        if (holders != null) {
            int size = holders.size();
            for (int i = 0; i < size; i++) {
                m holder = (m) holders.get(i);
                // Linear step from b by c. With b = 10, c = 5 and fraction 0.4, the value is 12.
                float value = holder.b + holder.c * fraction;
                j.access$200(a, holder.a, value);
            }
        }
        View view = (View) a.b.get();
        if (view != null) {
            view.invalidate();
        }
    }

    @Override
    public final void a(a animation) {
        if (this.a.h != null) {
            this.a.h.a(animation);
        }
        // The listener is notified before the entry is dropped; emptying the map passes null to
        // the owner.
        this.a.l.remove(animation);
        if (this.a.l.isEmpty()) {
            j.access$000(this.a, null);
        }
    }

    @Override
    public final void b(a animation) {
        if (this.a.h != null) {
            this.a.h.b(animation);
        }
    }

    @Override
    public final void c(a animation) {
        if (this.a.h != null) {
            this.a.h.c(animation);
        }
    }

    @Override
    public final void d(a animation) {
        if (this.a.h != null) {
            this.a.h.d(animation);
        }
    }
}
