/*
 * Static helpers that read and write the app's local ORMLite SQLite tables: users, punch history,
 * locations, events and cashbook entries. Each public method takes the caller's
 * OrmLiteSqliteOpenHelper and gets a RuntimeExceptionDao from it for one entity class, so the
 * helper's lifecycle stays with the caller. Query methods build a QueryBuilder, set optional
 * ordering and a limit, then add a single equality filter, usually on the current user's id.
 * Writes go straight to the DAO, and the cashbook list and batchOperations group many writes into
 * a single callBatchTasks call.
 */
package cmt.chinaway.com.lite.database;

import cmt.chinaway.com.lite.mqtt.LocationInfoDao;
import cmt.chinaway.com.lite.util.AppUtils;
import cmt.chinaway.com.lite.util.CurrentUserUtils;
import cmt.chinaway.com.lite.util.Logger;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

public class OrmDBUtil {
    private static final String TAG = "OrmDBUtil";

    /**
     * Passing this as the count to queryLocationByCount turns off the row limit, so every location
     * of the user is returned.
     */
    public static final int INVALID_SIZE = -1;
    public static final int INVALID_USER = -2;
    public static final int INVALID_TASK_ID = -3;

    private static final String KEY_UPGRADE_NEED_UPDATE = "KeyUpgradeNeedUpdate";

    private static final int OPERATION_LIMIT_SIZE = 20;

    /**
     * 1000 * 60 * 60 * 24 * 2 = 172,800,000 ms, which is small enough that the int arithmetic does
     * not overflow before widening to long.
     */
    private static final long TWO_DAYS_IN_MSEL = 1000 * 60 * 60 * 24 * 2;
    /**
     * 172,800,000 + 86,400,000 = 259,200,000 ms.
     */
    private static final long THREE_DAYS_IN_MSEL = TWO_DAYS_IN_MSEL + 1000 * 60 * 60 * 24;

    /**
     * Every entity reached through this helper is typed with a Long key, while user rows use
     * getUserDao and its String key instead.
     */
    private static <T> RuntimeExceptionDao<T, Long> getDao(OrmLiteSqliteOpenHelper helper, Class<T> clz) {
        return helper.getRuntimeExceptionDao(clz);
    }

    private static <T> QueryBuilder<T, Long> getQueryBuilder(OrmLiteSqliteOpenHelper helper, Class<T> clz) {
        return OrmDBUtil.getDao(helper, clz).queryBuilder();
    }

    private static <T> DeleteBuilder<T, Long> getDeleteBuilder(OrmLiteSqliteOpenHelper helper, Class<T> clz) {
        return OrmDBUtil.getDao(helper, clz).deleteBuilder();
    }

    /**
     * Save user info to db
     */
    public static void saveUserInfo(UserInfo info, OrmLiteSqliteOpenHelper helper) {
        // The row is flagged as current before it is written, so getCurrentUser can find it later
        // by that flag.
        info.setIsCurrent(UserInfo.STATUS_CURRENT);

        // createOrUpdate inserts the row when its id is not stored yet and updates it otherwise.
        getDao(helper, UserInfo.class).createOrUpdate(info);
    }

    public static void updateUserInfo(UserInfo info, OrmLiteSqliteOpenHelper helper) {
        // update matches the row by id, and the count logged below is the number of rows changed,
        // 0 when no row has that id.
        int count = getDao(helper, UserInfo.class).update(info);

        Logger.info("Test", "" + count);
    }

    /**
     * Get current user
     */
    public static UserInfo getCurrentUser(OrmLiteSqliteOpenHelper helper) throws SQLException {
        RuntimeExceptionDao<UserInfo, String> dao = getUserDao(helper);
        Where<UserInfo, String> where = dao.queryBuilder().where();
        where.eq(UserInfo.COLUMN_IS_CURRENT, 1);
        // queryForFirst returns null when no row carries the flag, so callers must handle having
        // no current user.
        return where.queryForFirst();
    }

    /**
     * Get user by phone
     */
    public static UserInfo getUser(OrmLiteSqliteOpenHelper helper, String phone) throws SQLException {
        RuntimeExceptionDao<UserInfo, String> dao = getUserDao(helper);
        Where<UserInfo, String> where = dao.queryBuilder().where();
        where.eq(UserInfo.COLUMN_USER_PHONE, phone);
        return where.queryForFirst();
    }

    private static RuntimeExceptionDao<UserInfo, String> getUserDao(OrmLiteSqliteOpenHelper helper) {
        return helper.getRuntimeExceptionDao(UserInfo.class);
    }

    private static RuntimeExceptionDao<PunchHistory, Long> getPunchDao(OrmLiteSqliteOpenHelper helper) {
        return helper.getRuntimeExceptionDao(PunchHistory.class);
    }

    /**
     * Add punch action to db
     */
    public static void savePunch(OrmLiteSqliteOpenHelper helper, PunchHistory history) {
        // Inserts only when no row with this id already exists, and otherwise leaves the stored
        // row unchanged.
        getPunchDao(helper).createIfNotExists(history);
    }

    /**
     * Get punch history info of a user, newest first
     */
    public static List<PunchHistory> getPunchHistoryListByUser(OrmLiteSqliteOpenHelper helper, String userId) throws SQLException {
        QueryBuilder<PunchHistory, Long> queryBuilder = getQueryBuilder(helper, PunchHistory.class);

        // Ids are generated on insert, so sorting them descending yields the most recently saved
        // punches first.
        queryBuilder.orderBy(PunchHistory.COLUMN_ID, false);

        Where<PunchHistory, Long> where = queryBuilder.where();
        where.eq(PunchHistory.COLUMN_USER_ID, userId);

        return where.query();
    }

