/*
 * Coroutine block that computes the device clock's offset from network time, passes it with the
 * ntp_offset_ms key to e_2.i().g, and logs the value read back from AppPrefs.getNtpOffsetMs. The
 * block's result is the Integer returned by Log.d.
 */
package app.telsalia;

import android.util.Log;

import app.async.AppPrefs;

import com.bumptech.glide.e_2;
import com.pack.deeply.words.app.SoApplication;

import kotlin.Lazy;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import prefs.PrefsHolder;

public final class ReadNtpOffsetLog extends SuspendLambda implements Function2<Object, Object, Object> {
    public ReadNtpOffsetLog(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation2) {
        return new ReadNtpOffsetLog(2, continuation2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ReadNtpOffsetLog) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Long networkTime = NtpClock.syncWithNtp();
        // Without a network time the offset is the device time minus a later read of itself, so
        // zero or a small negative number.
        long offsetMs = (networkTime != null ? networkTime.longValue() : System.currentTimeMillis()) - System.currentTimeMillis();
        SoApplication application = AppPrefs.application;
        Lazy<PrefsHolder> lazyStore = PrefsHolder.instance;
        e_2.i().g("ntp_offset_ms", offsetMs);
        // Logs the offset as read back from AppPrefs, not the local value, under a fixed tag and
        // prefix.
        return new Integer(Log.d("test224", "ntp\u65f6\u95f4\u5dee\uff1a" + AppPrefs.getNtpOffsetMs()));
    }
}
