/*
 * Maps rows of the SQLite `Profile` table to and from `Profile` objects for `Profile.Dao`, working
 * through the shared `PrivateDatabase_Impl`. Writes use two adapters built once in `init`, one
 * carrying the INSERT text and one the UPDATE text, and each copies the twenty `Profile` fields
 * into numbered placeholders in column order. Reads build a new `RoomSQLiteQuery` on each call and
 * walk a cursor, turning stored 0/1 integers back into booleans and the subscription integer back
 * through `SubscriptionStatus.fromValue`. Every public method first calls `database.b()`. `insert`
 * and `update` put their adapter work between `database.c()` and `database.j()`, and reach
 * `database.o()` only when that work succeeds.
 */
package com.norvanix.echo.handy.database

import android.database.Cursor
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import androidx.sqlite.db.SupportSQLiteStatement

/**
 * The database passed in is shared by both adapters and by all four methods; nothing in this class
 * opens or closes it.
 */
class Profile_Dao_Impl(val database: PrivateDatabase_Impl) : Profile.Dao {
  /**
   * Built once in `init` and reused by `insert`; its `c()` supplies the SQL and its `e()` supplies
   * values for the twenty placeholders from one `Profile`.
   */
  val insertionAdapter: EntityInsertionAdapter<Profile>

  val deletionOrUpdateAdapter: EntityDeletionOrUpdateAdapter<Profile>

  init {
    this.insertionAdapter = object : EntityInsertionAdapter<Profile>(database) {
      public override fun c(): String {
        // In SQLite, `nullif(?, 0)` yields NULL when the id is 0, so a new profile with id 0
        // reaches the `id` column as NULL rather than as 0; OR ABORT makes a conflicting row stop
        // the statement.
        return "INSERT OR ABORT INTO `Profile` (`id`,`name`,`host`,`remotePort`,`password`,`method`,`route`,`remoteDns`,`proxyApps`,`bypass`,`udpdns`,`ipv6`,`metered`,`individual`,`plugin`,`udpFallback`,`subscription`,`tx`,`rx`,`userOrder`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
      }

      public override fun e(statement: SupportSQLiteStatement, entity: Profile) {
        // Positions 1 to 20 follow the column list in the SQL above, so adding or reordering a
        // column means changing the text and these numbers together.
        statement.F0(entity.id, 1)
        val name = entity.name
        // Only `name`, `plugin` and `udpFallback` have a null branch; each null goes through `p2`
        // at the same position instead of a value.
        if (name == null) {
          statement.p2(2)
        } else {
          statement.Z(2, name)
        }
        statement.Z(3, entity.host)
        statement.F0(entity.remotePort.toLong(), 4)
        statement.Z(5, entity.password)
        statement.Z(6, entity.method)
        statement.Z(7, entity.route)
        statement.Z(8, entity.remoteDns)
        // Booleans are written as 1 or 0; `getById` reads them back with `!= 0`, so any nonzero
        // stored value comes back as true.
        statement.F0(if (entity.proxyApps) 1 else 0.toLong(), 9)
        statement.F0(if (entity.bypass) 1 else 0.toLong(), 10)
        statement.F0(if (entity.udpdns) 1 else 0.toLong(), 11)
        statement.F0(if (entity.ipv6) 1 else 0.toLong(), 12)
        statement.F0(if (entity.metered) 1 else 0.toLong(), 13)
        statement.Z(14, entity.individual)
        val plugin = entity.plugin
        if (plugin == null) {
          statement.p2(15)
        } else {
          statement.Z(15, plugin)
        }
        val udpFallback = entity.udpFallback
        if (udpFallback == null) {
          statement.p2(16)
        } else {
          statement.F0(udpFallback, 16)
        }
        // The status is stored as its integer `value`; `getById` reverses this with
        // `SubscriptionStatus.fromValue`, so the two must keep the same mapping.
        statement.F0(entity.subscription.value.toLong(), 17)
        statement.F0(entity.tx, 18)
        statement.F0(entity.rx, 19)
        statement.F0(entity.userOrder, 20)
      }
    }
    this.deletionOrUpdateAdapter = object : EntityDeletionOrUpdateAdapter<Profile>(database) {
      public override fun c(): String {
        // The WHERE placeholder is the 21st; `e()` passes `entity.id` both to `SET id` and to it,
        // so the row is found by the profile's own id and its id is rewritten with the same value.
        return "UPDATE OR ABORT `Profile` SET `id` = ?,`name` = ?,`host` = ?,`remotePort` = ?,`password` = ?,`method` = ?,`route` = ?,`remoteDns` = ?,`proxyApps` = ?,`bypass` = ?,`udpdns` = ?,`ipv6` = ?,`metered` = ?,`individual` = ?,`plugin` = ?,`udpFallback` = ?,`subscription` = ?,`tx` = ?,`rx` = ?,`userOrder` = ? WHERE `id` = ?"
      }

      public override fun e(statement: SupportSQLiteStatement, entity: Profile) {
        statement.F0(entity.id, 1)
        val name = entity.name
        if (name == null) {
          statement.p2(2)
        } else {
          statement.Z(2, name)
        }
        statement.Z(3, entity.host)
        statement.F0(entity.remotePort.toLong(), 4)
        statement.Z(5, entity.password)
        statement.Z(6, entity.method)
        statement.Z(7, entity.route)
        statement.Z(8, entity.remoteDns)
        statement.F0(if (entity.proxyApps) 1 else 0.toLong(), 9)
        statement.F0(if (entity.bypass) 1 else 0.toLong(), 10)
        statement.F0(if (entity.udpdns) 1 else 0.toLong(), 11)
        statement.F0(if (entity.ipv6) 1 else 0.toLong(), 12)
        statement.F0(if (entity.metered) 1 else 0.toLong(), 13)
        statement.Z(14, entity.individual)
        val plugin = entity.plugin
        if (plugin == null) {
          statement.p2(15)
        } else {
          statement.Z(15, plugin)
        }
        val udpFallback = entity.udpFallback
        if (udpFallback == null) {
          statement.p2(16)
        } else {
          statement.F0(udpFallback, 16)
        }
        statement.F0(entity.subscription.value.toLong(), 17)
        statement.F0(entity.tx, 18)
        statement.F0(entity.rx, 19)
        statement.F0(entity.userOrder, 20)
        // If no row has this id, the WHERE clause matches nothing and no row changes.
        statement.F0(entity.id, 21)
      }
    }
    // Delete statements are built here but not kept.
    object : SharedSQLiteStatement(database) {
      public override fun c(): String {
        return "DELETE FROM `Profile` WHERE `id` = ?"
      }
    }
    object : SharedSQLiteStatement(database) {
      public override fun c(): String {
        return "DELETE FROM `Profile`"
      }
    }
  }

