/*
 * Source of the known task names: callers can read the list, add a task and subscribe to a
 * mediator that is notified when the list changes.
 */
package com.evvero.ttlog.provider;

import com.evvero.app.util.TEEventListenerMediator;

import java.util.List;

public interface ProjectProviderIF {
    
    public List getTaskList();
     
    public void updateTask(String task);

    public TEEventListenerMediator getTaskChangedMediator();

}
