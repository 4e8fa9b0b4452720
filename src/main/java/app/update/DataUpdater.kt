/*
 * Applies a caller's update to shared data under a mutex, allowed only before initialization ends,
 * and persists any change to a sink.
 */
package app.update

import app.servers.Mutex
import kotlin.jvm.internal.Ref

class DataUpdater(
    private val lock: Mutex,
    private val initialized: Ref.BooleanRef,
    private val dataRef: Ref.ObjectRef<Any?>,
    private val sink: DataSink,
) {
    /**
     * updateData：在 lock 内更新数据。
     * 参数：block=调用方传入的lambda（拿到数据后返回新对象）。
     * 简述：初始化完成后不可再调用；新数据与当前数据不同时先写入 sink，再更新内存，最后返回当前数据。
     */
    suspend fun updateData(block: UpdateBlock): Any? {
        lock.lock()
        try {
            // The check throws inside try, so the lock is still released.
            check(!initialized.element) { "InitializerApi.updateData should not be called after initialization is complete." }

            val updatedData = block(dataRef.element)
            // Compares with equals; the sink is written before memory, so if write throws the
            // in-memory value stays unchanged.
            if (updatedData != dataRef.element) {
                sink.write(updatedData)
                dataRef.element = updatedData
            }
            return dataRef.element
        } finally {
            lock.unlock(null)
        }
    }
}
