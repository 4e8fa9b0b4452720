package c2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

/**
 * The framework open helper behind a support open helper: each framework event is handed to the
 * callback with the database wrapped, and dbRef keeps that wrapper. allowDataLossOnRecovery is
 * taken as the support helper passes it; this helper opens the database as it is.
 */
public final class g_2 extends SQLiteOpenHelper {
    private final Ub.h_2 dbRef;
    private final SupportSQLiteOpenHelper.Callback callback;

    public g_2(Context context, String name, Ub.h_2 dbRef, SupportSQLiteOpenHelper.Callback callback,
            boolean allowDataLossOnRecovery) {
        super(context, name, null, callback.version,
                db -> callback.onCorruption(wrap(dbRef, db)));
        this.dbRef = dbRef;
        this.callback = callback;
    }

    private static FrameworkSQLiteDatabase wrap(Ub.h_2 dbRef, SQLiteDatabase db) {
        FrameworkSQLiteDatabase current = (FrameworkSQLiteDatabase) dbRef.value;
        if (current != null && current.isDelegate(db)) {
            return current;
        }
        FrameworkSQLiteDatabase wrapped = new FrameworkSQLiteDatabase(db);
        dbRef.value = wrapped;
        return wrapped;
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        callback.onConfigure(wrap(dbRef, db));
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        callback.onCreate(wrap(dbRef, db));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        callback.onUpgrade(wrap(dbRef, db), oldVersion, newVersion);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        callback.onDowngrade(wrap(dbRef, db), oldVersion, newVersion);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        callback.onOpen(wrap(dbRef, db));
    }

    @Override
    public synchronized void close() {
        super.close();
        dbRef.value = null;
    }
}
