package playback

/**
 * Told of a media source's DRM session events; every event is optional, so a listener overrides
 * only those it wants.
 */
interface PlaybackListener
