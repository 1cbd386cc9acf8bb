/*
 * Generic ORMLite data access for one entity class, shared by the DAO subclasses that pass their
 * entity type to the constructor. Each operation gets the Dao from the shared OrmDBHelper through
 * getDao and opens a thread connection. It turns auto-commit off, runs the statement and commits;
 * on an exception it rolls back, and finally it ends the thread connection. Field filters come as
 * parallel key and value arrays, which queryByFields and queryOrderedByFields turn into equality
 * tests joined by AND. deleteByFields reuses queryByFields to find the rows it deletes.
 */
package cmt.chinaway.com.lite.database.dao;

import android.content.Context;
import android.text.TextUtils;

import cmt.chinaway.com.lite.database.OrmDBHelper;
import cmt.chinaway.com.lite.util.JsonUtils;
import cmt.chinaway.com.lite.util.Logger;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.DatabaseConnection;

import java.security.InvalidParameterException;
import java.sql.SQLException;
import java.util.List;

/**
 * Dao基类，执行数据表的基本操作
 *
 * @param <T>   待操作的实体
 */
public class BaseDao<T, ID> {
    /**
     * Resolved on the runtime class, so logs from a subclass carry its own simple name, e.g.
     * G7MessageDao.
     */
    protected final String tag = getClass().getSimpleName();
    protected OrmDBHelper dbHelper;
    protected Context context;

    /**
     * Entity type passed to dbHelper.getDao; set once by the constructor and used for every Dao
     * lookup.
     */
    protected Class entityClass;

    public BaseDao(Context context, Class clazz) {
        if (context == null) {
            throw new IllegalArgumentException("Context can't be null!");
        }
        this.entityClass = clazz;
        // Only the application context is kept, so a DAO built from an Activity does not hold on
        // to that Activity.
        this.context = context.getApplicationContext();
        // OpenHelperManager returns the shared OrmDBHelper instance rather than opening a new
        // database helper for each DAO.
        dbHelper = OpenHelperManager.getHelper(this.context, OrmDBHelper.class);
    }

    /**
     * 通过字段，获取Dao，删除对应的符合要求的实体
     *
     * @param key   字段名数组
     * @param value 字段值数组，顺序与字段名数组一致
     */
    public int deleteByFields(String[] key, Object[] value) throws SQLException, InvalidParameterException {
        // Matching rows are loaded first so they can be logged and passed to dao.delete as
        // entities; a key/value length mismatch throws InvalidParameterException before any
        // transaction starts.
        List<T> list = queryByFields(key, value);
        int n = 0;
        // Returns 0 when nothing matches; a failed delete is thrown as SQLException. Any exception
        // rolls back the transaction, so no partial delete is committed.
        if (list != null && !list.isEmpty()) {
            Dao<T, ID> dao = getDao();
            DatabaseConnection connection = null;
            try {
                Logger.info(tag, "delete " + JsonUtils.toJson(list));
                connection = dao.startThreadConnection();
                dao.setAutoCommit(connection, false);
                // n is the count ORMLite reports for the deleted entities.
                n = dao.delete(list);
                dao.commit(connection);
            } catch (Exception e) {
                dao.rollBack(connection);
                e.printStackTrace();
                throw new SQLException(e);
            } finally {
                dao.endThreadConnection(connection);
            }

        }
        return n;
    }

    /**
     * 根据ID删除对应的实体
     *
     * @param id ID值
     */
    public int deleteById(ID id) throws SQLException {
        Dao<T, ID> dao = getDao();
        DatabaseConnection connection = null;
        int n = 0;
        try {
            Logger.info(tag, "delete " + id.toString());
            connection = dao.startThreadConnection();
            dao.setAutoCommit(connection, false);
            // On SQLException the transaction is rolled back and only the stack trace is printed,
            // so the result is 0 both when no row has this id and when the delete fails.
            n = dao.deleteById(id);
            dao.commit(connection);
        } catch (SQLException e) {
            dao.rollBack(connection);
            e.printStackTrace();
        } finally {
            dao.endThreadConnection(connection);
        }

        return n;
    }

