/*
 * Holds four untyped slots that different callers fill for unrelated jobs, so each method assumes
 * its own set of types in them. As an action mode callback it wraps each incoming mode and menu,
 * caches those wrappers in third and fourth, and forwards the call to the platform callback in
 * first. As a media event listener it maps the window index, period id and media times through the
 * composite source in fourth before it forwards to the dispatcher in second. It also reads and
 * inserts SystemIdInfo rows through Room, orders a dependency graph depth first, and sends queued
 * messages as a batch from a coroutine. When a failed task passes the zzadg.zzd check, it retries
 * through a fresh token request.
 */
package app.work

import actionmode.ActionModeWrapper
import actionmode.CompatActionMode
import actionmode.ModeCallback
import android.content.Context
import android.os.Message
import android.util.Log
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query as queryDatabase
import androidx.work.impl.WorkDatabase_Impl
import authflow.CallContinuation
import authguard.TokenSource
import collections.IndexedMap
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.firebase_auth_api.zzadg
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.recaptcha.RecaptchaAction
import com.google.firebase.auth.FirebaseAuth
import compat.SupportItem
import java.io.IOException
import java.util.concurrent.LinkedBlockingDeque
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import media.CompositeSource
import media.LoadData
import media.LoadInfo
import media.MediaEventDispatcher
import media.MediaEventListener
import media.PeriodId
import menu.MenuItemWrapper
import menu.MenuModel
import menu.MenuWrapper
import messaging.SendMessagesTask
import playback.PlaybackListener
import util.Equality
import viewbase.BaseBinding

