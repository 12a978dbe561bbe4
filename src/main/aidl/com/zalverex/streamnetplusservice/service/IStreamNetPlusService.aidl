package com.zalverex.streamnetplusservice.service;

import com.zalverex.streamnetplusservice.service.IEventListener;
import com.zalverex.streamnetplusservice.service.IResultListener;
import com.zalverex.streamnetplusservice.service.ITaskListener;
import com.zalverex.streamnetplusservice.service.MyMap;
import com.zalverex.streamnetplusservice.service.TaskInfoInternal;

/** the binder of the StreamNetPlus service. the boolean of the listener setters means register. */
interface IStreamNetPlusService {
    void setDownloadSpeedLimit(int maxDownSpeed);
    int getDownloadSpeedLimit();
    void setEventListener(IEventListener listener, boolean register);
    void updatePlayingURL(String playingUrl);
    void stopPlay();
    String getPlayURL(String playUrl, in MyMap parameters);
    void changeTaskState(String taskID, int action);
    void startDownload(String taskID);
    void removeTaskAndFile(String taskID);
    TaskInfoInternal getPlayingTaskInfo();
    boolean setTaskListener(String taskID, ITaskListener listener, boolean register);
    void updateDownloadURL(String taskID, String downloadUrl);
    TaskInfoInternal getTaskInfo(String taskID);
    void createDownloadTask(String playUrl, String resumePath, String mediaFileDir, int flags,
            IResultListener listener, in MyMap parameters);
    boolean IsDiskReady(String path);
    List<String> getDownloadTaskList();
}
