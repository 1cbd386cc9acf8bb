package cmt.chinaway.com.lite.module.task.entity;

/**
 * Content of a task message: the number of new tasks, or the name of a changed task.
 */
public class TaskMsgContent {
    private int taskNum;
    private String taskname;

    public int getTaskNum() {
        return taskNum;
    }

    public String getTaskname() {
        return taskname;
    }
}
