package com.zalverex.streamnetplusservice.service;

/** the streamnet events; states and codes are TaskStateType and TaskErrorCode positions. */
interface IEventListener {
    void OnDownloadQueueChanged(boolean running);
    void OnTaskReady(String taskID, int errorCode);
    void OnTaskStateChanged(String taskID, int oldState, int newState);
    void OnFreeDiskInfo(long freeSize);
    void OnNetworkChanged(boolean connected);
    void OnError(int code, String detail);
}
