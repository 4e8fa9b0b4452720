package app.telsalia;

import android.util.Log;

import app.async.AppPrefs;
import app.continuation.Continuation2;
import app.coroutines.SuspendBlock;
import app.errors.ErrorMessages;
import app.result.LazyValue;
import app.scope.TaskScope;
import app.settings.SettingsHolder;

import com.bumptech.glide.e_2;
import com.pack.deeply.words.app.SoApplication;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Measures network minus local time, passes it on under "ntp_offset_ms", then logs the value read
 * back.
 */
public final class ReadNtpOffsetLog extends SuspendBlock implements Function2 {
    public ReadNtpOffsetLog(int arity, Continuation2 continuation) {
        super(arity, continuation);
    }

    @Override // app.coroutines.SuspendBlock
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        return new ReadNtpOffsetLog(2, continuation2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ReadNtpOffsetLog) create((TaskScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // app.coroutines.SuspendBlock
    public final Object invokeSuspend(Object obj) {
        ErrorMessages.throwOnFailure(obj);
        Long networkTime = NtpClock.syncWithNtp();
        // Without network time both terms are local readings, so the offset is about 0; two
        // separate clock reads can still differ by a millisecond.
        long offsetMs = (networkTime != null ? networkTime.longValue() : System.currentTimeMillis()) - System.currentTimeMillis();
        SoApplication application = AppPrefs.application;
        LazyValue lazyStore = SettingsHolder.lazyStore;
        e_2.i().g("ntp_offset_ms", offsetMs);
        // Log.d returns an int, boxed here as the block result.
        return new Integer(Log.d("test224", "ntp\u65f6\u95f4\u5dee\uff1a" + AppPrefs.getNtpOffsetMs()));
    }
}
