package com.zalverex.streamnetplusservice.service;

/**
 * task state structure definition
 * 
 */
public enum TaskStateType {

    /** to be added to the task list and ready for downloading. */
    TASK_STATE_READY,

    /** downloading now. */
    TASK_STATE_RUNNING,

    /** pause download for some errors or user actions. */
    TASK_STATE_PAUSED,

    /** the download is complete. */
    TASK_STATE_COMPLETE,

    /** the task is error. */
    TASK_STATE_ERROR,

}
