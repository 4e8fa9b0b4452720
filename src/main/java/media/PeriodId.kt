package media

/**
 * Names one period of a media source's timeline; a composite source maps a child's id to its own
 * (see [CompositeSource.childPeriodId]).
 */
class PeriodId
