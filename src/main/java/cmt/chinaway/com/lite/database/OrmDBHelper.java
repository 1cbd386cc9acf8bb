/*
 * Creates and migrates the app's SQLite database, cmt_new, through ORMLite. A first install runs
 * onCreate, which creates a table for each entity class. An older install runs onUpgrade, which
 * applies the missing steps for its stored version in order. rebuildAllTables drops every table
 * and hands back to onCreate; it is used for version 1 and for any version the switch does not
 * list.
 */
package cmt.chinaway.com.lite.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cmt.chinaway.com.lite.entity.G7Message;
import cmt.chinaway.com.lite.entity.OrgConfigInfoEntity;
import cmt.chinaway.com.lite.entity.OrgInfoEntity;
import cmt.chinaway.com.lite.entity.OrgStateInfoEntity;
import cmt.chinaway.com.lite.entity.PushMsg;
import cmt.chinaway.com.lite.entity.SettingManualEntity;
import cmt.chinaway.com.lite.module.task.entity.TaskNaviTipsEntity;
import cmt.chinaway.com.lite.mqtt.LocationInfoDao;
import cmt.chinaway.com.lite.util.Logger;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class OrmDBHelper extends OrmLiteSqliteOpenHelper {

    private static final String DB_NAME = "cmt_new";
    /**
     * Only the last constant is passed to the database. A new schema change needs a new constant,
     * the one-argument constructor moved to it, and a case for the previous version. Without that
     * case, a database at version 8 would hit default and lose every row in a full rebuild.
     */
    private static final int DB_VERSION_1_0 = 1;
    private static final int DB_VERSION_2_0 = 2;
    private static final int DB_VERSION_2_0_3 = 3;
    private static final int DB_VERSION_2_1_0 = 4;
    private static final int DB_VERSION_2_1_1=5;
    private static final int DB_VERSION_2_2_0=6;
    private static final int DB_VERSION_2_2_1=7;
    private static final int DB_VERSION_3_1_0=8;
    private static final String TAG = "OrmDBHelper";

    public OrmDBHelper(Context context) {
        // Opens at version 8, so any installed database below 8 goes through onUpgrade.
        this(context, DB_NAME, null, DB_VERSION_3_1_0);
    }

    public OrmDBHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory, int databaseVersion) {
        super(context, databaseName, factory, databaseVersion);
    }


    /**
     * Drops with ignoreErrors set, so a table that does not exist yet is skipped. The twelve
     * classes dropped are the same twelve onCreate creates, so no table is left to clash with a
     * create.
     */
    private void rebuildAllTables(SQLiteDatabase db, ConnectionSource connectionSource) throws SQLException {
        TableUtils.dropTable(connectionSource, PunchHistory.class, true);
        TableUtils.dropTable(connectionSource, UserInfo.class, true);
        TableUtils.dropTable(connectionSource, Event.class, true);
        TableUtils.dropTable(connectionSource, OrgInfoEntity.class, true);
        TableUtils.dropTable(connectionSource, OrgConfigInfoEntity.class, true);
        TableUtils.dropTable(connectionSource, CashbookDao.class, true);
        TableUtils.dropTable(connectionSource, G7Message.class, true);
        TableUtils.dropTable(connectionSource, OrgStateInfoEntity.class, true);
        TableUtils.dropTable(connectionSource, SettingManualEntity.class, true);
        TableUtils.dropTable(connectionSource, TaskNaviTipsEntity.class, true);
        TableUtils.dropTable(connectionSource, PushMsg.class, true);
        TableUtils.dropTable(connectionSource, LocationInfoDao.class, true);
        // onCreate logs and swallows its own SQLException, so a failed recreate here is not
        // rethrown through onUpgrade.
        onCreate(db, connectionSource);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        // All creates share one try, so the first createTable that fails skips every table after
        // it.
        try {
            TableUtils.createTable(connectionSource, UserInfo.class);
            TableUtils.createTable(connectionSource, Event.class);
            TableUtils.createTable(connectionSource, PunchHistory.class);
            TableUtils.createTable(connectionSource, OrgInfoEntity.class);
            TableUtils.createTable(connectionSource, OrgConfigInfoEntity.class);
            TableUtils.createTable(connectionSource, CashbookDao.class);
            TableUtils.createTable(connectionSource, G7Message.class);
            TableUtils.createTable(connectionSource, OrgStateInfoEntity.class);
            TableUtils.createTable(connectionSource, SettingManualEntity.class);
            TableUtils.createTable(connectionSource, TaskNaviTipsEntity.class);
            TableUtils.createTable(connectionSource, PushMsg.class);
            TableUtils.createTable(connectionSource, LocationInfoDao.class);
        } catch (SQLException e) {
            Logger.errorWithThrowable(TAG, "got SQLException when create table", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // Cases fall through on purpose, so an old version runs every step after it. For
            // example, oldVersion 4 recreates OrgConfigInfoEntity, adds TaskNaviTipsEntity,
            // recreates G7Message, adds PushMsg, adds LocationInfoDao, then stops at the break.
            // Version 1 is rebuilt with every table, so it has no further steps.
            switch (oldVersion) {
                case DB_VERSION_1_0:
                    rebuildAllTables(sqLiteDatabase, connectionSource);
                    break;
                // Version 2 alone still lacks SettingManualEntity; versions 3 and 4 begin at the
                // OrgConfigInfoEntity rebuild below.
                case DB_VERSION_2_0:
                    TableUtils.createTable(connectionSource, SettingManualEntity.class);
                case DB_VERSION_2_0_3:
                case DB_VERSION_2_1_0:
                    // Dropping and recreating discards every stored row of that table, so the
                    // upgrade changes its schema at the cost of its rows.
                    TableUtils.dropTable(connectionSource, OrgConfigInfoEntity.class, true);
                    TableUtils.createTable(connectionSource, OrgConfigInfoEntity.class);
                case DB_VERSION_2_1_1:
                    // Plain createTable throws if the table already exists, which ends the rest of
                    // the upgrade through the catch below.
                    TableUtils.createTable(connectionSource, TaskNaviTipsEntity.class);
                    TableUtils.dropTable(connectionSource, G7Message.class, true);
                    TableUtils.createTable(connectionSource, G7Message.class);
                case DB_VERSION_2_2_0:
                    TableUtils.createTable(connectionSource, PushMsg.class);
                case DB_VERSION_2_2_1:
                    TableUtils.createTable(connectionSource, LocationInfoDao.class);
                    break;
                // Reached for any other oldVersion, such as 0 or 8 and above, and drops every
                // table along with its data.
                default:
                    rebuildAllTables(sqLiteDatabase, connectionSource);
                    break;
            }
        } catch (SQLException e) {
            Logger.errorWithThrowable(TAG, "got SQLException when rebuildAllTables", e);
            // Rethrowing lets the error leave onUpgrade, so SQLiteOpenHelper rolls back its
            // upgrade transaction and keeps the old version for the next open.
            throw new RuntimeException(e);
        }
    }

}
