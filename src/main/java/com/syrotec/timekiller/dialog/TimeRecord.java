package com.syrotec.timekiller.dialog;

/**
 * Start and end of one recorded session in epoch milliseconds. The statistics use end minus start,
 * truncated to minutes.
 */
public final class TimeRecord {
    public long startTime, endTime;
}
