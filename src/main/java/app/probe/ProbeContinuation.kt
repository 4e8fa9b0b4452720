package app.probe

/** Re-enters [NodeProbeScheduler.drainPendingGroups] when it resumes. */
class ProbeContinuation {

    suspend fun invokeSuspend(): Any? {
        // Whatever drainPendingGroups returns is passed through unchanged.
        return NodeProbeScheduler.drainPendingGroups()
    }
}
