/*
 * Holds a suspend block that runs one fast node-list query on the IO dispatcher, labelled
 * account_changed, and swallows any exception it throws.
 */
package app.network

import com.pack.deeply.words.pages.bean.NodeQuery
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

//账号变化时在 IO 线程拉一轮快速节点列表，失败时忽略
internal val interceptAdsModule: suspend CoroutineScope.() -> Unit = {
  runCatching {
    withContext(Dispatchers.IO) {
      queryNodesBody(NodeQuery.FAST, "account_changed", "account_changed")
    }
  }
}
