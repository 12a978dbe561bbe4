package com.zalverex.streamnetplusservice.service;

/** the information of one task. */
interface ITaskListener {
    void OnInfo(int progress, int speed);
    void OnComplete();
    void OnTaskChanged(int state);
    void OnError(int code, String detail);
}
