package app.work

import app.version.WrappedDelegate

/** A loader that hands its models to [delegate] to load. */
class DelegateModelLoader(private val delegate: WrappedDelegate) : ValueLoader<Any?, Any?>
