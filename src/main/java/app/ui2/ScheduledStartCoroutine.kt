package app.ui2

import android.os.Handler
import android.os.Looper

/**
 * 在主线程启动计时：先执行一次 tick，再在 100ms 后执行 tickRunnable。
 * @return postDelayed 的结果；handler 为空时返回 null
 */
fun CountdownTimer.schedule(): Boolean? {
    handler = Handler(Looper.getMainLooper())
    tickRunnable = Runnable { tick() }
    expired = true
    tick()
    // The !! holds because tickRunnable was assigned just above.
    return handler?.postDelayed(tickRunnable!!, 100L)
}
