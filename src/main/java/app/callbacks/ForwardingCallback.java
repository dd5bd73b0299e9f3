package app.callbacks;

import A.P_2;
import A.l0_2;
import A.l_2;

import C.t0_2;

import java.util.List;
import java.util.Set;

/**
 * kind selects the behaviour; only kind 2 reacts to a() and c(), and a null target turns kind 2
 * and the default branch into no-ops.
 */
public final class ForwardingCallback extends C.n_2
{
    public final int kind;
    public final Object target;

    /**
     * With kind 2 and no completer, every callback does nothing.
     */
    public ForwardingCallback() {
        this.kind = 2;
        this.target = null;
    }

    @Override
    public void a() {
        switch (this.kind) {
            case 2: {
                final h0.h completer = (h0.h)this.target;
                if (completer != null) {
                    completer.d(new l_2("Camera is closed"));
                }
                return;
            }
            default: {
                return;
            }
        }
    }

    @Override
    public final void b(final C.s_2 result) {
        switch (this.kind) {
            case 0: {
                final P_2 reader = (P_2)this.target;
                synchronized (reader.X) {
                    // Results arriving after d0 is set are dropped; a repeated key replaces the
                    // earlier entry.
                    if (!reader.d0) {
                        reader.h0.put(result.b(), new I.b_2(result));
                        reader.i();
                    }
                }
                return;
            }
            case 1: {
                for (final l0_2 useCase : (Set<l0_2>)((O.c_2)this.target).X) {
                    final t0_2 sessionConfig = useCase.l;
                    // Each result is fanned out to every callback of every use case, tagged with
                    // that session's g.
                    for (final C.n_2 callback : (List<C.n_2>)sessionConfig.f.e) {
                        callback.b(new K4.m_2(3, result, sessionConfig.f.g));
                    }
                }
                return;
            }
            default: {
                final h0.h completer = (h0.h)this.target;
                if (completer != null) {
                    completer.b(result);
                }
                return;
            }
        }
    }

    @Override
    public void c(final C.o_2 failure) {
        switch (this.kind) {
            case 2: {
                final h0.h completer = (h0.h)this.target;
                if (completer != null) {
                    // A failure fails the completer, the same way a closed camera does.
                    completer.d(new l_2());
                }
                return;
            }
            default: {
                return;
            }
        }
    }

    public ForwardingCallback(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }
}
