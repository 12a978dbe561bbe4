package com.zalverex.streamnetplusservice.service;

import android.os.RemoteException;

import java.util.List;
import java.util.Map;

/**
 * This is a utility class. Used to manage streamnetPlay service.
 * 
 */
public class StreamNetManage {

    /** the binder of the StreamNetPlus service. */
    private static IStreamNetPlusService mStreamNetBinder = null;

    /** notify the streamNetManage listener */
    private static StreamNetManageListener streamNetManageListener = null;

    /**
     * get the stream net manage listener
     * 
     * @return streamNetManage listener
     */
    public StreamNetManageListener getStreamNetManageListener() {
        return streamNetManageListener;
    }

    /**
     * set streamnet manage listener.if set, we can get callback,when the binder in StreamNetPlusService is
     * invalidated.
     * 
     * @param streamNetManageListener
     *            the listener
     */
    public void setStreamNetManageListener(StreamNetManageListener streamNetManageListener) {
        // The listener is static too, so the last one set receives reInit callbacks for all
        // instances.
        StreamNetManage.streamNetManageListener = streamNetManageListener;
    }

    /**
     * constructor.
     * 
     * @param binder
     *            the binder recieved by the caller with the onServiceConnect function
     */
    public StreamNetManage(IStreamNetPlusService binder) {
        // The binder field is static, so constructing another instance replaces the binder for
        // every existing instance. A null binder is not caught here: only RemoteException is
        // handled below.
        mStreamNetBinder = binder;
    }

    /**
     * set download task's download speed,please confirm: 1.The current downloading task already exists in the download
     * queue. 2.If necessary, call it before createDownloadTask.
     * 
     * @param maxDownSpeed
     *            the download speed,unit kbps
     */
    public void setDownloadSpeed(int maxDownSpeed) {
        try {
            mStreamNetBinder.setDownloadSpeedLimit(maxDownSpeed);
        } catch (RemoteException e) {
            e.printStackTrace();
            reInit();
        }
    }

    /**
     * get download task's download speed. it is the min of speed in config file and speed by startDownloadTask.
     * 
     * @return the speed unit kbps.
     */
    public int getDownloadSpeedLimit() {
        // If the call fails, this returns 0, which callers cannot tell apart from a real limit of
        // 0.
        int downloadSpeedLimit = 0;
        try {
            downloadSpeedLimit = mStreamNetBinder.getDownloadSpeedLimit();
        } catch (RemoteException e) {
            e.printStackTrace();
            reInit();
        }
        return downloadSpeedLimit;
    }

    /**
     * we can set a Event Listener,we will callback the Listener when certain streamnet event occurred.the events
     * includes: 1.the stop/start of download queue. 2.task ready: add a task in end of download queue,and notify the
     * result. 3.task change state,pause/running/complete,we will notify the old state and current state. 4.free disk
     * info will call back onely when download queue's state are ran and paused.(we won't get callback when stop the
     * download queue). 5.network info change. 6.occur error now.
     * 
     * @param iEventListener
     *            the eventListener,pls refrence the Stub Class : EventListener
     */
    public void setEventListener(IEventListener iEventListener) {
        try {
            mStreamNetBinder.setEventListener(iEventListener, true);
        } catch (RemoteException e) {
            e.printStackTrace();
            reInit();
        }

    }

    /**
     * if the onLine palying url is expired,only update to avoid switch program. pls confirm: the param is not null, and
     * has changed.
     * 
     * @param playingUrl
     *            the new url
     */
    public void updatePlayingURL(String playingUrl) {

        try {
            mStreamNetBinder.updatePlayingURL(playingUrl);
        } catch (RemoteException e) {
            e.printStackTrace();
            reInit();
        }
    }

    /**
     * to stop current player.
     * 
     */
    public void stopPlay() {

        try {
            mStreamNetBinder.stopPlay();
        } catch (RemoteException e) {
            e.printStackTrace();
            reInit();
        }
    }

    /**
     * the URL must contain parameters,the application must call this method to get (pls refer: ticketURI), if playUrl
     * is the sample:http://user_name:city_name@IP:Port/ContentID/program1_p.m3u8?AuthInfo=kuhfiwjedfjwsd5w6d&
     * caExpTime=15:36:50&caExpDate=19-oct-2010&token=kjdfjs823748758&TVQ=http://user_name:city_name@IP:Port/
     * ContentID/program1_q.m3u8, The Method will calculate the parameter value according the given user_name and
     * city_name,finally return the calculated URL.NOTE: If the User_Name and City_Name are empty,such as the format of
     * playURL is like that:http://IP:Port/ContentID/program1_q.m3u8?token=kjdfjs823748758
     * 
     * @param playUrl
     *            the base url without parameters
     * @param parameters
     *            the given parameters by caller.
     * @return the calculated url with paramters.
     */
    public String getPlayURL(String playUrl, Map<String, String> parameters) {
        try {
            // If the call fails, the unchanged input URL is returned instead of the calculated
            // one, so callers get a URL without the computed parameters.
            playUrl = mStreamNetBinder.getPlayURL(playUrl, new MyMap(parameters));
        } catch (RemoteException e) {
            e.printStackTrace();
            reInit();
        }
        return playUrl;
    }

    /**
     * start|pause|remove|remove AndFile a task for specified taskID
     * 
     * @param taskID
     *            the task identifying
     * @param action
     *            the action to do
     */
    public void changeTaskState(String taskID, TaskActionType action) {
        try {
            mStreamNetBinder.changeTaskState(taskID, changeTaskActionTypeToInt(action));
        } catch (RemoteException e) {
            e.printStackTrace();
            reInit();
        }
    }

