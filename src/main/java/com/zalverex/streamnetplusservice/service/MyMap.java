package com.zalverex.streamnetplusservice.service;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

/**
 * carries the caller's parameters to the service. the map may be null.
 * 
 */
public class MyMap implements Parcelable {

    /** the parameters. */
    private final Map<String, String> map;

    public MyMap(Map<String, String> map) {
        this.map = map;
    }

    /**
     * @return the parameters, null when none were given.
     */
    public Map<String, String> getMap() {
        return map;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeMap(map);
    }

    public static final Parcelable.Creator<MyMap> CREATOR = new Parcelable.Creator<MyMap>() {
        @Override
        @SuppressWarnings("unchecked")
        public MyMap createFromParcel(Parcel source) {
            return new MyMap(source.readHashMap(MyMap.class.getClassLoader()));
        }

        @Override
        public MyMap[] newArray(int size) {
            return new MyMap[size];
        }
    };
}
