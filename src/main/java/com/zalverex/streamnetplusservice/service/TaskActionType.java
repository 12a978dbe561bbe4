package com.zalverex.streamnetplusservice.service;

/**
 * 
 * the structure definition for Task.
 * 
 */
public enum TaskActionType {
    /** define the task start action. */
    TASK_ACTION_START,
    /** define the task pause action. */
    TASK_ACTION_PAUSE,
    /**
     * remove the task from downloader,the task must exist in downloader queue.
     */
    TASK_ACTION_REMOVE_TASK,
    /**
     * remove the task and the downloaded file, the task must exist in downloader queue.
     */
    TASK_ACTION_REMOVE_TASK_AND_FILE;
}
