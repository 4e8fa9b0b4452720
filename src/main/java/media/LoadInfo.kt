package media

/** What a media load event tells of the load itself; handed on to the listeners unchanged. */
class LoadInfo
