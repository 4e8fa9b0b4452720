/*
 * Converts a RolloutsState into RolloutAssignmentData, with each parameter value cut to 256
 * characters, and passes the list to the FileHandle's rollouts list. Only when that list reports a
 * change does it submit a task to the disk-write worker, carrying the stored assignments.
 */
package crashlytics.rollouts

import android.util.Log
import com.dravivan.sdk.om.a_2
import interop.RolloutAssignmentImpl
import interop.RolloutsState
import metadata.FileHandle
import model.RolloutAssignmentData

private const val MAX_PARAMETER_VALUE_LENGTH = 256

class RolloutsReporter(val userMetadata: FileHandle) {
  fun updateRolloutsState(rolloutsState: RolloutsState) {
    val processedRolloutAssignments =
      rolloutsState.rolloutAssignments.map {
        val assignment = it as RolloutAssignmentImpl
        // Parameter values longer than the limit are cut to it
        var parameterValue = assignment.parameterValue
        if (parameterValue.length > MAX_PARAMETER_VALUE_LENGTH) {
          parameterValue = parameterValue.substring(0, MAX_PARAMETER_VALUE_LENGTH)
        }
        RolloutAssignmentData(
          assignment.rolloutId,
          assignment.parameterKey,
          parameterValue,
          assignment.variantId,
          assignment.templateVersion,
        )
      }

    // Holding the list's lock across the update and the read stops other callers that lock it from
    // changing the list between the two steps.
    synchronized(userMetadata.rolloutsList) {
      if (userMetadata.rolloutsList.updateAssignments(processedRolloutAssignments)) {
        val rolloutAssignments = userMetadata.rolloutsList.getAssignments()
        userMetadata.workers.diskWrite.submit(a_2(26, userMetadata, rolloutAssignments))
      }
    }
    Log.isLoggable("FirebaseCrashlytics", 3)
  }
}