    /**
     * The int sent to the service is the constant's position in TaskActionType, so reordering or
     * inserting constants changes what the service receives. For example, TASK_ACTION_PAUSE maps
     * to 1 and TASK_ACTION_REMOVE_TASK_AND_FILE maps to 3.
     */
    public static int changeTaskActionTypeToInt(TaskActionType action) {
        TaskActionType[] values = TaskActionType.values();
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(action)) {
                return i;
            }
        }
        // A null action falls through to 0, which is the same value as TASK_ACTION_START.
        return 0;
    }

    /**
     * This uses the same position-based mapping as the task actions, so the declaration order of
     * TaskStateType fixes the ints. For example, TASK_STATE_COMPLETE maps to 3.
     */
    public static int changeTaskStateTypeToInt(TaskStateType taskState) {
        TaskStateType[] values = TaskStateType.values();
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(taskState)) {
                return i;
            }

        }
        // A null state maps to 0, which cannot be told apart from TASK_STATE_READY.
        return 0;
    }

    /**
     * Set playing/download url and some option before startting a new task.
     * 
     * @param taskID
     *            the task's only identifying
     */
    public void startDownload(String taskID) {
        try {
            mStreamNetBinder.startDownload(taskID);
        } catch (RemoteException e) {
            e.printStackTrace();
            reInit();
        }

    }

    /**
     * the service will delete the task and its TEMP file.
     * 
     * @param taskID
     *            the selected task
     */

    public void removeTask(String taskID) {

        try {
            // This removes the task and also its file, not only the task.
            mStreamNetBinder.removeTaskAndFile(taskID);
        } catch (RemoteException e) {
            e.printStackTrace();
            reInit();
        }

    }

    /**
     * get playing task info.
     * 
     * @return the playing task's info.
     */
    public TaskInfoInternal getPlayingTaskInfo() {
        try {
            return mStreamNetBinder.getPlayingTaskInfo();
        } catch (RemoteException e) {
            e.printStackTrace();
            reInit();
        }
        // Null means either no playing task or a failed remote call.
        return null;

    }

    /**
     * set task Listener for a task
     * 
     * @param strTaskID
     *            the specified id
     * @param taskListener
     *            the task Listener
     * @return return false when task is not exist.
     */
    public boolean setTaskListener(String strTaskID, ITaskListener taskListener) {
        try {
            return mStreamNetBinder.setTaskListener(strTaskID, taskListener, true);
        } catch (RemoteException e) {
            e.printStackTrace();
            reInit();
        }
        // False covers both a missing task and a failed remote call.
        return false;
    }

    /**
     * an onLine task's url is expired,only update to avoid switch program,and the funtion doesn't restart download
     * task. pls confirm: the param is not null, and has changed.
     * 
     * @param taskID
     *            the task id
     * @param downloadUrl
     *            the new download url
     */
    public void updateDownloadURL(String taskID, String downloadUrl) {
        try {
            mStreamNetBinder.updateDownloadURL(taskID, downloadUrl);
        } catch (RemoteException e) {
            e.printStackTrace();
            reInit();
        }
    }

    /**
     * get task information
     * 
     * @param strTaskID
     *            the specified id
     * @return the task information
     */
    public TaskInfoInternal getTaskInfo(String strTaskID) {
        // Null or empty ids return null without contacting the service, so no reInit happens for
        // them.
        if ((strTaskID != null) && !"".equals(strTaskID)) {
            try {
                return mStreamNetBinder.getTaskInfo(strTaskID);
            } catch (RemoteException e) {
                e.printStackTrace();
                reInit();
            }
        }
        return null;
    }

    /**
     * create a download task.
     * 
     * @param playUrl
     *            the playing url.
     * @param resumePath
     *            the resume path.
     * @param mediaFileDir
     *            the media file directory.
     * @param taskResultListener
     *            the result define
     * @param parameters
     *            the other paraments of the task
     */
    public void createDownloadTask(String playUrl, String resumePath, String mediaFileDir,
            IResultListener taskResultListener, Map<String, String> parameters) {
        try {
            mStreamNetBinder.createDownloadTask(playUrl, resumePath, mediaFileDir, 0, taskResultListener, new MyMap(
                    parameters));
        } catch (RemoteException e) {
            e.printStackTrace();
            reInit();
        }
    }

    /**
     * confirm the path is OK.
     * 
     * @param path
     *            the specified path
     * @return the storage path is OK .
     */
    public boolean isDiskReady(String path) {
        try {
            return mStreamNetBinder.IsDiskReady(path);
        } catch (RemoteException e) {
            e.printStackTrace();
            reInit();
        }
        // A failed call reports the disk as not ready.
        return false;
    }

    /**
     * get the tasks of the download queue.
     * 
     * @return download task list.
     */
    public List<String> getDownloadTaskList() {
        try {
            return mStreamNetBinder.getDownloadTaskList();
        } catch (RemoteException e) {
            e.printStackTrace();
            reInit();
        }
        // On failure this is null rather than an empty list, so callers must check for null before
        // iterating.
        return null;
    }

    private void reInit() {
        // Without a listener, a failed remote call is only logged, and the caller just gets the
        // fallback return value.
        if (streamNetManageListener != null) {
            streamNetManageListener.reInit();
        }
    }

    public interface StreamNetManageListener {
        public void reInit();
    }
}
