package cache

import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference

/** A weak reference to a cached resource, enqueued once the resource is collected. */
class ResourceReference(referent: Any, queue: ReferenceQueue<in Any>) : WeakReference<Any>(referent, queue)
