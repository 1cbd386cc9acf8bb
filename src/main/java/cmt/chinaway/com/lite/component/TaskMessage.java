/*
 * Event message typed for TaskMsgContent payloads; its protected constructor always passes id 0 to
 * EventMessage.
 */
package cmt.chinaway.com.lite.component;

import cmt.chinaway.com.lite.module.task.entity.TaskMsgContent;

public class TaskMessage extends EventMessage<TaskMsgContent> {

    protected TaskMessage() {
        super(0);
    }
}
