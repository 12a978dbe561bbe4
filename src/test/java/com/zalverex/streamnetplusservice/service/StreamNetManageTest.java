package com.zalverex.streamnetplusservice.service;

import static com.zalverex.streamnetplusservice.service.TaskActionType.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.DeadObjectException;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StreamNetManageTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final List<String> heard = new ArrayList<>();

    private StreamNetManage manage;

    private String dir;

    @Before
    public void connect() throws Exception {
        manage = new StreamNetManage(IStreamNetPlusService.Stub.asInterface(new StreamNetPlusService()));
        dir = folder.newFolder("media").getPath();
    }

    private String source(String name) throws Exception {
        return Files.writeString(folder.getRoot().toPath().resolve(name), "content of " + name).toUri().toString();
    }

    private String create(String url) {
        String[] id = new String[1];
        manage.createDownloadTask(url, null, dir, new IResultListener.Stub() {
            @Override
            public void OnResult(String taskID, int errorCode) {
                id[0] = taskID;
                heard.add("OnResult " + errorCode);
            }
        }, null);
        return id[0];
    }

    private int state(String id) {
        return manage.getTaskInfo(id).getState();
    }

    @Test
    public void failedCallsReachReInitWithTheFallbacks() {
        StreamNetManage lost = new StreamNetManage((IStreamNetPlusService) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] { IStreamNetPlusService.class }, (proxy, method, args) -> {
                    throw new DeadObjectException();
                }));
        int[] reInits = { 0 };
        lost.setStreamNetManageListener(() -> reInits[0]++);
        lost.setDownloadSpeed(1);
        assertEquals(0, lost.getDownloadSpeedLimit());
        lost.setEventListener(new EventListener());
        lost.updatePlayingURL("u");
        lost.stopPlay();
        assertEquals("http://h/p", lost.getPlayURL("http://h/p", null));
        lost.changeTaskState("1", TASK_ACTION_PAUSE);
        lost.startDownload("1");
        lost.removeTask("1");
        assertNull(lost.getPlayingTaskInfo());
        assertFalse(lost.setTaskListener("1", new TaskListener()));
        lost.updateDownloadURL("1", "u");
        assertNull(lost.getTaskInfo("1"));
        lost.createDownloadTask("u", null, "d", null, null);
        assertFalse(lost.isDiskReady("d"));
        assertNull(lost.getDownloadTaskList());
        assertNull(lost.getTaskInfo(null));
        assertNull(lost.getTaskInfo(""));
        assertEquals(16, reInits[0]);
    }

    @Test
    public void speedLimitIsKept() {
        manage.setDownloadSpeed(512);
        assertEquals(512, manage.getDownloadSpeedLimit());
    }

    @Test
    public void createsTasksOnReadyDisksOnly() throws Exception {
        String missing = new File(folder.getRoot(), "missing").getPath();
        assertTrue(manage.isDiskReady(dir));
        assertFalse(manage.isDiskReady(missing));
        String id = create(source("a.ts"));
        dir = missing;
        assertNull(create(source("a.ts")));
        assertEquals(Arrays.asList("OnResult 0", "OnResult 2"), heard);
        assertEquals(Collections.singletonList(id), manage.getDownloadTaskList());
    }

    @Test
    public void runsAndControlsTasks() throws Exception {
        String a = create(source("a.ts"));
        String b = create(source("b.ts"));
        manage.startDownload(a);
        assertEquals("content of a.ts", Files.readString(new File(dir, "a.ts").toPath()));
        assertEquals(StreamNetManage.changeTaskStateTypeToInt(TaskStateType.TASK_STATE_COMPLETE), state(a));
        manage.changeTaskState(a, TASK_ACTION_PAUSE);
        assertEquals(2, state(a));
        manage.changeTaskState(b, TASK_ACTION_START);
        manage.changeTaskState(b, TASK_ACTION_REMOVE_TASK);
        assertTrue(new File(dir, "b.ts").exists());
        manage.changeTaskState(a, TASK_ACTION_REMOVE_TASK_AND_FILE);
        assertFalse(new File(dir, "a.ts").exists());
        String c = create(source("c.ts"));
        manage.startDownload(c);
        manage.removeTask(c);
        assertFalse(new File(dir, "c.ts").exists());
        assertEquals(Collections.emptyList(), manage.getDownloadTaskList());
    }

    @Test
    public void taskListenerFollowsTheTask() throws Exception {
        assertFalse(manage.setTaskListener("none", new TaskListener()));
        String id = create(source("a.ts"));
        String broken = create(new File(folder.getRoot(), "gone.ts").toURI().toString());
        TaskListener listener = new TaskListener() {
            @Override
            public void OnInfo(int progress, int speed) {
                heard.add("OnInfo " + progress);
            }

            @Override
            public void OnComplete() {
                heard.add("OnComplete");
            }

            @Override
            public void OnTaskChanged(int state) {
                heard.add("OnTaskChanged " + state);
            }

            @Override
            public void OnError(int code, String detail) {
                heard.add("OnError " + code);
            }
        };
        assertTrue(manage.setTaskListener(id, listener));
        assertTrue(manage.setTaskListener(broken, listener));
        heard.clear();
        manage.startDownload(id);
        manage.startDownload(broken);
        assertEquals(Arrays.asList("OnTaskChanged 1", "OnInfo 100", "OnTaskChanged 3", "OnComplete",
                "OnTaskChanged 1", "OnTaskChanged 4", "OnError 3"), heard);
    }

    @Test
    public void looksTasksUp() throws Exception {
        String first = create(source("a.ts"));
        String second = create(source("b.ts"));
        TaskInfoInternal info = manage.getTaskInfo(second);
        assertEquals(second, info.getTaskID());
        assertEquals(source("b.ts"), info.getUrl());
        assertEquals(0, info.getState());
        assertEquals(Arrays.asList(first, second), manage.getDownloadTaskList());
    }

    @Test
    public void eventListenerHearsTheService() throws Exception {
        manage.setEventListener(new EventListener() {
            @Override
            public void OnDownloadQueueChanged(boolean running) {
                heard.add("OnDownloadQueueChanged " + running);
            }

            @Override
            public void OnTaskReady(String taskID, int errorCode) {
                heard.add("OnTaskReady " + errorCode);
            }

            @Override
            public void OnTaskStateChanged(String taskID, int oldState, int newState) {
                heard.add("OnTaskStateChanged " + oldState + " " + newState);
            }

            @Override
            public void OnFreeDiskInfo(long freeSize) {
                heard.add("OnFreeDiskInfo " + (freeSize > 0));
            }

            @Override
            public void OnError(int code, String detail) {
                heard.add("OnError " + code);
            }
        });
        manage.startDownload(create(source("a.ts")));
        manage.startDownload("none");
        assertEquals(Arrays.asList("OnResult 0", "OnTaskReady 0", "OnDownloadQueueChanged true",
                "OnTaskStateChanged 0 1", "OnTaskStateChanged 1 3", "OnDownloadQueueChanged false",
                "OnFreeDiskInfo true", "OnError 5"), heard);
    }

    @Test
    public void playsOnline() {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("user_name", "ann");
        parameters.put("city_name", "rome");
        parameters.put("AuthInfo", "k1");
        String url = manage.getPlayURL("http://localhost:8080/c/p.m3u8?token=t", parameters);
        assertEquals("http://ann:rome@localhost:8080/c/p.m3u8?token=t&AuthInfo=k1", url);
        assertEquals(url, manage.getPlayingTaskInfo().getUrl());
        assertEquals(1, manage.getPlayingTaskInfo().getState());
        manage.updatePlayingURL("http://localhost/q.m3u8");
        assertEquals("http://localhost/q.m3u8", manage.getPlayingTaskInfo().getUrl());
        manage.stopPlay();
        assertNull(manage.getPlayingTaskInfo());
        assertEquals("http://localhost/p.m3u8", manage.getPlayURL("http://localhost/p.m3u8", null));
    }

    @Test
    public void renewsADownloadURL() throws Exception {
        String id = create(source("a.ts"));
        manage.changeTaskState(id, TASK_ACTION_PAUSE);
        manage.updateDownloadURL(id, source("b.ts"));
        assertEquals(source("b.ts"), manage.getTaskInfo(id).getUrl());
        assertEquals(2, state(id));
        manage.startDownload(id);
        assertTrue(new File(dir, "b.ts").exists());
    }
}
