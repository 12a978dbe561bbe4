package com.zalverex.streamnetplusservice.service;

/**
 * the error codes of a task.
 * 
 */
public enum TaskErrorCode {
    /** ERRORCODE_SUCCESS : success. */
    TASK_ERRORCODE_SUCCESS,
    /** TASK_ERRORCODE_DISK_IS_FULL: the disk is full. */
    TASK_ERRORCODE_DISK_IS_FULL,
    /**
     * TASK_ERRORCODE_STORAGE_PATH_NOT_EXIST: can not find the mounted disk by the task middle file <br>
     * storage path.
     */
    TASK_ERRORCODE_STORAGE_PATH_NOT_EXIST,
    /** TASK_ERRORCODE_URI_NOT_REACHABLE: can not play the url for Some reason. */
    TASK_ERRORCODE_URI_NOT_REACHABLE,
    /** TASK_ERRORCODE_START_FAILED: start the task failed. */
    TASK_ERRORCODE_START_FAILED,
    /** TASK_ERRORCODE_TASK_NOT_EXIST: the task is not exist. */
    TASK_ERRORCODE_TASK_NOT_EXIST,
    /** TASK_ERRORCODE_TASK_EXIST: the task is exist. */
    TASK_ERRORCODE_TASK_EXIST,
    /** TASK_ERRORCODE_INVALID_PARAMETER: the parameter is invalid. */
    TASK_ERRORCODE_INVALID_PARAMETER,
    /** TASK_ERRORCODE_PLAYING_URI_EXPIRES: playing url is expires. */
    TASK_ERRORCODE_PLAYING_URI_EXPIRES,
    /** TASK_ERRORCODE_DOWNLOAD_URI_EXPIRES: download url is expires. */
    TASK_ERRORCODE_DOWNLOAD_URI_EXPIRES,
    /**
     * TASK_ERRORCODE_PLAYER_CONTENT_GET_FAILED: can not play content since the player can not get its content from the <br>
     * server,it may be no content. .
     */
    TASK_ERRORCODE_PLAYER_CONTENT_GET_FAILED,
    /**
     * TASK_ERRORCODE_PLAYER_TASK_ERROR : the task is playing by the <br>
     * other module and running does not support concurrent running.
     */
    TASK_ERRORCODE_PLAYER_TASK_ERROR,
    /** TASK_ERRORCODE_NETWORK_DISCONNECT: network is disconnect. */
    TASK_ERRORCODE_NETWORK_DISCONNECT,
    /** TASK_ERRORCODE_DISK_OPERATE_FAILED: operate fail. */
    TASK_ERRORCODE_DISK_OPERATE_FAILED,
    /** none defined error. */
    TASK_ERRORCODE_UNKNOWN,
}
