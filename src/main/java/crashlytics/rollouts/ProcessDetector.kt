/*
 * Builds ProcessInfo records for processes reported by ActivityManager that share the app's uid,
 * and picks the one whose pid is the current process. When no listed process matches,
 * getCurrentProcessInfo builds a record itself, taking the name from the platform APIs on Android
 * P and above. Every record comes from buildProcessInfo, which sets the builder fields and the
 * set-flag bits.
 */
package crashlytics.rollouts

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import app.util2.ProcessInfo
import app.util2.ProcessInfoBuilder
import app.util2.ProcessInfoRecord

object ProcessDetector {

  fun getCurrentProcessInfo(context: Context): ProcessInfoRecord {
    val currentPid = Process.myPid()
    // The fallback runs on an empty list or a missing pid, and its record gets importance 0 and
    // isDefaultProcess false.
    return getSameUidProcesses(context).firstOrNull { it.pid == currentPid }
      ?: buildProcessInfo(
        processName = when {
          Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
            Process.myProcessName()
          Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ->
            Application.getProcessName() ?: ""
          else -> ""
        },
        pid = currentPid,
      )
  }

  fun getSameUidProcesses(context: Context): ArrayList<ProcessInfo> {
    val uid = context.applicationInfo.uid
    val currentProcessName = context.applicationInfo.processName

    val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
    // A missing ActivityManager or a null process list gives an empty result, and null entries are
    // dropped.
    val processes = (am?.runningAppProcesses ?: emptyList()).filterNotNull()

    // Entries from other uids are skipped, and a null processName among the rest throws, failing
    // the whole call.
    val infos = processes.filter { it.uid == uid }.map { raw ->
      val processName = raw.processName ?: throw NullPointerException("Null processName")
      buildProcessInfo(
        processName = processName,
        pid = raw.pid,
        importance = raw.importance,
        isDefaultProcess = processName == currentProcessName,
      )
    }
    return ArrayList(infos)
  }

  fun buildProcessInfo(
    processName: String,
    pid: Int,
    importance: Int = 0,
    isDefaultProcess: Boolean = false,
  ): ProcessInfo {
    val builder = ProcessInfoBuilder()
    builder.processName = processName
    builder.pid = pid
    builder.importance = importance
    builder.isDefaultProcess = isDefaultProcess
    // Bits 1, 2 and 4 mark pid, importance and isDefaultProcess as set
    builder.setFlags = (builder.setFlags.toInt() or 1 or 2 or 4).toByte()
    return builder.build()
  }
}
