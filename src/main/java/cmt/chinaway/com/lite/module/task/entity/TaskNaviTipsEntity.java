package cmt.chinaway.com.lite.module.task.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Marks that the navigation tips of a task were shown to a user.
 */
@DatabaseTable(tableName = "task_navi_tips")
public class TaskNaviTipsEntity {
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField(columnName = "uid")
    private String uid;
    @DatabaseField(columnName = "taskcode")
    private String taskcode;

    public TaskNaviTipsEntity() {
    }

    public TaskNaviTipsEntity(String uid, String taskcode) {
        this.uid = uid;
        this.taskcode = taskcode;
    }
}
