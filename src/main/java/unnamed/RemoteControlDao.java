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
        return DBUtil.performBlocking(database, true, false, _connection -> {
                // There is no order by clause, so the list order is not fixed.
                SQLiteStatement query = _connection.prepare("select `remote_controls`.`id` AS `id`, `remote_controls`.`name` AS `name`, `remote_controls`.`descriptor` AS `descriptor` from remote_controls");
                try {
                    ArrayList<RemoteControlEntity> list = new ArrayList<>();
                    while (query.step()) {
                        list.add(new RemoteControlEntity(query.getLong(0), query.getText(1), query.getText(2)));
                    }
                    return list;
                } finally {
                    query.close();
                }
        });
    }
}