class MenuCallbackWrapper : MediaEventListener, PlaybackListener, BaseBinding,
    Continuation<Any?, Task<Any?>>, ModeCallback {

    /**
     * Platform callback, child id, database, coroutine context, action or root view, depending on
     * use.
     */
    @JvmField
    var first: Any? = null

    /**
     * Context, event dispatcher, insertion adapter, dependency graph or FirebaseAuth.
     */
    @JvmField
    var second: Any? = null

    /**
     * Action mode wrappers, DRM dispatcher, message deque or key string.
     */
    @JvmField
    var third: Any? = null

    /**
     * Wrapped-menu cache, composite source or continuation.
     */
    @JvmField
    var fourth: Any? = null

    companion object {
        // Returns the message with the given code that has the latest time.
        @JvmStatic
        fun latestMessage(wrapper: MenuCallbackWrapper, messages: ArrayList<Message>, what: Int): Message? {
            // When times tie, the earliest message in list order wins; no match gives null.
            return messages.filter { it.what == what }.maxByOrNull { it.getWhen() }
        }
    }

    // Depth-first visit that adds each node after all of its dependencies.
    fun topologicalVisit(node: Any?, result: ArrayList<Any?>, visiting: HashSet<Any?>) {
        // Nodes already placed are skipped, so a shared dependency appears only once.
        if (result.contains(node)) {
            return
        }
        // Meeting a node that is still on the current path means there is a cycle.
        if (visiting.contains(node)) {
            throw RuntimeException("This graph contains cyclic dependencies")
        }
        visiting.add(node)
        // A node with no entry in the graph is treated as having no dependencies.
        val edges = (second as IndexedMap<Any?, ArrayList<Any?>>).get(node)
        if (edges != null) {
            val size = edges.size
            for (i in 0 until size) {
                topologicalVisit(edges[i], result, visiting)
            }
        }
        // Leaving visiting after the dependencies lets other paths reach this node without a false
        // cycle report. For example, with A → B and B → C, visiting A yields C, B, A.
        visiting.remove(node)
        result.add(node)
    }

    override fun onLoadCompleted(windowIndex: Int, periodId: PeriodId?, info: LoadInfo, data: LoadData) {
        // updateDispatchers may replace second, so second is read only after it returns. A false
        // result drops the event, and the other load handlers follow the same pattern.
        if (updateDispatchers(windowIndex, periodId)) {
            (second as MediaEventDispatcher).loadCompleted(info, adjustLoadData(data))
        }
    }

    /**
     * Uses the cached mode and menu wrappers, so the platform callback gets the same objects it
     * saw in onCreateActionMode.
     */
    override fun onPrepareActionMode(mode: CompatActionMode, menu: MenuModel): Boolean {
        val wrapper = getActionModeWrapper(mode)
        val menus = fourth as IndexedMap<Any?, Any?>
        var wrappedMenu = menus.get(menu) as Menu?
        if (wrappedMenu == null) {
            wrappedMenu = MenuWrapper(second as Context, menu)
            menus.put(menu, wrappedMenu)
        }
        return (first as ActionMode.Callback).onPrepareActionMode(wrapper, wrappedMenu)
    }

    /**
     * Finds a wrapper by the identity of its wrapped mode and skips null entries. A new mode gets
     * a wrapper that is appended and kept for later calls.
     */
    fun getActionModeWrapper(mode: CompatActionMode): ActionModeWrapper {
        val wrappers = third as ArrayList<ActionModeWrapper?>
        val size = wrappers.size
        for (i in 0 until size) {
            val wrapper = wrappers[i]
            if (wrapper != null && wrapper.wrappedMode === mode) {
                return wrapper
            }
        }
        val wrapper = ActionModeWrapper(second as Context, mode)
        wrappers.add(wrapper)
        return wrapper
    }

    override fun onLoadCanceled(windowIndex: Int, periodId: PeriodId?, info: LoadInfo, data: LoadData) {
        if (updateDispatchers(windowIndex, periodId)) {
            (second as MediaEventDispatcher).loadCanceled(info, adjustLoadData(data))
        }
    }

    /**
     * Returns the row for the id's work spec and generation, or null when no row matches; only the
     * first row is read.
     */
    fun getSystemIdInfo(id: WorkGenerationalId): SystemIdInfo? {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM SystemIdInfo WHERE work_spec_id=? AND generation=?", 2)
        val workSpecId: String? = id.workSpecId
        if (workSpecId == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, workSpecId)
        }
        query.bindLong(2, id.generation.toLong())
        val database: RoomDatabase = first as WorkDatabase_Impl
        // Room throws here when called on the main thread, unless the database allows main-thread
        // queries.
        database.assertNotMainThread()
        val cursor = queryDatabase(database, query, false, null)
        val info = try {
            val workSpecIdColumn = getColumnIndexOrThrow(cursor, "work_spec_id")
            val generationColumn = getColumnIndexOrThrow(cursor, "generation")
            val systemIdColumn = getColumnIndexOrThrow(cursor, "system_id")
            if (cursor.moveToFirst()) {
                val specId = if (!cursor.isNull(workSpecIdColumn)) cursor.getString(workSpecIdColumn) else null
                val generation = cursor.getInt(generationColumn)
                val systemId = cursor.getInt(systemIdColumn)
                // A row with a null work_spec_id makes the !! throw.
                SystemIdInfo(specId!!, generation, systemId)
            } else {
                null
            }
        } finally {
            // The cursor and query are released even if a column lookup throws.
            cursor.close()
            query.release()
        }
        return info
    }

    /**
     * Valid only when first holds a RelativeLayout.
     */
    override fun getRoot(): View {
        return first as RelativeLayout
    }

    override fun onCreateActionMode(mode: CompatActionMode, menu: MenuModel): Boolean {
        val wrapper = getActionModeWrapper(mode)
        val menus = fourth as IndexedMap<Any?, Any?>
        // The wrapped menu is cached per underlying menu, so later prepare calls reuse it.
        var wrappedMenu = menus.get(menu) as Menu?
        if (wrappedMenu == null) {
            wrappedMenu = MenuWrapper(second as Context, menu)
            menus.put(menu, wrappedMenu)
        }
        return (first as ActionMode.Callback).onCreateActionMode(wrapper, wrappedMenu)
    }

    override fun onDestroyActionMode(mode: CompatActionMode) {
        // The wrapper stays cached after the mode is destroyed.
        val wrapper = getActionModeWrapper(mode)
        (first as ActionMode.Callback).onDestroyActionMode(wrapper)
    }

    /**
     * endTransaction commits only if setTransactionSuccessful ran, so a failing insert leaves no
     * row.
     */
    fun insertSystemIdInfo(info: SystemIdInfo) {
        val database: RoomDatabase = first as WorkDatabase_Impl
        database.assertNotMainThread()
        database.beginTransaction()
        try {
            @Suppress("UNCHECKED_CAST")
            (second as EntityInsertionAdapter<SystemIdInfo>).insert(info)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    // Maps the child's window index and period id, recreating the dispatchers when either changes.
    fun updateDispatchers(windowIndex: Int, periodId: PeriodId?): Boolean {
        val source = fourth as CompositeSource
        val childId = first
        val mappedPeriodId: PeriodId?
        if (periodId != null) {
            mappedPeriodId = source.childPeriodId(childId, periodId)
            // If the source does not map the period into this child, the method returns false and
            // the event is dropped.
            if (mappedPeriodId == null) {
                return false
            }
        } else {
            mappedPeriodId = null
        }
        val mappedWindowIndex = source.childWindowIndex(childId, windowIndex)
        val dispatcher = second as MediaEventDispatcher
        // A dispatcher is replaced only when the mapped window or period differs, for example a
        // mapped window 3 against a dispatcher on window 2. The new dispatcher takes the source's
        // current listeners.
        if (dispatcher.windowIndex != mappedWindowIndex || !Equality.areEqual(dispatcher.periodId, mappedPeriodId)) {
            second = MediaEventDispatcher(source.sourceDispatcher.listeners, mappedWindowIndex, mappedPeriodId)
        }
        val drmDispatcher = third as MediaEventDispatcher
        // The DRM dispatcher in third is kept in step the same way.
        if (drmDispatcher.windowIndex != mappedWindowIndex || !Equality.areEqual(drmDispatcher.periodId, mappedPeriodId)) {
            third = MediaEventDispatcher(source.drmDispatcher.listeners, mappedWindowIndex, mappedPeriodId)
        }
        return true
    }

    // Converts the load's start and end times into the child's media time.
    fun adjustLoadData(data: LoadData): LoadData {
        val source = fourth as CompositeSource
        val childId = first
        val startTimeMs = data.startTimeMs
        val mappedStartTimeMs = source.childMediaTime(childId, startTimeMs)
        val endTimeMs = data.endTimeMs
        val mappedEndTimeMs = source.childMediaTime(childId, endTimeMs)
        // The same object is returned when neither time changes; otherwise the other fields are
        // copied into a new LoadData.
        if (mappedStartTimeMs == startTimeMs && mappedEndTimeMs == endTimeMs) {
            return data
        }
        val trackType = data.trackType
        val format = data.format
        val dataType = data.dataType
        return LoadData(dataType, trackType, format, mappedStartTimeMs, mappedEndTimeMs)
    }

    override fun onDownstreamFormatChanged(windowIndex: Int, periodId: PeriodId?, data: LoadData) {
        if (updateDispatchers(windowIndex, periodId)) {
            (second as MediaEventDispatcher).downstreamFormatChanged(adjustLoadData(data))
        }
    }

    override fun onActionItemClicked(mode: CompatActionMode, item: MenuItem): Boolean {
        val wrapper = getActionModeWrapper(mode)
        // A new item wrapper is made for each click, and the item must be a SupportItem or the
        // cast throws.
        val wrappedItem = MenuItemWrapper(second as Context, item as SupportItem)
        return (first as ActionMode.Callback).onActionItemClicked(wrapper, wrappedItem)
    }

    /**
     * Drains every queued message into a batch, appends a new message with the given code and zero
     * arguments, and launches SendMessagesTask with that batch on a scope built from first.
     */
    fun sendMessage(messageCode: Int) {
        val messages = ArrayList<Message>()
        (third as LinkedBlockingDeque<Message>).drainTo(messages)
        val message = Message.obtain(null, messageCode, 0, 0)
        messages.add(message)
        CoroutineScope(first as CoroutineContext).launch(block = SendMessagesTask(this, messages, null))
    }

    override fun onLoadStarted(windowIndex: Int, periodId: PeriodId?, info: LoadInfo, data: LoadData) {
        if (updateDispatchers(windowIndex, periodId)) {
            (second as MediaEventDispatcher).loadStarted(info, adjustLoadData(data))
        }
    }

    /**
     * On success, returns a completed task with the same result. On a failure that passes the
     * zzadg.zzd check, it requests a token with false, runs the continuation on it, and then
     * chains a ContentLoadTask as a second retry step.
     */
    override fun then(task: Task<Any?>): Task<Any?> {
        val action = first as RecaptchaAction
        val auth = second as FirebaseAuth
        val key = third as String
        val continuation = fourth as CallContinuation
        if (task.isSuccessful) {
            return Tasks.forResult(task.result)
        }
        val exception = Preconditions.checkNotNull(task.exception)
        if (zzadg.zzd(exception)) {
            if (Log.isLoggable("RecaptchaCallWrapper", 4)) {
                action.toString()
            }
            // If auth.f() is null, a new TokenSource is assigned to auth.j under the auth lock;
            // the !! below throws if f() still returns null.
            if (auth.f() == null) {
                val source = TokenSource(auth.a, auth)
                synchronized(auth) {
                    auth.j = source
                }
            }
            val source = auth.f()!!
            val tokenTask = source.requestToken(key, false, action)
            // ContentLoadTask.then asks for another token with true if this attempt fails its
            // zzadg.zzc check.
            val retry = ContentLoadTask(key, source, action, continuation)
            return tokenTask.continueWithTask(continuation).continueWithTask(retry)
        }
        action.toString()
        exception.message
        // Failures outside the check are returned as a failed task with the same exception.
        return Tasks.forException(exception)
    }

    override fun onLoadError(
        windowIndex: Int,
        periodId: PeriodId?,
        info: LoadInfo,
        data: LoadData,
        error: IOException,
        wasCanceled: Boolean
    ) {
        // The error and the cancel flag pass through unchanged; only the window, period and times
        // are mapped.
        if (updateDispatchers(windowIndex, periodId)) {
            (second as MediaEventDispatcher).loadError(info, adjustLoadData(data), error, wasCanceled)
        }
    }
}
