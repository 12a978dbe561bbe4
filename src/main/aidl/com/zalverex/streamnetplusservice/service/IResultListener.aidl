package com.zalverex.streamnetplusservice.service;

/** the result of createDownloadTask: the new task's id and a TaskErrorCode position. */
interface IResultListener {
    void OnResult(String taskID, int errorCode);
}
