/*
 * Abstract base for a database helper that holds a kind code and an integer bit mask. Subclasses
 * supply the lifecycle callbacks (create, open, upgrade, downgrade) and the version, row-count and
 * schema queries. Flags start at zero or come from the secondary constructor, grow through
 * addFlags and are tested with hasFlags. toString prints the flags as four characters when kind is
 * 4 or 5. The companion holds static helpers for deleting a database file and for reading bytes
 * out of an int.
 */
package app.db

import android.database.sqlite.SQLiteDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import java.io.File

/**
 * Базовые вспомогательные методы.
 */
abstract class DatabaseHelper(kind: Int) {
    val kind = kind

    /**
     * Bit mask; addFlags only ORs bits in and never clears one.
     */
    var flags = 0

    constructor(flags: Int, kind: Int) : this(kind) {
        this.flags = flags
    }

    /**
     * Both branches OR mask into flags, so kind does not change the result; e.g. flags 0b0101 with
     * mask 0b0010 gives 0b0111.
     */
    fun addFlags(mask: Int) {
        when (this.kind) {
            0 -> {
                flags = mask or flags
            }
            else -> {
                flags = mask or flags
            }
        }
    }

    /**
     * True only when every bit of mask is set in flags, so mask 0 is always true; e.g. flags
     * 0b0111 with mask 0b0101 gives true, and with mask 0b1000 gives false.
     */
    fun hasFlags(mask: Int): Boolean {
        return when (this.kind) {
            0 -> {
                (mask and flags) == mask
            }
            else -> {
                (mask and flags) == mask
            }
        }
    }

    open fun onConfigure(db: SupportSQLiteDatabase) {
    }

    /**
     * Kinds 4 and 5 print flags as four characters, high byte first, so flags 0x41424344 gives
     * "ABCD"; every other kind falls back to Any.toString.
     */
    override fun toString(): String {
        return when (this.kind) {
            4 -> {
                fourCcString(flags)
            }
            5 -> {
                fourCcToString(flags)
            }
            else -> {
                super.toString()
            }
        }
    }

    abstract fun getCurrentVersion(): Int

    abstract fun getMinimumVersion(): Int

    abstract fun getMaximumVersion(): Int

    abstract fun getRowCount(): Int

    abstract fun getSchemaState(): Int

    abstract fun onCreate(db: SupportSQLiteDatabase)

    abstract fun onDowngrade(
        db: SupportSQLiteDatabase,
        oldVersion: Int,
        newVersion: Int
    )

    abstract fun onOpen(db: SupportSQLiteDatabase)

    abstract fun onUpgrade(
        db: SupportSQLiteDatabase,
        oldVersion: Int,
        newVersion: Int
    )

    companion object {
        // Deletes the database at the path through SQLiteDatabase.deleteDatabase. It skips any
        // path containing ":memory:" in any letter case, and any path made only of characters <= '
        // '. Exceptions from the delete are swallowed, so the caller gets no signal of failure.
        fun deleteDatabaseFile(str: String) {
            if (!str.contains(":memory:", ignoreCase = true)) {
                var end = str.length - 1
                var start = 0
                var startFound = false
                // обрезка символов <= ' ' с обоих концов пути
                while (start <= end) {
                    val isSpace = str[if (!startFound) start else end] <= ' '
                    if (!startFound) {
                        if (!isSpace) startFound = true else start++
                    } else {
                        if (!isSpace) break
                        end--
                    }
                }
                // Only the emptiness of the trimmed span is checked; e.g. for "  ", start moves to
                // 2 while end stays 1, so subSequence(2, 2) is empty and the method returns.
                if (str.subSequence(start, end + 1).toString().length == 0) {
                    return
                }
                try {
                    SQLiteDatabase.deleteDatabase(File(str))
                } catch (e: Exception) {
                    // ошибки удаления игнорируются
                }
            }
        }

        // Each byte of f, most significant first, becomes one char in the range 0–255;
        // fourCcToString builds the same string.
        fun fourCcString(f: Int): String {
            val sb = StringBuilder(4)
            sb.append("" + f.shr(24).and(255).toChar())
            sb.append("" + f.shr(16).and(255).toChar())
            sb.append("" + f.shr(8).and(255).toChar())
            sb.append(f.and(255).toChar())
            return sb.toString()
        }

        fun fourCcToString(code: Int): String {
            val builder = StringBuilder(4)
            builder.append(((code shr 24) and 255).toChar())
            builder.append(((code shr 16) and 0xff).toChar())
            builder.append(((code shr 8) and 0xff).toChar())
            builder.append((code and 0xff).toChar())
            return builder.toString()
        }

        // The mask drops sign extension, so 0xFF000000.toInt() gives 255, not -1.
        fun getTopByte(v: Int): Int = (v shr 24) and 0xff

        fun getTopByteValue(value: Int): Int = (value shr 24) and 255
    }
}
