package reporting

import app.binding.SettingsHolder
import java.io.File
import java.io.PrintWriter
import java.util.concurrent.Callable

/**
 * Writes the report of an uncaught [throwable] on [thread] at [timeMillis] into the
 * controller's directory, as crash-<timeMillis>.txt: the thread's name, then the stack trace.
 */
class CrashWriteTask(
    private val controller: CrashController,
    private val timeMillis: Long,
    private val throwable: Throwable,
    private val thread: Thread,
    private val settings: SettingsHolder
) : Callable<File> {

    override fun call(): File {
        controller.directory.mkdirs()
        val report = File(controller.directory, "crash-$timeMillis.txt")
        PrintWriter(report, "UTF-8").use { out ->
            out.println("Thread: " + thread.name)
            throwable.printStackTrace(out)
        }
        return report
    }
}
