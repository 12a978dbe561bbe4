package com.zalverex.streamnetplusservice.service;

import android.os.RemoteException;

/**
 * the IEventListener Stub class: override the functions of the events you want to hear. states and codes are
 * TaskStateType and TaskErrorCode positions.
 * 
 */
public class EventListener extends IEventListener.Stub {

    /** the download queue is started (running true) or stopped. */
    @Override
    public void OnDownloadQueueChanged(boolean running) throws RemoteException {

    }

    /** a task is added at the end of the download queue, with the result. */
    @Override
    public void OnTaskReady(String taskID, int errorCode) throws RemoteException {

    }

    /** a task changed from oldState to newState. */
    @Override
    public void OnTaskStateChanged(String taskID, int oldState, int newState) throws RemoteException {

    }

    /** the free disk size in bytes, while the queue runs or is paused. */
    @Override
    public void OnFreeDiskInfo(long freeSize) throws RemoteException {

    }

    /** the network is connected or not. */
    @Override
    public void OnNetworkChanged(boolean connected) throws RemoteException {

    }

    /** an error occurred. */
    @Override
    public void OnError(int code, String detail) throws RemoteException {

    }

}
