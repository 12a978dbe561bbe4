package com.zalverex.streamnetplusservice.example;

import com.zalverex.streamnetplusservice.service.EventListener;
import com.zalverex.streamnetplusservice.service.IResultListener;
import com.zalverex.streamnetplusservice.service.IStreamNetPlusService;
import com.zalverex.streamnetplusservice.service.StreamNetManage;
import com.zalverex.streamnetplusservice.service.StreamNetPlusService;
import com.zalverex.streamnetplusservice.service.TaskActionType;
import com.zalverex.streamnetplusservice.service.TaskInfoInternal;
import com.zalverex.streamnetplusservice.service.TaskListener;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An app's use of the library, against the stand-in service: mvn -q test -Dtest=StreamNetManageExample */
@RunWith(RobolectricTestRunner.class)
public class StreamNetManageExample {

    @Test
    public void run() throws Exception {
        // the host's part: the binder that onServiceConnected hands over
        StreamNetManage manage = new StreamNetManage(IStreamNetPlusService.Stub.asInterface(new StreamNetPlusService()));
        manage.setStreamNetManageListener(() -> print("reInit: the service failed"));
        manage.setEventListener(new EventListener() {
            @Override
            public void OnTaskStateChanged(String taskID, int oldState, int newState) {
                print("event: task " + taskID + " state " + oldState + " -> " + newState);
            }
        });
        Path media = Files.createTempDirectory("media");
        Path movie = Files.writeString(Files.createTempFile("movie", ".ts"), "a small movie");
        print("disk ready: " + manage.isDiskReady(media.toString()));
        String[] id = new String[1];
        manage.createDownloadTask(movie.toUri().toString(), null, media.toString(), new IResultListener.Stub() {
            @Override
            public void OnResult(String taskID, int errorCode) {
                id[0] = taskID;
                print("created task " + taskID + ", error code " + errorCode);
            }
        }, null);
        manage.setTaskListener(id[0], new TaskListener() {
            @Override
            public void OnInfo(int progress, int speed) {
                print("progress " + progress + "%, " + speed + " KB/s");
            }
        });
        manage.startDownload(id[0]);
        TaskInfoInternal info = manage.getTaskInfo(id[0]);
        print("task " + info.getTaskID() + ": " + info.getUrl() + ", state " + info.getState());
        print("tasks: " + manage.getDownloadTaskList());
        Map<String, String> parameters = new HashMap<>();
        parameters.put("user_name", "ann");
        parameters.put("city_name", "rome");
        print("play URL: " + manage.getPlayURL("http://localhost:8080/content/p.m3u8?token=k1", parameters));
        print("playing: " + manage.getPlayingTaskInfo().getUrl());
        manage.stopPlay();
        print("playing after stopPlay: " + manage.getPlayingTaskInfo());
        manage.changeTaskState(id[0], TaskActionType.TASK_ACTION_REMOVE_TASK_AND_FILE);
        print("tasks: " + manage.getDownloadTaskList() + ", file left: " + media.toFile().list().length);
    }

    private static void print(Object line) {
        System.out.println(line);
    }
}
