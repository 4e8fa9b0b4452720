/*
 * Implements many single-method callback interfaces in one class, and one int kind decides the
 * behaviour wherever a method has alternatives. Bundle restore picks x0_2 or z0_2, logError picks
 * between two Ia.a_2 loggers, then returns a completed task, and invoke can raise a player error
 * or a first-frame event. apply, get, logTemplateError and both a overloads ignore kind.
 */
package app.player;

import B0.I_2;

import E0.v_2;

import K0.y_2;

import android.os.Bundle;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.dravivan.sdk.video.exo.util.q_2;
import com.dravivan.sdk.video.exo.util.r_2;
import com.dravivan.sdk.video.exo.x0_2;
import com.dravivan.sdk.video.exo.z0_2;
import com.dravivan.sdk.video.exo.z1_2;
import com.dravivan.sdk.video.guava.y2_2;
import com.yandex.div.json.ParsingErrorLogger;

public final class MultiPurposeCallback implements q_2, com.dravivan.sdk.video.exo.k, ParsingErrorLogger,
        SuccessContinuation, r_2, y2_2, H5.f_2, E0.i_2, E0.j_2 {
    /**
     * Each method reads its own range: 1 for bundle restore, 3 for logError, 5 for then, and 10 or
     * 11 for the active invoke branches.
     */
    public final int kind;

    public MultiPurposeCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public com.dravivan.sdk.video.exo.l_2 a(Bundle bundle) {
        // Kind 1 restores through x0_2.a; every other value, including 0, restores through z0_2.a.
        switch (this.kind) {
            case 1:
                return x0_2.a(bundle);
            default:
                return z0_2.a(bundle);
        }
    }

    @Override
    public Object apply(Object o) {
        // Builds a new L0.f_2 on each call; the argument must be a v_2 or the cast throws
        // ClassCastException.
        return new L0.f_2((v_2) o);
    }

    @Override
    public void b(Object listener, B0.o_2 flags) {
        L0.b_2 analyticsListener = (L0.b_2) listener;
    }

    @Override
    public Object get() {
        // Ignores kind and returns whatever analytics g_2.a() supplies.
        return com.dravivan.sdk.video.exo.analytics.g_2.a();
    }

    @Override
    public void invoke(Object listener) {
        // Kind 10 reports an error and kind 11 reports the first rendered frame. Kinds 12 to 26,
        // 28 and any other value, 27 included, only cast to L0.b_2 and call getClass, which throws
        // on a null or mistyped listener.
        switch (this.kind) {
            case 10:
                {
                    I_2 playerListener = (I_2) listener;
                    int n0 = y_2.n0;
                    // The timeout exception and its K0.l_2 wrapper, built with the literals 2 and
                    // 1003, are created anew on every invoke, so each listener receives its own
                    // instance.
                    E5.m_2 timeout = new E5.m_2("Player release timed out.");
                    playerListener.onPlayerError(new K0.l_2(2, timeout, 1003));
                    return;
                }
            case 11:
                ((I_2) listener).onRenderedFirstFrame();
                return;
            case 12:
                {
                    ((L0.b_2) listener).getClass();
                    return;
                }
            case 13:
                {
                    ((L0.b_2) listener).getClass();
                    return;
                }
            case 14:
                {
                    ((L0.b_2) listener).getClass();
                    return;
                }
            case 15:
                {
                    ((L0.b_2) listener).getClass();
                    return;
                }
            case 16:
                {
                    ((L0.b_2) listener).getClass();
                    return;
                }
            case 17:
                {
                    ((L0.b_2) listener).getClass();
                    return;
                }
            case 18:
                {
                    ((L0.b_2) listener).getClass();
                    return;
                }
            case 19:
                {
                    ((L0.b_2) listener).getClass();
                    return;
                }
            case 20:
                {
                    ((L0.b_2) listener).getClass();
                    return;
                }
            case 21:
                {
                    ((L0.b_2) listener).getClass();
                    return;
                }
            case 22:
                {
                    ((L0.b_2) listener).getClass();
                    return;
                }
            case 23:
                {
                    ((L0.b_2) listener).getClass();
                    return;
                }
            case 24:
                {
                    ((L0.b_2) listener).getClass();
                    return;
                }
            case 25:
                {
                    ((L0.b_2) listener).getClass();
                    return;
                }
            case 26:
                {
                    ((L0.b_2) listener).getClass();
                    return;
                }
            case 28:
                {
                    ((L0.b_2) listener).getClass();
                    return;
                }
            default:
                {
                    ((L0.b_2) listener).getClass();
                    return;
                }
        }
    }

    @Override
    public void logError(Exception e) {
        // Kind 3 logs through Ia.a_2.b; any other kind logs through Ia.a_2.c.
        switch (this.kind) {
            case 3:
                Ia.a_2.b(e);
                return;
            default:
                Ia.a_2.c(e);
                return;
        }
    }

    @Override
    public void logTemplateError(Exception e, String templateId) {
        // Ignores kind and passes this instance, the exception and the template id to Ia.a_2.a.
        int kind = this.kind;
        Ia.a_2.a(this, e, templateId);
    }

    @Override
    public Task then(Object result) {
        // Both branches cast the result, to K6.e_2 for kind 5 and to K6.g_2 otherwise, and return
        // a task already completed with null. A chained continuation therefore resumes with null,
        // and a result of the wrong type throws ClassCastException.
        switch (this.kind) {
            case 5:
                {
                    K6.e_2 value = (K6.e_2) result;
                    return Tasks.forResult(null);
                }
            default:
                {
                    K6.g_2 value = (K6.g_2) result;
                    return Tasks.forResult(null);
                }
        }
    }

    /**
     * Ignores kind; the listener must be a z1_2.
     */
    @Override
    public void a(Object listener) {
        ((z1_2) listener).onRenderedFirstFrame();
    }

    @Override
    public void a(Object listener, com.dravivan.sdk.video.exo.util.n_2 flags) {
        // Ignores kind and hands the listener and flags to analytics e_2.a unchanged.
        com.dravivan.sdk.video.exo.analytics.e_2.a((com.dravivan.sdk.video.exo.analytics.c_2) listener, flags);
    }
}
