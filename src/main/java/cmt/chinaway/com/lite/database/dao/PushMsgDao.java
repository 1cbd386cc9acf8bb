/*
 * Background access to the current user's PushMsg rows. asyncDelete and asyncGetFirst queue work
 * on one static single-thread executor, so tasks run one at a time in submission order. Each task
 * builds a fresh PushMsgDao on the application context. asyncGetFirst hands its result back on the
 * main thread through MainThreadPoster.
 */
package cmt.chinaway.com.lite.database.dao;

import android.content.Context;
import android.util.Log;

import app.thread.MainThreadPoster;

import androidx.core.util.Consumer;

import cmt.chinaway.com.lite.CmtApplication;
import cmt.chinaway.com.lite.entity.PushMsg;
import cmt.chinaway.com.lite.util.CurrentUserUtils;
import cmt.chinaway.com.lite.util.Logger;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class PushMsgDao extends BaseDao<PushMsg, Integer> {

    private static String logTag = "PushMsgDao";

    public PushMsgDao(Context context) {
        super(context, PushMsg.class);
    }

    /**
     * A single worker thread means a delete queued before an asyncGetFirst finishes before that
     * read runs.
     */
    private static Executor executor = Executors.newSingleThreadExecutor();

    /**
     * synchronized only guards queuing the task; the delete itself runs later on the executor.
     */
    public static synchronized void asyncDelete(final int id) {
        Log.i(logTag, "asyncDelete");
        executor.execute(() -> {
            try {
                new PushMsgDao(CmtApplication.getInstance()).deleteById(id);
            } catch (SQLException e) {
                Logger.errorWithThrowable(logTag, "asyncDelete occured exceptions", e);
                e.printStackTrace();
            }
        });
    }

    /**
     * Always returns null. The first message goes to listener on the main thread, and listener is
     * not called when the list is null or empty.
     */
    public static synchronized PushMsg asyncGetFirst(final Consumer<PushMsg> listener) {
        executor.execute(() -> {
            List<PushMsg> list = getMsgList();
            if (list != null && list.size() > 0) {
                final PushMsg first = list.get(0);
                MainThreadPoster.post(() -> listener.accept(first));
            }
        });
        return null;

    }

    public static synchronized List<PushMsg> getMsgList() {
        try {
            // Filters on the uid that CurrentUserUtils gives at call time and sorts by msg_id
            // ascending, so index 0 is the lowest msg_id.
            BaseDao<PushMsg, Integer> dao = new PushMsgDao(CmtApplication.getInstance());
            String uid = CurrentUserUtils.getCurrentUserId();
            return dao.queryOrderedByFields(new String[]{"uid"},
                    new String[]{uid}, "msg_id", true);

        } catch (SQLException e) {
            Logger.errorWithThrowable(logTag, "getMsgList occured exceptions", e);
        }
        return null;
    }


}