  public override fun insert(profile: Profile): Long {
    // The order is `b()`, then `c()`, then the try; `o()` follows `g()` only when `g()` returns
    // without throwing, and `j()` in finally runs on both paths.
    this.database.b()
    this.database.c()
    try {
      val _result: Long = this.insertionAdapter.g(profile)
      this.database.o()
      return _result
    } finally {
      this.database.j()
    }
  }

  public override fun update(profile: Profile): Int {
    var _result: Int
    this.database.b()
    this.database.c()
    try {
      // The statement comes from the adapter and goes back through `d()` in the inner finally,
      // even when `e()` or `l0()` throws, and this happens before the outer `j()`.
      val _stmt: SupportSQLiteStatement = this.deletionOrUpdateAdapter.a()
      try {
        this.deletionOrUpdateAdapter.e(_stmt, profile)
        _result = _stmt.l0()
      } finally {
        this.deletionOrUpdateAdapter.d(_stmt)
      }
      // Reached only after the inner try finished without an exception, so a failed bind or
      // execution skips `o()` but still reaches `j()`.
      this.database.o()
    } finally {
      this.database.j()
    }
    return _result
  }

  public override fun getNextUserOrder(): Long? {
    // If the stored orders are 0, 3 and 7, this gives 8; on an empty table MAX is NULL and NULL +
    // 1 stays NULL, so the method returns null and the caller must pick a first value.
    val _sql: String = "SELECT MAX(`userOrder`) + 1 FROM `Profile`"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.c(0, _sql)
    this.database.b()
    val _cursor: Cursor = DBUtil.b(this.database, _statement, false)
    try {
      val _result: Long?
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null
        } else {
          _result = _cursor.getLong(0)
        }
      } else {
        _result = null
      }
      return _result
    } finally {
      _cursor.close()
      _statement.d()
    }
  }

  public override fun getById(id: Long): Profile? {
    val _sql: String = "SELECT * FROM `Profile` WHERE `id` = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.c(1, _sql)
    // The id goes to the query's only placeholder, position 1, the same count passed to
    // `RoomSQLiteQuery.c`.
    var _argIndex: Int = 1
    _statement.F0(id, _argIndex)
    this.database.b()
    val _cursor: Cursor = DBUtil.b(this.database, _statement, false)
    try {
      val _cursorIndexOfId: Int = CursorUtil.b(_cursor, "id")
      val _cursorIndexOfName: Int = CursorUtil.b(_cursor, "name")
      val _cursorIndexOfHost: Int = CursorUtil.b(_cursor, "host")
      val _cursorIndexOfRemotePort: Int = CursorUtil.b(_cursor, "remotePort")
      val _cursorIndexOfPassword: Int = CursorUtil.b(_cursor, "password")
      val _cursorIndexOfMethod: Int = CursorUtil.b(_cursor, "method")
      val _cursorIndexOfRoute: Int = CursorUtil.b(_cursor, "route")
      val _cursorIndexOfRemoteDns: Int = CursorUtil.b(_cursor, "remoteDns")
      val _cursorIndexOfProxyApps: Int = CursorUtil.b(_cursor, "proxyApps")
      val _cursorIndexOfBypass: Int = CursorUtil.b(_cursor, "bypass")
      val _cursorIndexOfUdpdns: Int = CursorUtil.b(_cursor, "udpdns")
      val _cursorIndexOfIpv6: Int = CursorUtil.b(_cursor, "ipv6")
      val _cursorIndexOfMetered: Int = CursorUtil.b(_cursor, "metered")
      val _cursorIndexOfIndividual: Int = CursorUtil.b(_cursor, "individual")
      val _cursorIndexOfPlugin: Int = CursorUtil.b(_cursor, "plugin")
      val _cursorIndexOfUdpFallback: Int = CursorUtil.b(_cursor, "udpFallback")
      val _cursorIndexOfSubscription: Int = CursorUtil.b(_cursor, "subscription")
      val _cursorIndexOfTx: Int = CursorUtil.b(_cursor, "tx")
      val _cursorIndexOfRx: Int = CursorUtil.b(_cursor, "rx")
      val _cursorIndexOfUserOrder: Int = CursorUtil.b(_cursor, "userOrder")
      val _result: Profile?
      if (_cursor.moveToFirst()) {
        // Every listed column is copied into the new object, so values set by `Profile()` do not
        // survive into the result for these fields.
        val _tmpProfile: Profile = Profile()
        _tmpProfile.id = _cursor.getLong(_cursorIndexOfId)
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpProfile.name = null
        } else {
          _tmpProfile.name = _cursor.getString(_cursorIndexOfName)
        }
        _tmpProfile.host = _cursor.getString(_cursorIndexOfHost)
        _tmpProfile.remotePort = _cursor.getInt(_cursorIndexOfRemotePort)
        _tmpProfile.password = _cursor.getString(_cursorIndexOfPassword)
        _tmpProfile.method = _cursor.getString(_cursorIndexOfMethod)
        _tmpProfile.route = _cursor.getString(_cursorIndexOfRoute)
        _tmpProfile.remoteDns = _cursor.getString(_cursorIndexOfRemoteDns)
        // Each flag column is read as an integer and compared with zero, which mirrors the 1/0
        // written by both adapters.
        val _tmp: Int = _cursor.getInt(_cursorIndexOfProxyApps)
        _tmpProfile.proxyApps = _tmp != 0
        val _tmp_1: Int = _cursor.getInt(_cursorIndexOfBypass)
        _tmpProfile.bypass = _tmp_1 != 0
        val _tmp_2: Int = _cursor.getInt(_cursorIndexOfUdpdns)
        _tmpProfile.udpdns = _tmp_2 != 0
        val _tmp_3: Int = _cursor.getInt(_cursorIndexOfIpv6)
        _tmpProfile.ipv6 = _tmp_3 != 0
        val _tmp_4: Int = _cursor.getInt(_cursorIndexOfMetered)
        _tmpProfile.metered = _tmp_4 != 0
        _tmpProfile.individual = _cursor.getString(_cursorIndexOfIndividual)
        if (_cursor.isNull(_cursorIndexOfPlugin)) {
          _tmpProfile.plugin = null
        } else {
          _tmpProfile.plugin = _cursor.getString(_cursorIndexOfPlugin)
        }
        // `udpFallback` is nullable, so it is checked with `isNull` before `getLong`; reading it
        // directly would not give null for an empty column.
        if (_cursor.isNull(_cursorIndexOfUdpFallback)) {
          _tmpProfile.udpFallback = null
        } else {
          _tmpProfile.udpFallback = _cursor.getLong(_cursorIndexOfUdpFallback)
        }
        // The stored integer goes back through `fromValue`, which reverses the `value.toLong()`
        // used by both adapters on write.
        _tmpProfile.subscription = Profile.SubscriptionStatus.fromValue(_cursor.getInt(_cursorIndexOfSubscription))
        _tmpProfile.tx = _cursor.getLong(_cursorIndexOfTx)
        _tmpProfile.rx = _cursor.getLong(_cursorIndexOfRx)
        _tmpProfile.userOrder = _cursor.getLong(_cursorIndexOfUserOrder)
        _result = _tmpProfile
      } else {
        _result = null
      }
      return _result
    } finally {
      // The cursor is closed and `d()` is called on the query in finally, so both run on every
      // return and exception path.
      _cursor.close()
      _statement.d()
    }
  }

}
