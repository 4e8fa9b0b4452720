// Stand-in for a media player's audio output internals under a renamed name (a name in no real
// artifact): the shared executor that releases audio tracks off the playback thread, and the
// count of releases still pending on it, read and changed under releaseLock. Called members only.
package audio;

import java.util.concurrent.ExecutorService;

public final class AudioOutput {
    public static final Object releaseLock = new Object();
    public static int pendingReleases;
    public static ExecutorService releaseExecutor;

    private AudioOutput() {}
}
