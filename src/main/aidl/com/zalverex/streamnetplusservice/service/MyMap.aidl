package com.zalverex.streamnetplusservice.service;

parcelable MyMap;
