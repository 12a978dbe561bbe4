/*
 * Stand-in for the StreamNet Plus service, for the example and the tests. It answers as a binder from
 * another process, so every call crosses a Parcel; it downloads a task's URL (file: works) into its media
 * folder and calculates play URLs. Ints are the positions of TaskActionType, TaskStateType, TaskErrorCode.
 */
package com.zalverex.streamnetplusservice.service;

import android.os.IInterface;
import android.os.RemoteException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class StreamNetPlusService extends IStreamNetPlusService.Stub {

    private static class Task {
        String id, url, dir;
        File file;
        TaskStateType state = TaskStateType.TASK_STATE_READY;
        int progress;
        TaskErrorCode error = TaskErrorCode.TASK_ERRORCODE_SUCCESS;
        ITaskListener listener = new TaskListener();

        Task(String id, String url, String dir) {
            this.id = id;
            this.url = url;
            this.dir = dir;
        }

        TaskInfoInternal info() {
            return new TaskInfoInternal(id, url, StreamNetManage.changeTaskStateTypeToInt(state), progress,
                    error.ordinal());
        }
    }

    private final Map<String, Task> tasks = new LinkedHashMap<>();

    private IEventListener events = new EventListener();

    private Task playing;

    private int speedLimit;

    private int lastID;

    /** no local interface: callers get the proxy, as from another process. */
    @Override
    public IInterface queryLocalInterface(String descriptor) {
        return null;
    }

    @Override
    public void setDownloadSpeedLimit(int maxDownSpeed) {
        speedLimit = maxDownSpeed;
    }

    @Override
    public int getDownloadSpeedLimit() {
        return speedLimit;
    }

    @Override
    public void setEventListener(IEventListener listener, boolean register) {
        events = register ? listener : new EventListener();
    }

    @Override
    public boolean IsDiskReady(String path) {
        File dir = new File(path);
        return dir.isDirectory() && dir.canWrite();
    }

    @Override
    public void createDownloadTask(String playUrl, String resumePath, String mediaFileDir, int flags,
            IResultListener listener, MyMap parameters) throws RemoteException {
        if (!IsDiskReady(mediaFileDir)) {
            listener.OnResult(null, TaskErrorCode.TASK_ERRORCODE_STORAGE_PATH_NOT_EXIST.ordinal());
            return;
        }
        String id = String.valueOf(++lastID);
        tasks.put(id, new Task(id, playUrl, mediaFileDir));
        listener.OnResult(id, TaskErrorCode.TASK_ERRORCODE_SUCCESS.ordinal());
        events.OnTaskReady(id, TaskErrorCode.TASK_ERRORCODE_SUCCESS.ordinal());
    }

    @Override
    public void startDownload(String taskID) throws RemoteException {
        Task task = find(taskID);
        if (task == null) {
            return;
        }
        task.progress = 0;
        task.error = TaskErrorCode.TASK_ERRORCODE_SUCCESS;
        events.OnDownloadQueueChanged(true);
        setState(task, TaskStateType.TASK_STATE_RUNNING);
        long start = System.currentTimeMillis();
        try {
            URLConnection connection = new URL(task.url).openConnection();
            long length = connection.getContentLengthLong();
            task.file = new File(task.dir, new File(connection.getURL().getPath()).getName());
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(task.file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                for (int n; (n = in.read(buffer)) > 0;) {
                    out.write(buffer, 0, n);
                    done += n;
                    task.progress = length > 0 ? (int) (done * 100 / length) : 0;
                    // bytes per millisecond are about kilobytes per second
                    task.listener.OnInfo(task.progress, (int) (done / Math.max(1, System.currentTimeMillis() - start)));
                }
            }
            task.progress = 100;
            setState(task, TaskStateType.TASK_STATE_COMPLETE);
            task.listener.OnComplete();
        } catch (IOException e) {
            task.error = TaskErrorCode.TASK_ERRORCODE_URI_NOT_REACHABLE;
            setState(task, TaskStateType.TASK_STATE_ERROR);
            task.listener.OnError(task.error.ordinal(), e.toString());
            events.OnError(task.error.ordinal(), e.toString());
        }
        events.OnDownloadQueueChanged(false);
        events.OnFreeDiskInfo(new File(task.dir).getUsableSpace());
    }

    @Override
    public void changeTaskState(String taskID, int action) throws RemoteException {
        switch (TaskActionType.values()[action]) {
            case TASK_ACTION_START:
                startDownload(taskID);
                break;
            case TASK_ACTION_PAUSE:
                Task task = find(taskID);
                if (task != null) {
                    setState(task, TaskStateType.TASK_STATE_PAUSED);
                    events.OnFreeDiskInfo(new File(task.dir).getUsableSpace());
                }
                break;
            case TASK_ACTION_REMOVE_TASK:
                if (find(taskID) != null) {
                    tasks.remove(taskID);
                }
                break;
            default:
                removeTaskAndFile(taskID);
        }
    }

    @Override
    public void removeTaskAndFile(String taskID) throws RemoteException {
        Task task = find(taskID);
        if (task != null) {
            tasks.remove(taskID);
            if (task.file != null) {
                task.file.delete();
            }
        }
    }

    @Override
    public boolean setTaskListener(String taskID, ITaskListener listener, boolean register) {
        Task task = tasks.get(taskID);
        if (task != null) {
            task.listener = register ? listener : new TaskListener();
        }
        return task != null;
    }

    @Override
    public TaskInfoInternal getTaskInfo(String taskID) {
        Task task = tasks.get(taskID);
        return task == null ? null : task.info();
    }

    @Override
    public List<String> getDownloadTaskList() {
        return new ArrayList<>(tasks.keySet());
    }

    @Override
    public void updateDownloadURL(String taskID, String downloadUrl) throws RemoteException {
        Task task = find(taskID);
        if (task != null) {
            task.url = downloadUrl;
        }
    }

    /** user_name and city_name go into the user part of the URL, the other parameters into its query. */
    @Override
    public String getPlayURL(String playUrl, MyMap parameters) {
        Map<String, String> rest = new LinkedHashMap<>();
        if (parameters.getMap() != null) {
            rest.putAll(parameters.getMap());
        }
        String user = Objects.toString(rest.remove("user_name"), "");
        String city = Objects.toString(rest.remove("city_name"), "");
        URI uri = URI.create(playUrl);
        StringBuilder url = new StringBuilder(uri.getScheme()).append("://");
        if (!(user + city).isEmpty()) {
            url.append(user).append(':').append(city).append('@');
        }
        url.append(uri.getRawAuthority().replaceFirst(".*@", "")).append(uri.getRawPath());
        String query = uri.getRawQuery();
        for (Map.Entry<String, String> parameter : rest.entrySet()) {
            query = (query == null ? "" : query + "&") + parameter.getKey() + "=" + parameter.getValue();
        }
        if (query != null) {
            url.append('?').append(query);
        }
        playing = new Task("play", url.toString(), null);
        playing.state = TaskStateType.TASK_STATE_RUNNING;
        return playing.url;
    }

    @Override
    public TaskInfoInternal getPlayingTaskInfo() {
        return playing == null ? null : playing.info();
    }

    @Override
    public void updatePlayingURL(String playingUrl) {
        if (playing != null) {
            playing.url = playingUrl;
        }
    }

    @Override
    public void stopPlay() {
        playing = null;
    }

    /** the task, or null after the event OnError(TASK_NOT_EXIST). */
    private Task find(String taskID) throws RemoteException {
        Task task = tasks.get(taskID);
        if (task == null) {
            events.OnError(TaskErrorCode.TASK_ERRORCODE_TASK_NOT_EXIST.ordinal(), taskID);
        }
        return task;
    }

    private void setState(Task task, TaskStateType state) throws RemoteException {
        int old = StreamNetManage.changeTaskStateTypeToInt(task.state);
        int now = StreamNetManage.changeTaskStateTypeToInt(state);
        task.state = state;
        events.OnTaskStateChanged(task.id, old, now);
        task.listener.OnTaskChanged(now);
    }
}
