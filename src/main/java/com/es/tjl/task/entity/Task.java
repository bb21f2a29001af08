package com.es.tjl.task.entity;

/**
 * One task of the task list, as the server sends it. Only prizetype 1 (credits) is shown.
 * haveGet for a normal task: 0 to do, 2 done and claimable, 3 claimed; for a sign task (SignTask):
 * 0 claimed, 1 claimable, 2 to do. memo holds the package name of an install task
 * (taskConfigId 18).
 */
public class Task {
    private int taskId;
    private String taskName;
    private String taskDescript;
    private String taskImg;
    private int prizecount;
    private int prizetype;
    private int taskBelong;
    private int platformtype;
    private int taskConfigId;
    private int taskType;
    private int haveGet;
    private String memo;

    public int getTaskId() {
        return taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getTaskDescript() {
        return taskDescript;
    }

    public String getTaskImg() {
        return taskImg;
    }

    public int getPrizecount() {
        return prizecount;
    }

    public int getPrizetype() {
        return prizetype;
    }

    public int getTaskBelong() {
        return taskBelong;
    }

    public int getPlatformtype() {
        return platformtype;
    }

    public int getTaskConfigId() {
        return taskConfigId;
    }

    public int getTaskType() {
        return taskType;
    }

    public int getHaveGet() {
        return haveGet;
    }

    public void setHaveGet(int haveGet) {
        this.haveGet = haveGet;
    }

    public String getMemo() {
        return memo;
    }
}