    /**
     * Save user location to db
     */
    public static void saveLocation(OrmLiteSqliteOpenHelper helper, LocationInfoDao location) {
        getLocationInfoDao(helper).create(location);
    }

    /**
     * Delete location collection
     */
    public static void deleteLocationInfos(OrmLiteSqliteOpenHelper helper, List<LocationInfoDao> list) {
        getLocationInfoDao(helper).delete(list);
    }

    public static List<LocationInfoDao> queryLocationByCount(OrmLiteSqliteOpenHelper helper, long count) throws SQLException {
        String userId = AppUtils.getCurrentUserId();
        if (userId == null) {
            // With no logged-in user this returns null rather than an empty list, and no query
            // runs.
            return null;
        }
        QueryBuilder<LocationInfoDao, Long> queryBuilder = getLocationInfoDao(helper).queryBuilder();

        if (count != INVALID_SIZE) {
            // For example, a count of 20 returns at most the 20 oldest rows, because of the
            // ascending createTime order below.
            queryBuilder.limit(count);
        }

        queryBuilder.orderBy("createTime", true);

        Where<LocationInfoDao, Long> where = queryBuilder.where();
        where.eq("uid", userId);

        return where.query();
    }

    private static RuntimeExceptionDao<LocationInfoDao, Long> getLocationInfoDao(OrmLiteSqliteOpenHelper helper) {
        return helper.getRuntimeExceptionDao(LocationInfoDao.class);
    }

    /**
     * Create or update an event
     */
    public static void createOrUpdateEvent(OrmLiteSqliteOpenHelper helper, Event event) {
        getDao(helper, Event.class).createOrUpdate(event);
    }

    /**
     * Query event by queue id
     */
    public static Event queryEventByQueueId(OrmLiteSqliteOpenHelper helper, long id) throws SQLException {
        Where<Event, Long> where = getQueryBuilder(helper, Event.class).where();
        where.eq("queue_db_id", id);
        return where.queryForFirst();
    }

    public static List<Event> queryEvents(OrmLiteSqliteOpenHelper helper) throws SQLException {
        QueryBuilder<Event, Long> queryBuilder = getQueryBuilder(helper, Event.class);
        String uid = AppUtils.getCurrentUserId();
        // Newest events come first, filtered to the user id from AppUtils.
        queryBuilder.orderBy("create_time", false);
        Where<Event, Long> where = queryBuilder.where();
        where.eq("user_id", uid);
        return where.query();
    }

    public static void clearCashbook(String uid, OrmLiteSqliteOpenHelper helper) throws SQLException {
        DeleteBuilder<CashbookDao, Long> deleteBuilder = getDeleteBuilder(helper, CashbookDao.class);
        // Removes every cashbook row of the given user, not just rows for one bill.
        deleteBuilder.where().eq("uid", uid);
        deleteBuilder.delete();
    }

    public static void createCashbook(final List<CashbookDao> cashbookList, boolean isFilter, final OrmLiteSqliteOpenHelper helper) {
        String uid = CurrentUserUtils.getCurrentUser().getUserId();
        // With filtering on, the user's old rows are cleared before the new list is saved, making
        // the list a full replacement. If clearing fails, the error is logged and the inserts
        // still go ahead.
        if (isFilter) {
            try {
                OrmDBUtil.clearCashbook(uid, helper);
            } catch (SQLException e) {
                Logger.errorWithThrowable(TAG, "catch exception in createCashbook", e);
            }
        }

        // All createOrUpdate calls run inside one callBatchTasks, so the whole list is written as
        // a single batch.
        getDao(helper, CashbookDao.class).callBatchTasks(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                for (CashbookDao item : cashbookList) {
                    getDao(helper, CashbookDao.class).createOrUpdate(item);
                }
                return null;
            }
        });
    }

    public static List<CashbookDao> queryCashbook(OrmLiteSqliteOpenHelper helper) throws SQLException {
        QueryBuilder<CashbookDao, Long> queryBuilder = getQueryBuilder(helper, CashbookDao.class);
        // The user id comes from CurrentUserUtils here, while the location and event queries read
        // it from AppUtils.
        String userid = CurrentUserUtils.getCurrentUserId();

        Where<CashbookDao, Long> where = queryBuilder.where();
        where.eq("uid", userid);
        return where.query();
    }

    public static void createCashbook(final CashbookDao cashbook, final OrmLiteSqliteOpenHelper helper) {
        getDao(helper, CashbookDao.class).createOrUpdate(cashbook);
    }

    public static void deleteCashbookByBillId(String billId, OrmLiteSqliteOpenHelper helper) throws SQLException {
        DeleteBuilder<CashbookDao, Long> deleteBuilder = getDeleteBuilder(helper, CashbookDao.class);
        deleteBuilder.where().eq("bill_id", billId);
        deleteBuilder.delete();
    }

    /**
     * tClass only chooses which DAO runs the batch, and the callable does the actual work; the
     * method always returns null.
     */
    public static <T> T batchOperations(final OrmLiteSqliteOpenHelper helper, Class<T> tClass, Callable<Void> callable) {
        getDao(helper, tClass).callBatchTasks(callable);
        return null;
    }
}
