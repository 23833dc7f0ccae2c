/*
 * Reads and writes the remote_control_keys rows through the Room database held in the database
 * field. insert uses the writable SupportSQLiteDatabase and maps an entity to columns, taking the
 * owning remote control's id as a separate argument rather than from the entity. getAll and
 * updateKey run through DBUtil.performBlocking: getAll on a read-only connection with no
 * transaction, updateKey inside a write transaction. Both close their prepared statement in
 * finally, even when a step throws.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO of the `remote_control_keys` table.
 */
public final class RemoteControlKeyDao {
    public final RoomDatabase database;

    public RemoteControlKeyDao(RoomDatabase database) {
        this.database = database;
    }

    /** Stores a key of the remote control [remoteControlId] as a new row. */
    public long insert(RemoteControlKeyEntity remoteControlKey, long remoteControlId) {
        SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("key", remoteControlKey.getKeyCode());
        values.put("action", remoteControlKey.getAction());
        values.put("is_long_press", remoteControlKey.isLongPress());
        values.put("is_default", remoteControlKey.isDefault());
        values.put("remote_control_id", remoteControlId);
        // CONFLICT_NONE adds no conflict clause to the insert; the returned value is the id of the
        // new row.
        return db.insert("remote_control_keys", SQLiteDatabase.CONFLICT_NONE, values);
    }

    public List<RemoteControlKeyEntity> getAll() {
        return DBUtil.performBlocking(database, true, false, _connection -> {
                SQLiteStatement query = _connection.prepare("select `remote_control_keys`.`id` AS `id`, `remote_control_keys`.`key` AS `key`, `remote_control_keys`.`action` AS `action`, `remote_control_keys`.`is_long_press` AS `is_long_press`, `remote_control_keys`.`is_default` AS `is_default`, `remote_control_keys`.`remote_control_id` AS `remote_control_id` from remote_control_keys");
                try {
                    ArrayList<RemoteControlKeyEntity> list = new ArrayList<>();
                    // Column indices follow the select list: 0 id, 1 key, 2 action, 3
                    // is_long_press, 4 is_default, 5 remote_control_id. The two flags are true for
                    // any non-zero stored value.
                    while (query.step()) {
                        // key is narrowed to int, while remote_control_id stays a long.
                        list.add(new RemoteControlKeyEntity(query.getLong(0), (int) query.getLong(1), query.getText(2), ((int) query.getLong(3)) != 0, ((int) query.getLong(4)) != 0, query.getLong(5)));
                    }
                    return list;
                } finally {
                    query.close();
                }
        });
    }

    public void updateKey(long id, int key) {
        DBUtil.performBlocking(database, false, true, _connection -> {
                SQLiteStatement statement = _connection.prepare("update remote_control_keys set `key` = ? where id = ?");
                try {
                    statement.bindLong(1, key);
                    statement.bindLong(2, id);
                    // step runs the update; an id that matches no row changes nothing and raises
                    // no error.
                    statement.step();
                    return null;
                } finally {
                    statement.close();
                }
        });
    }
}
