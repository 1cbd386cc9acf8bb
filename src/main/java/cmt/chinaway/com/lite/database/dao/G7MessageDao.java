/*
 * Stores G7Message rows keyed by a uid column. getMsgListByUid reads them through
 * BaseDao.queryByFields. replaceByUid replaces a user's whole message set in one transaction on
 * the thread connection, deleting first and then inserting.
 */
package cmt.chinaway.com.lite.database.dao;

import android.content.Context;

import cmt.chinaway.com.lite.entity.G7Message;
import cmt.chinaway.com.lite.util.Logger;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.support.DatabaseConnection;

import java.sql.SQLException;
import java.util.List;

public class G7MessageDao extends BaseDao<G7Message, Integer> {

    public G7MessageDao(Context context) {
        super(context, G7Message.class);
    }

    /**
     * 获取G7的消息列表
     */
    public List<G7Message> getMsgListByUid(String uid) {
        try {
            // Returns null both on a thrown SQLException and when queryByFields itself returns
            // null after a failed query.
            return queryByFields(new String[]{"uid"}, new String[]{uid});
        } catch (SQLException e) {
            Logger.errorWithThrowable(tag, "getMsgListByUid occured exceptions", e);
            return null;
        }
    }

    /**
     * 替换G7消息列表
     */
    public void replaceByUid(String uid, List<G7Message> msgList) throws SQLException {
        Dao<G7Message, Integer> dao = getDao();
        DatabaseConnection connection = null;
        try {
            connection = dao.startThreadConnection();
            dao.setAutoCommit(connection, false);
            DeleteBuilder<G7Message, Integer> deleteBuilder =
                    dao.deleteBuilder();
            // Only the given uid's rows are removed; other users' messages stay.
            deleteBuilder.where().eq("uid", uid);
            Logger.debug(tag, "delete " + deleteBuilder.prepare().toString());
            // The delete runs before the create inside the same transaction, so a failed insert
            // rolls back and the old messages survive.
            dao.delete(deleteBuilder.prepare());
            Logger.debug(tag, "save " + msgList.size());
            dao.create(msgList);
            dao.commit(connection);
        } catch (Exception ex) {
            dao.rollBack(connection);
            ex.printStackTrace();
            // SQLExceptions are rethrown unchanged; any other exception, such as a null msgList
            // failing at size(), is wrapped in one.
            if (ex instanceof SQLException) {
                throw (SQLException) ex;
            }
            throw new SQLException(ex);
        } finally {
            dao.endThreadConnection(connection);
        }
    }
}
