// Stand-in for the gsdk proxy-core library's data-plane callback (see Gsdk.kt): the app's TUN
// data plane, which the core starts, stops and reads traffic from. An empty string is success,
// any other string the error.
package gsdk

interface PlatformDataPlaneSupport {
    fun startPlatformDataPlane(configJSON: String): String

    fun stopPlatformDataPlane(dataPlaneId: String): String

    fun platformDataPlaneIsRunning(dataPlaneId: String): Boolean

    fun updatePlatformDataPlaneNetwork(dataPlaneId: String, updateJSON: String): String

    fun platformDataPlaneTraffic(dataPlaneId: String): String
}
