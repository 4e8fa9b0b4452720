// Stand-in for a UI-from-JSON library's patch downloader (not in the build): only the type, which
// SwitchDispatcher implements with nothing of its own.
package com.yandex.div.core.downloader

interface DivDownloader
