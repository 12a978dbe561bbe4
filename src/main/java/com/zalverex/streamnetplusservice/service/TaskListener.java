package com.zalverex.streamnetplusservice.service;

import android.os.RemoteException;

/**
 * the ITaskListener Stub class: this class is used to return the task information, the user must implement the four <br>
 * functions to get the task information.
 * 
 */
public class TaskListener extends ITaskListener.Stub {

    /**
     * this function is used to tell the application the task progress and speed.
     * 
     * @param progress
     *            the progress
     * @param speed
     *            the speed
     * @throws RemoteException
     *             the remote exception
     */
    @Override
    public void OnInfo(int progress, int speed) throws RemoteException {

    }

    /**
     * the task is complete normally. this message means there is no error occurred at all.
     * 
     * @throws RemoteException
     *             the remote exception
     */
    @Override
    public void OnComplete() throws RemoteException {

    }

    /**
     * this function is used to tell the application the task status. for the ready|running|paused|complete|error <br>
     * 
     * @param state
     *            a task state
     * @throws RemoteException
     *             the remote exception
     */
    @Override
    public void OnTaskChanged(int state) throws RemoteException {

    }

    /**
     * this function is called when error occurs. it is usually because there are some conditions cannot be handled.
     * 
     * @param code
     *            the error code
     * @param detail
     *            the error detail
     * @throws RemoteException
     *             the remote exception
     */
    @Override
    public void OnError(int code, String detail) throws RemoteException {

    }

}
