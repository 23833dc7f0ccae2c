package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO of the `remote_controls` table.
 */
public final class RemoteControlDao {
    public final RoomDatabase database;

    public RemoteControlDao(RoomDatabase database) {
        this.database = database;
    }

    /** Stores a remote control as a new row and returns its id. */
    public long insert(RemoteControlEntity rc) {
        return DBUtil.performBlocking(database, false, true, _connection -> {
            SQLiteStatement statement = _connection.prepare("insert into `remote_controls` (`name`,`descriptor`) values (?,?)");
            try {
                statement.bindText(1, rc.getDeviceName());
                statement.bindText(2, rc.getDescriptor());
                statement.step();
            } finally {
                statement.close();
            }
            return SQLiteConnectionUtil.getLastInsertedRowId(_connection);
        });
    }

    public List<RemoteControlEntity> getAll() {
        return DBUtil.performBlocking(database, true, false, _connection2 -> {
                // There is no order by clause, so the list order is not fixed.
                SQLiteStatement query2 = _connection2.prepare("select `remote_controls`.`id` AS `id`, `remote_controls`.`name` AS `name`, `remote_controls`.`descriptor` AS `descriptor` from remote_controls");
                try {
                    ArrayList<RemoteControlEntity> arrayList2 = new ArrayList<>();
                    while (query2.step()) {
                        arrayList2.add(new RemoteControlEntity(query2.getLong(0), query2.getText(1), query2.getText(2)));
                    }
                    return arrayList2;
                } finally {
                    query2.close();
                }
        });
    }
}
