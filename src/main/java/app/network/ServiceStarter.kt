/*
 * Asks the shared ServiceLauncher instance to prepare with the application context and returns
 * whatever that call returns.
 */
package app.network

import app.work.AppContextHolder

object ServiceStarter {
   suspend fun start(): Any? {
       val launcher = ServiceLauncher.instance
       return launcher.prepare(AppContextHolder.getContext())
   }
}
