// Stand-in for the VOD upload SDK (not served): a video's title and description.
package com.alibaba.sdk.android.vod.upload.model;

public class VodInfo {
    public String title;
    public String desc;
}
