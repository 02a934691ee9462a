/*
 * Base for the three log kinds, holding an id, a task, a description and a type code. Each
 * subclass constructor passes the type in, and it cannot change afterwards because it has no
 * setter.
 */
package com.evvero.ttlog.model;

import com.evvero.rowitem.TERowItem;

public abstract class LogBase implements TERowItem {

    /**
     * Distinct codes: LogTime passes TYPE_TIMESTAMP, LogDuration TYPE_DURATION and LogAmount
     * TYPE_EXPENSES.
     */
    public static final int TYPE_UNDEF      = 0x00;
    public static final int TYPE_TIMESTAMP  = 0x0a;
    public static final int TYPE_DURATION   = 0x14;
    public static final int TYPE_EXPENSES   = 0x1e;


    private long id=0;

    private String task=null;

    private String desc=null;;

    private int type = TYPE_UNDEF;


    protected LogBase(long id, int type, String task, String desc){
        this.id = id;
        this.type = type;
        this.task = task;
        this.desc = desc;
    }

    public String getDesc() { return desc; }

    public long getId() { return id; }

    public void setId(long id) { this.id=id; }

    public String getTask() { return task; }

    public void setDesc(String desc) { this.desc = desc; }

    public void setTask(String task) { this.task=task; }

    public int getType() { return type; }

}