    /**
     * Looks the Dao up on each call; returns null if the helper throws SQLException.
     */
    public Dao<T, ID> getDao() {
        try {
            return dbHelper.getDao(entityClass);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据条件查询数据实体
     */
    public List<T> queryByFields(String[] key, Object[] value) throws SQLException {
        // Keys and values are paired by index, so both arrays must be the same length; this check
        // throws the unchecked InvalidParameterException.
        if (key.length != value.length) {
            throw new InvalidParameterException("params size is not equal");
        }
        QueryBuilder<T, ID> builder = getDao()
                .queryBuilder();
        Where<T, ID> where = builder.where();
        // One eq test is built per pair, with and() between them: keys {uid, orgcode} and values
        // {u1, A} give uid = u1 AND orgcode = A.
        for (int i = 0; i < key.length; i++) {
            if (i == 0) {
                where.eq(key[i], value[i]);
            } else {
                where.and();
                where.eq(key[i], value[i]);
            }
        }
        // Errors while building or preparing the statement happen before the try and reach the
        // caller as SQLException; errors while running the query are rolled back and give null.
        PreparedQuery<T> query = builder.prepare();
        Dao<T, ID> dao = getDao();
        DatabaseConnection connection = null;
        try {
            Logger.info(tag, "query " + query.toString());
            connection = dao.startThreadConnection();
            dao.setAutoCommit(connection, false);
            List<T> list = dao.query(query);
            dao.commit(connection);
            return list;
        } catch (SQLException e) {
            dao.rollBack(connection);
            e.printStackTrace();
        } finally {
            dao.endThreadConnection(connection);
        }

        return null;
    }

    /**
     * 根据条件查询将会选择有序
     */
    public List<T> queryOrderedByFields(String[] key, Object[] value, String orderedKey,
                                        boolean isAscending) throws SQLException {
        if (key.length != value.length) {
            throw new InvalidParameterException("params size is not equal");
        }
        QueryBuilder<T, ID> builder = getDao()
                .queryBuilder();
        Where<T, ID> where = builder.where();
        for (int i = 0; i < key.length; i++) {
            if (i == 0) {
                where.eq(key[i], value[i]);
            } else {
                where.and();
                where.eq(key[i], value[i]);
            }
        }
        // A null or empty orderedKey leaves rows in database order; otherwise isAscending true
        // sorts ascending on that column.
        if (!TextUtils.isEmpty(orderedKey)) {
            builder.orderBy(orderedKey, isAscending);
        }
        // As in queryByFields, a build error is thrown to the caller, while a query error is
        // rolled back and returns null.
        PreparedQuery<T> query = builder.prepare();
        Dao<T, ID> dao = getDao();
        DatabaseConnection connection = null;
        try {
            Logger.info(tag, "query " + query.toString());
            connection = dao.startThreadConnection();
            dao.setAutoCommit(connection, false);
            List<T> list = dao.query(query);
            dao.commit(connection);
            return list;
        } catch (SQLException e) {
            dao.rollBack(connection);
            e.printStackTrace();
        } finally {
            dao.endThreadConnection(connection);
        }

        return null;
    }

    /**
     * 插入数据
     */
    public int create(T e) throws SQLException {
        Dao<T, ID> dao = getDao();
        DatabaseConnection con = null;
        int n = 0;
        try {
            con = dao.startThreadConnection();
            dao.setAutoCommit(con, false);
            // n is the row count ORMLite reports for the insert; it stays 0 if any exception
            // occurs, which is rolled back and not rethrown.
            n = dao.create(e);
            Logger.info(tag, "save " + JsonUtils.toJson(e) + " return:" + n);
            dao.commit(con);
        } catch (Exception ex) {
            dao.rollBack(con);
            ex.printStackTrace();
        } finally {
            dao.endThreadConnection(con);
        }
        return n;
    }

    /**
     * 批量插入数据
     */
    public int createList(List<T> list) throws SQLException {
        Dao<T, ID> dao = getDao();
        DatabaseConnection connection = null;
        try {
            Logger.info(tag, "save " + JsonUtils.toJson(list));
            connection = dao.startThreadConnection();
            dao.setAutoCommit(connection, false);
            // All inserts share one transaction: if any create throws, everything is rolled back
            // and 0 is returned instead of a partial count.
            for (T value : list) {
                dao.create(value);
            }
            dao.commit(connection);
            // The result is the list size, not a sum of ORMLite's per-row results; an empty list
            // commits nothing and returns 0.
            return list.size();
        } catch (Exception e) {
            dao.rollBack(connection);
            e.printStackTrace();
        } finally {
            dao.endThreadConnection(connection);
        }

        return 0;
    }

    /**
     * 更新数据
     */
    public int update(T e) throws SQLException {
        Dao<T, ID> dao = getDao();
        DatabaseConnection con = null;
        int n = 0;
        try {
            con = dao.startThreadConnection();
            dao.setAutoCommit(con, false);
            // The row is matched by the entity's id field. A return of 0 means no row had that id;
            // a failed update is thrown as SQLException.
            n = dao.update(e);
            Logger.info(tag, "update " + JsonUtils.toJson(e) + " return : " + n);
            dao.commit(con);
        } catch (Exception ex) {
            dao.rollBack(con);
            ex.printStackTrace();
            throw new SQLException(ex);
        } finally {
            dao.endThreadConnection(con);
        }
        return n;
    }
}
