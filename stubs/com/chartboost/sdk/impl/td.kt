// Stand-in for a Chartboost SDK internal (a name in no served artifact): a deferred task the SDK
// runs and whose result it hands back. Called members only.
package com.chartboost.sdk.impl

class td(private val task: () -> Any?) {
    fun b(): Any? = task()
}
