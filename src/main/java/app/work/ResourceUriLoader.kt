package app.work

import android.content.res.Resources
import android.net.Uri

/** Loads a resource id's data through [uriLoader], by the resource's android.resource uri. */
class ResourceUriLoader<D>(private val resources: Resources, private val uriLoader: ValueLoader<Uri, D>) :
    ValueLoader<Int, D>
