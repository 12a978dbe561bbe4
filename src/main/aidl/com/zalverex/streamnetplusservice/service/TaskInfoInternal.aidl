package com.zalverex.streamnetplusservice.service;

parcelable TaskInfoInternal;
