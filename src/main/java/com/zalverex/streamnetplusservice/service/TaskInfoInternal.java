package com.zalverex.streamnetplusservice.service;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * the information of a task. state and errorCode are TaskStateType and TaskErrorCode positions.
 * 
 */
public class TaskInfoInternal implements Parcelable {

    private final String taskID;

    private final String url;

    private final int state;

    private final int progress;

    private final int errorCode;

    public TaskInfoInternal(String taskID, String url, int state, int progress, int errorCode) {
        this.taskID = taskID;
        this.url = url;
        this.state = state;
        this.progress = progress;
        this.errorCode = errorCode;
    }

    public String getTaskID() {
        return taskID;
    }

    public String getUrl() {
        return url;
    }

    public int getState() {
        return state;
    }

    public int getProgress() {
        return progress;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(taskID);
        dest.writeString(url);
        dest.writeInt(state);
        dest.writeInt(progress);
        dest.writeInt(errorCode);
    }

    public static final Parcelable.Creator<TaskInfoInternal> CREATOR = new Parcelable.Creator<TaskInfoInternal>() {
        @Override
        public TaskInfoInternal createFromParcel(Parcel source) {
            return new TaskInfoInternal(source.readString(), source.readString(), source.readInt(),
                    source.readInt(), source.readInt());
        }

        @Override
        public TaskInfoInternal[] newArray(int size) {
            return new TaskInfoInternal[size];
        }
    };
}
