/*
 * Turns one of four container-bound executors into a coroutine-builder value, with the choice
 * fixed by the integer kind given at construction. The companion exposes five shared instances,
 * one per kind constant, so callers pick a component rather than pass a number. provideExecutor
 * looks the executor up under a Qualified key that pairs a marker key class with Executor, casts
 * it, and hands it to CoroutineBuilders.fromExecutor.
 */
package app.executor

import components.Component
import components.Qualified
import coroutines.CoroutineBuilders
import di.AddRuleItemBinding
import executors.BackgroundExecutorKey
import executors.IoExecutorKey
import executors.LightweightExecutorKey
import executors.UiExecutorKey
import java.util.concurrent.Executor

/**
 * Хранитель [Component] — один класс на все пять экзекуторов; конкретный ключ задаётся параметром [kind].
 */
class ExecutorComponent(val kind: Int) : Component {

    /**
     * The lookup result is cast to Executor, so a binding of any other type throws
     * ClassCastException here.
     */
    override fun provideExecutor(container: AddRuleItemBinding): Any = when (kind) {
        KIND_LIGHTWEIGHT -> CoroutineBuilders.fromExecutor(
            container.get(
                Qualified(LightweightExecutorKey::class.java, Executor::class.java),
            ) as Executor,
        )
        KIND_UI -> CoroutineBuilders.fromExecutor(
            container.get(
                Qualified(UiExecutorKey::class.java, Executor::class.java),
            ) as Executor,
        )
        KIND_IO -> CoroutineBuilders.fromExecutor(
            container.get(
                Qualified(IoExecutorKey::class.java, Executor::class.java),
            ) as Executor,
        )
        // KIND_DEFAULT and the else branch both resolve BackgroundExecutorKey. KIND_BACKGROUND (0)
        // has no branch of its own and reaches that key through else.
        KIND_DEFAULT -> CoroutineBuilders.fromExecutor(
            container.get(
                Qualified(BackgroundExecutorKey::class.java, Executor::class.java),
            ) as Executor,
        )
        else -> CoroutineBuilders.fromExecutor(
            container.get(
                Qualified(BackgroundExecutorKey::class.java, Executor::class.java),
            ) as Executor,
        )
    }

    companion object {
        private const val KIND_BACKGROUND = 0
        private const val KIND_LIGHTWEIGHT = 1
        private const val KIND_UI = 2
        private const val KIND_IO = 3
        private const val KIND_DEFAULT = 4

        val backgroundExecutor = ExecutorComponent(KIND_BACKGROUND)

        val lightweightExecutor = ExecutorComponent(KIND_LIGHTWEIGHT)

        val uiExecutor = ExecutorComponent(KIND_UI)

        val ioExecutor = ExecutorComponent(KIND_IO)

        val defaultExecutor = ExecutorComponent(KIND_DEFAULT)
    }
}
